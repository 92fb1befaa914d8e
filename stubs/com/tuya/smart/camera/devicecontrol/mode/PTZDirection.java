package com.tuya.smart.camera.devicecontrol.mode;

/**
 * Stand-in for the camera SDK's pan-tilt direction, which is not served here: the constants only.
 */
public enum PTZDirection {
    UP, RIGHT_UP, RIGHT, RIGHT_DOWN, DOWN, LEFT_DOWN, LEFT, LEFT_UP, ROTATE, CALIBRATING
}
