/*
 * Callbacks receiving raw accelerometer readings and a detected shake's force.
 */
package com.galnetra.hilo;

public interface AccelerometerListener {
	 
    public void onAccelerationChanged(float x, float y, float z);
 
    public void onShake(float force);

}
