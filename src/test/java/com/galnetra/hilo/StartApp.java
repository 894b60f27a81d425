/*
 * Prepares the same shadow accelerometer and media info the tests use, so the main screen can set
 * up. It then launches the launcher activity, waits out the splash and builds the activity from
 * the splash's next started intent. print lists the text of each visible TextView depth-first, and
 * NATIVE graphics mode makes the drawing produce real pixels.
 */
package com.galnetra.hilo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/**
 * Starts the app on Robolectric, the phone here (mvn test -Dtest=StartApp): the launcher
 * activity, then the one it goes on to after its wait. Prints that screen and draws it into
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());

		Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		// Needs the wait to be over; before that the splash has started nothing and there is no
		// intent to follow.
		Activity screen = start(shadowOf(splash).getNextStartedActivity());

		System.out.println("screen: " + screen.getLocalClassName() + " (" + screen.getTitle() + ")");
		View root = screen.getWindow().getDecorView();
		print(root);
		// The decor view has a measured size from setup; a zero width or height would make
		// createBitmap throw.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory, so the target folder must already exist.
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			// PNG is lossless, so the quality value of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	private static Activity start(Intent intent) throws Exception {
		// asSubclass throws if the intent names a class that is not an Activity.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void print(View view) {
		// A view that is invisible or gone skips its whole subtree, children included.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			System.out.println("  " + ((TextView) view).getText());
		}
		// The instanceof check in the loop condition gives plain views no iterations.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			print(((ViewGroup) view).getChildAt(i));
		}
	}
}
