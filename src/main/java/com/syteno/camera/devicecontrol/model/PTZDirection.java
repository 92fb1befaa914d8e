/*
 * Pan-tilt-zoom directions, each carrying a string value from "0" to "9". getDirection maps that
 * value to the camera SDK's enum constant of the same name.
 */
package com.syteno.camera.devicecontrol.model;

public enum PTZDirection {
    UP("0"), RIGHT_UP("1"), RIGHT("2"), RIGHT_DOWN("3"), DOWN("4"), LEFT_DOWN("5"), LEFT("6"), LEFT_UP("7"), ROTATE("8"), CALIBRATING("9");
    /**
     * Public and not final, so it can be reassigned; getDirection switches on its current value.
     */
    public String dpValue;

    PTZDirection(String value) {
        this.dpValue = value;
    }

    public com.tuya.smart.camera.devicecontrol.mode.PTZDirection getDirection() {
        com.tuya.smart.camera.devicecontrol.mode.PTZDirection ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.UP;
        // Each constant's value has a case mapping to the SDK constant with the same name. Any
        // other string keeps the initial UP, so a value reassigned to "12" yields UP.
        switch (dpValue) {
            case "0":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.UP;
                break;
            case "1":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.RIGHT_UP;
                break;
            case "2":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.RIGHT;
                break;
            case "3":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.RIGHT_DOWN;
                break;
            case "4":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.DOWN;
                break;
            case "5":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.LEFT_DOWN;
                break;
            case "6":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.LEFT;
                break;
            case "7":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.LEFT_UP;
                break;
            case "8":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.ROTATE;
                break;
            case "9":
                ptzDirection = com.tuya.smart.camera.devicecontrol.mode.PTZDirection.CALIBRATING;
                break;
        }
        return ptzDirection;
    }

    /**
     * Returns the raw string value, for example "6" for LEFT.
     */
    public String getDpValue() {
        return dpValue;
    }
}
