/*
 * Robolectric tests of the launcher splash. It must be the package's launch activity and show the
 * galnetra image as the content's first child. It starts MainActivity and finishes only once its
 * wait is over, or at once when it resumes after a pause, and a later startMainActivity call must
 * not start a second one.
 */
package com.galnetra.hilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {
	/**
	 * getNextStartedActivity removes the intent it returns, so each call sees only starts that
	 * have not been checked yet.
	 */
	private static void assertMainStarted(Activity splash) {
		assertEquals(MainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void launcherShowsTheSplashThenTheMainScreenAfterTheWait() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galnetra.hilo");
		assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(R.drawable.galnetra, shadowOf(image.getDrawable()).getCreatedFromResId());

		// Running what is due now must start nothing, because the wait is still on.
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(splash).getNextStartedActivity());
		// 5.5 s must exceed the splash's wait, so the next idle runs the start of the main screen.
		Thread.sleep(5500);
		shadowOf(Looper.getMainLooper()).idle();
		assertMainStarted(splash);
	}

	@Test
	public void resumingAfterAPauseGoesStraightToTheMainScreen() throws Exception {
		ActivityController<SplashScreenActivity> controller = Robolectric.buildActivity(SplashScreenActivity.class).setup();
		controller.pause().resume();
		assertMainStarted(controller.get());
		// a shown ad pauses the splash too; its close, after the resume, starts no second main screen
		java.lang.reflect.Method adClosed = SplashScreenActivity.class.getDeclaredMethod("startMainActivity");
		adClosed.setAccessible(true);
		adClosed.invoke(controller.get());
		// The first start was already taken by assertMainStarted, so null here means no second
		// start.
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}
