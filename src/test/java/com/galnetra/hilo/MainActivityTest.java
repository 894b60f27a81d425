/*
 * Robolectric tests that drive MainActivity as a user would. setUp registers a shadow
 * accelerometer and gives every sound source a default media info before start builds the
 * activity. move sends readings one second apart, and shake sends one strong enough to count. The
 * view helpers read visibility, text and the resource ids of the drawables shown.
 */
package com.galnetra.hilo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private SensorManager sensors;
	private long time;

	@Before
	public void setUp() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Added before start, so getDefaultSensor already finds an accelerometer when the activity
		// begins listening.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		start();
	}

	private void start() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	private void move(float x, float y, float z) {
		// Each reading comes one second after the last, more than SHAKE_GAP, so every shake
		// counts; time keeps rising across a restart within one test.
		time += 1000000000L;
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(
				sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), new float[] { x, y, z })
				.setTimestamp(time).build());
	}

	private void shake() {
		// Clears any earlier vibration so that vibrated() reflects only this shake.
		ShadowVibrator.reset();
		// About 3.8 g, above the 2.5 g shake threshold.
		move(30, 20, 10);
	}

	private boolean vibrated() {
		return shadowOf(activity.getSystemService(Vibrator.class)).getPattern() != null;
	}

	private boolean sounded() {
		// A null player means no sound has been started yet.
		return activity.mPlayer != null && activity.mPlayer.isPlaying();
	}

	private View view(int id) {
		return activity.findViewById(id);
	}

	private String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	private int image(int id) {
		// getCreatedFromResId gives the resource the drawable was loaded from, so faces compare as
		// R.drawable ids.
		return shadowOf(((ImageView) view(id)).getDrawable()).getCreatedFromResId();
	}

	private int background() {
		return shadowOf(view(R.id.layDice).getBackground()).getCreatedFromResId();
	}

	/**
	 * Closed means the three dice and the four button are gone, the close background is shown, the
	 * prompt asks for a shake and the button offers to open.
	 */
	private void assertClosed() {
		for (int id : new int[] { R.id.imgDice1, R.id.imgDice2, R.id.imgDice3, R.id.btnFour }) {
			assertEquals(View.GONE, view(id).getVisibility());
		}
		assertEquals(R.drawable.close, background());
		assertEquals(activity.getString(R.string.shake), text(R.id.txtResult));
		assertEquals(activity.getString(R.string.open), text(R.id.btnOpenClose));
	}

	@Test
	public void mainScreenStartsClosedWithAnActionBar() {
		assertClosed();
		assertNotNull(activity.getActionBar());
		assertTrue(((CheckBox) view(R.id.chkSound)).isChecked());
		assertTrue(((CheckBox) view(R.id.chkVibration)).isChecked());
	}

	@Test
	public void shakeRollsNewHiddenDiceWithSoundAndVibration() {
		// 1 g for a phone at rest and about 1.2 g for (3, 4, 11), so neither is a shake.
		move(0, 0, SensorManager.GRAVITY_EARTH);
		move(3, 4, 11);
		assertFalse(sounded());
		assertFalse(vibrated());

		Set<Integer> faces = new HashSet<>();
		// Five rolls give 15 faces, and the set must hold more than one image, so dice that never
		// change fail the test.
		for (int i = 0; i < 5; i++) {
			shake();
			assertClosed();
			assertTrue(sounded());
			// The sound chosen must be one of the four roll sounds.
			assertTrue(Arrays.asList(R.raw.roll1, R.raw.roll2, R.raw.roll3, R.raw.roll4).contains(activity.resId));
			assertTrue(vibrated());
			view(R.id.btnOpenClose).performClick();
			faces.addAll(Arrays.asList(image(R.id.imgDice1), image(R.id.imgDice2), image(R.id.imgDice3)));
		}
		assertTrue(faces.size() > 1);
	}

	@Test
	public void openShowsDiceAndResultAndCloseHidesThem() {
		shake();
		view(R.id.btnOpenClose).performClick();
		for (int id : new int[] { R.id.imgDice1, R.id.imgDice2, R.id.imgDice3, R.id.btnFour }) {
			assertEquals(View.VISIBLE, view(id).getVisibility());
		}
		assertEquals(R.drawable.open, background());
		// The text must be one of the four result labels.
		assertTrue(Arrays.asList("สูง", "ต่ำ", "ไฮโล", "ตอง").contains(text(R.id.txtResult)));
		assertEquals(activity.getString(R.string.close), text(R.id.btnOpenClose));

		view(R.id.btnOpenClose).performClick();
		assertClosed();
	}

	@Test
	public void fourSetsAllThreeDiceToFour() {
		shake();
		view(R.id.btnOpenClose).performClick();
		view(R.id.btnFour).performClick();
		assertEquals(R.drawable.four, image(R.id.imgDice1));
		assertEquals(R.drawable.four, image(R.id.imgDice2));
		assertEquals(R.drawable.four, image(R.id.imgDice3));
	}

	// indexes into listDice: 0 is a one, 5 a six
	private String result(int... dice) throws Exception {
		// Sets the private numRnd1..3 fields by reflection to fix the roll, opens to read the
		// result, then closes again so the next call starts closed.
		for (int i = 0; i < 3; i++) {
			java.lang.reflect.Field field = MainActivity.class.getDeclaredField("numRnd" + (i + 1));
			field.setAccessible(true);
			field.setInt(activity, dice[i]);
		}
		view(R.id.btnOpenClose).performClick();
		String result = text(R.id.txtResult);
		view(R.id.btnOpenClose).performClick();
		return result;
	}

	@Test
	public void resultIsTripleOrComparesTheSumWithEleven() throws Exception {
		// Each index is one less than its face: (1, 3, 4) is 2+4+5 = 11, the hi-lo result; (5, 4,
		// 0) is 12, high; (4, 3, 0) is 10, low. A triple wins over the sum, even 1+1+1 = 3.
		assertEquals("ตอง", result(0, 0, 0));
		assertEquals("ตอง", result(3, 3, 3));
		assertEquals("ไฮโล", result(1, 3, 4));
		assertEquals("สูง", result(5, 4, 0));
		assertEquals("ต่ำ", result(4, 3, 0));
	}

	@Test
	public void checkBoxesSwitchSoundAndVibration() {
		// Unchecks vibration, which starts checked; sound stays on.
		view(R.id.chkVibration).performClick();
		shake();
		assertTrue(sounded());
		assertFalse(vibrated());

		view(R.id.chkVibration).performClick();
		shake();
		assertTrue(vibrated());
	}

	@Test
	public void settingsAreKeptAcrossPauseAndRestart() {
		view(R.id.chkSound).performClick();
		// A pause and resume of the same activity must keep the unchecked sound.
		controller.pause().resume();
		shake();
		assertFalse(sounded());
		// A fresh activity must restore the choice, so it has to be kept outside the destroyed
		// instance.
		controller.pause().stop().destroy();
		start();
		assertFalse(((CheckBox) view(R.id.chkSound)).isChecked());
		assertTrue(((CheckBox) view(R.id.chkVibration)).isChecked());
		shake();
		assertFalse(sounded());
		assertTrue(vibrated());
	}

	@Test
	public void menuOpensTheStoreLinks() {
		RoboMenu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		// One item for rating the app and one for more apps, matching galneTra[0] and galneTra[1].
		assertEquals(2, menu.size());
		shadowOf(activity).clickMenuItem(R.id.action_rateus);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(MainActivity.galneTra[0], intent.getDataString());
		shadowOf(activity).clickMenuItem(R.id.action_moreapp);
		assertEquals(MainActivity.galneTra[1], shadowOf(activity).getNextStartedActivity().getDataString());
	}
}
