/*
 * Turns accelerometer readings into calls on an AccelerometerListener: every reading goes out as
 * x, y and z, and a reading whose total force passes SHAKE_FORCE g is also reported as a shake, at
 * most once per SHAKE_GAP. Call isSupported before startListening, because it stores the static
 * SensorManager that the listener registers with.
 */
package com.galnetra.hilo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Listens to the accelerometer and tells the listener of each reading and of each shake. A phone
 * lying still reads 1 g; a reading above SHAKE_FORCE g is a shake.
 */
public class AccelerometerManager {
	private static final float SHAKE_FORCE = 2.5f;
	// readings of one shake closer than this (in nanoseconds) count once
	private static final long SHAKE_GAP = 500000000L;

	private static SensorManager sensorManager;

	// check the device has an accelerometer, and keep its sensor manager for startListening
	public static boolean isSupported(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) != null;
	}

	public static void startListening(final AccelerometerListener listener) {
		sensorManager.registerListener(new SensorEventListener() {
			// Starts one gap below zero, so a first shake passes the gap test even at timestamp 0.
			private long lastShake = -SHAKE_GAP;

			@Override
			public void onSensorChanged(SensorEvent event) {
				float x = event.values[0], y = event.values[1], z = event.values[2];
				listener.onAccelerationChanged(x, y, z);
				// The vector length in m/s² divided by standard gravity gives g: (30, 20, 10) is
				// sqrt(1400) ≈ 37.4, about 3.8 g, which counts as a shake.
				float force = (float) Math.sqrt(x * x + y * y + z * z) / SensorManager.GRAVITY_EARTH;
				// The gap is measured from the last reported shake, so a force that stays high is
				// reported again every half second.
				if (force > SHAKE_FORCE && event.timestamp - lastShake >= SHAKE_GAP) {
					lastShake = event.timestamp;
					listener.onShake(force);
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		}, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}
}
