package com.galnetra.hilo;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener,
		AccelerometerListener, CompoundButton.OnCheckedChangeListener {
	private enum resultDice {
		 /**
		  * These constant names are shown to the user as-is, through toString() in
		  * OpenCloseKratip.
		  */
		 สูง,ต่ำ,ไฮโล,ตอง;
	}

	private resultDice resultData;
	// define Array for get value from dice put in array
	public static HiloDice[] listDice = {
			new HiloDice("one", 1, R.drawable.one),
			new HiloDice("two", 2, R.drawable.two),
			new HiloDice("three", 3, R.drawable.three),
			new HiloDice("four", 4, R.drawable.four),
			new HiloDice("five", 5, R.drawable.five),
			new HiloDice("six", 6, R.drawable.six) };

	/**
	 * These are indexes 0..5 into listDice, not face values. They default to 0, so opening before
	 * any shake shows three "one" dice and ตอง.
	 */
	private int numRnd1, numRnd2, numRnd3;
	private ImageView imgDice1, imgDice2, imgDice3;
	private TextView txtResult;
	private Button btnFour, btnOpenClose;
	private LinearLayout layDice;

	/**
	 * This is built during field initialisation, before onCreate. It only keeps the context, and
	 * preferences are first read in InitialValues, once the context is usable.
	 */
	MySharedPreference mySP = new MySharedPreference(this);
	private boolean nowStatSound = true;
	private boolean nowStatVibration = true;
	private CheckBox chkSound, chkVibration;

	MediaPlayer mPlayer;
	Vibrator mVibrator;
	private Random myRnd = new Random();
	int resId = 0;
	public ImageView vib;
	int randomNum = 0;


	private int[] dicerollsounds = new int[4];

	private Random rnd = new Random();
	private boolean isOpened = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		 // The banner request is made once per onCreate.
		 mPublisherAdView = findViewById(R.id.adView);
		 PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
		 mPublisherAdView.loadAd(adRequest);

		InitialComponents();
		InitialValues();
		InitialShake();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	private PublisherAdView mPublisherAdView;

	// initial components function
	public void InitialComponents() {
		// assign value to TextView
		txtResult = findViewById(R.id.txtResult);

		// assign value to ImageView
		imgDice1 = findViewById(R.id.imgDice1);
		imgDice2 = findViewById(R.id.imgDice2);
		imgDice3 = findViewById(R.id.imgDice3);
		vib = findViewById(R.id.vibration);
		// hide dice
		imgDice1.setVisibility(View.GONE);
		imgDice2.setVisibility(View.GONE);
		imgDice3.setVisibility(View.GONE);

		// add sound into array
		dicerollsounds = new int[] { R.raw.roll1, R.raw.roll2, R.raw.roll3,
				R.raw.roll4 };

		// assign value to Button
		btnFour = findViewById(R.id.btnFour);
		btnOpenClose = findViewById(R.id.btnOpenClose);
		// assign value to LinearLayout
		layDice = findViewById(R.id.layDice);
		// assign value to CheckBox
		chkSound = findViewById(R.id.chkSound);
		chkVibration = findViewById(R.id.chkVibration);

		// set Click Listener to all button
		btnOpenClose.setOnClickListener(this);
		btnFour.setOnClickListener(this);

		// set selected lister in checkbox
		chkSound.setOnCheckedChangeListener(this);
		chkVibration.setOnCheckedChangeListener(this);

	}

	// InitialValues function
	public void InitialValues() {
		// load values that user set in shared preference
		mySP.getFromSharedPreference();
		nowStatSound = mySP.isSound;
		nowStatVibration = mySP.isVibration;
		chkSound.setChecked(nowStatSound);
		chkVibration.setChecked(nowStatVibration);
	}

	// function for playing a sound resource

	private void audibleFX(int resourceId) {

		// stop and release the previous player
		if (mPlayer != null) {
			mPlayer.stop();

			mPlayer.release();
		}

		// start music resource
		mPlayer = MediaPlayer.create(MainActivity.this, resourceId);
		mPlayer.start();

	}

	// funtion for vibration
	private void vibrationFX() {
		mVibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// No delay, then 100 ms of vibration. A repeat index of -1 plays the pattern once.
		mVibrator.vibrate(new long[] { 0l, 100l, 0l }, -1);
	}

	// Random 3 values
	public void RandomValue() {
		numRnd1 = rnd.nextInt(listDice.length);
		numRnd2 = rnd.nextInt(listDice.length);
		numRnd3 = rnd.nextInt(listDice.length);

		if ((numRnd1 == numRnd2) && (numRnd2 == numRnd3)) {
			resultData = resultDice.ตอง;

		} else {

			listDice[numRnd1].getValue();

			listDice[numRnd2].getValue();

			listDice[numRnd3].getValue();

		}
	}

	// Calculate High Low
	public resultDice CalculateHighLow() {

		// A triple wins before the sum is checked, so three "four" dice give ตอง, not สูง.
		if ((numRnd1 == numRnd2) && (numRnd2 == numRnd3)) {
			resultData = resultDice.ตอง;

		} else {

			int value1 = listDice[numRnd1].getValue();

			int value2 = listDice[numRnd2].getValue();

			int value3 = listDice[numRnd3].getValue();
			int result = value1 + value2 + value3;
			// 11 is the dividing sum. Values 2+4+5 = 11 give ไฮโล, 12 or more give สูง, and 10 or
			// less give ต่ำ.
			if (result == 11) {
				resultData = resultDice.ไฮโล;
			}
			else if (result > 11) {
				resultData = resultDice.สูง;

			} else if (result < 11) {
				resultData = resultDice.ต่ำ;
			}

		}
		return resultData;
	}

	// Function Open or Close
	public void OpenCloseKratip() {
		// This toggles the cup. Only the opening branch reads resultData and the indexes; onClick
		// always runs CalculateHighLow first, so resultData is set here.
		if (!isOpened) {
			txtResult.setText(resultData.toString());

			// set image
			imgDice1.setImageResource(listDice[numRnd1].getImage());
			imgDice2.setImageResource(listDice[numRnd2].getImage());
			imgDice3.setImageResource(listDice[numRnd3].getImage());

			// Change Background Layout
			layDice.setBackgroundResource(R.drawable.open);

			// Show button . . .
			imgDice1.setVisibility(View.VISIBLE);
			imgDice2.setVisibility(View.VISIBLE);
			imgDice3.setVisibility(View.VISIBLE);
			btnFour.setVisibility(View.VISIBLE);

			// chnage name button and set to open state
			btnOpenClose.setText(R.string.close);

			isOpened = true;

		} else {
			// Change Background Layout
			layDice.setBackgroundResource(R.drawable.close);

			txtResult.setText(R.string.shake);

			// hide dice and button
			imgDice1.setVisibility(View.GONE);
			imgDice2.setVisibility(View.GONE);
			imgDice3.setVisibility(View.GONE);
			btnFour.setVisibility(View.GONE);

			// chnage name button and set to close state
			btnOpenClose.setText(R.string.open);

			isOpened = false;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	// store links
	public static String[] galneTra= { "market://details?id=com.example.hilo",
			"market://search?q=pub:ExamplePublisher" };
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		case R.id.action_rateus:
			// function to link to webpage
			Intent rateusIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(galneTra[0]));
			startActivity(rateusIntent);
			return true;
		case R.id.action_moreapp:
			// function to link to webpage
			Intent moreAppIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(galneTra[1]));
			startActivity(moreAppIntent);
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}

	}

	@Override
	public void onClick(View v) {

		// check button's id
		if (v.getId() == R.id.btnOpenClose) {
			// Calculate High Low
			CalculateHighLow();
			// Open and close layout
			OpenCloseKratip();
		} else if (v.getId() == R.id.btnFour) {
			// initial value an set image to dice
			numRnd1 = 3;
			numRnd2 = 3;
			numRnd3 = 3;
			imgDice1.setImageResource(listDice[3].getImage());
			imgDice2.setImageResource(listDice[3].getImage());
			imgDice3.setImageResource(listDice[3].getImage());
			txtResult.setText(CalculateHighLow().toString());
		}
	}

	public void InitialShake() {
		// Shake
		// Check device supported Accelerometer senssor or not
		if (AccelerometerManager.isSupported(this)) {
			// Start Accelerometer Listening
			AccelerometerManager.startListening(this);
		}
	}

	@Override
	public void onAccelerationChanged(float x, float y, float z) {

	}

	@Override
	public void onShake(float force) {
		// code run when user shake something
		if (!isOpened) {
			// roll dice
			RandomValue();
		} else {
			// Shaking while open closes the cup first, so the new roll stays hidden until the next
			// open.
			OpenCloseKratip();
			RandomValue();
		}
		// set audo when user shake
		if (nowStatSound) {
			// code for set sound
			randomNum = myRnd.nextInt(dicerollsounds.length);

			resId = dicerollsounds[randomNum];
			audibleFX(resId);
		}
		// set vibration when user shake
		if (nowStatVibration) {
			vibrationFX();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// buttonView.isChecked() matches the isChecked argument here.
		if (buttonView.getId() == R.id.chkSound) {
			if (buttonView.isChecked()) {
				// on sound
				nowStatSound = true;
			} else {
				// off sound
				nowStatSound = false;
			}
		} else if (buttonView.getId() == R.id.chkVibration) {
			if (buttonView.isChecked()) {
				// on vibration
				nowStatVibration = true;
			} else {
				// off vibration
				nowStatVibration = false;
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// save value that user set in shared preference
		mySP.saveToSharedPreference(chkSound.isChecked(), chkVibration.isChecked());
		// release the last roll's player
		if (mPlayer != null) {
			mPlayer.release();
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Sound and vibration stay off while the activity is not in the foreground.
		nowStatSound=false;
		nowStatVibration=false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Give back the player's choices, which onPause turned off.
		nowStatSound=chkSound.isChecked();
		nowStatVibration=chkVibration.isChecked();
	}
}
