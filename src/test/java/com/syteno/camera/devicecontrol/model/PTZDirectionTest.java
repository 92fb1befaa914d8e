/*
 * Checks that each PTZDirection constant's getDirection returns a constant of the same name, which
 * keeps the two enums aligned by name.
 */
package com.syteno.camera.devicecontrol.model;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PTZDirectionTest {
    @Test
    public void eachDpValueMapsToTheSdkDirectionOfTheSameName() {
        for (PTZDirection direction : PTZDirection.values()) {
            assertEquals(direction.name(), direction.getDirection().name());
        }
    }
}
