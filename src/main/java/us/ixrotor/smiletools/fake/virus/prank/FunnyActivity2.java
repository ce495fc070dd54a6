/*
 * Types a fake failure log one character at a time in a custom font, flickers and then blanks the
 * screen, and returns to MainActivity after 15 seconds. A background thread posts one step every
 * 100 ms to the main-thread handler, and each step grows tmp by one character of ALLTEXTS. The
 * home key stays locked from onCreate until the 15000 ms timer unlocks it, restores full
 * brightness and finishes.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FunnyActivity2 extends Activity {

	TextView info;
	KeyHomeLock homeKeyLock;
	private static final String ALLTEXTS = "-REMOVING SOFT DATA...\n-REMOVING HARD DATA...\n-DELETING ANDROID SYSTEM...\n-BRICKING PHONE...\n-TURNING OFF...";
	String tmp = "";
	Handler mHandler = new Handler();
	InterstitialAd mInterstitialAd;
	Activity activity = this;
	boolean off = true;

	private void ads() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_funny2);

		// lock
		homeKeyLock = new KeyHomeLock();
		homeKeyLock.lock(this);

		// ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// font
		info = findViewById(R.id.textView1);
		Typeface type = Typeface.createFromAsset(getAssets(), "funny.ttf");
		info.setTypeface(type);

		// text effect
		info.setText("-");
		new Thread(new Runnable() {
			public void run() {
				int n = 0;
				// Posts one step per character of ALLTEXTS, so the last step makes tmp equal to
				// the whole text, and tmp itself is only changed on the main thread.
				while (n++ < ALLTEXTS.length()) {
					try {
						Thread.sleep(100);
						mHandler.post(new Runnable() {
							public void run() {
								// For example, with tmp "-REM" the step takes substring(0, 5) and
								// gives "-REMO".
								tmp = ALLTEXTS.substring(0, tmp.length() + 1);
								info.setText(tmp);
								// From 20 characters before the end, each step flips off and
								// switches brightness between 0.2 and 0.7, which makes the screen
								// flicker.
								if (tmp.length() >= ALLTEXTS.length() - 20) {
									if (off) {
										WindowManager.LayoutParams lp = activity
												.getWindow().getAttributes();
										lp.screenBrightness = 0.2F;
										activity.getWindow().setAttributes(lp);
									} else {
										WindowManager.LayoutParams lp = activity
												.getWindow().getAttributes();
										lp.screenBrightness = 0.7F;
										activity.getWindow().setAttributes(lp);
									}
									off = !off;
								}
								// True only on the final character: shows an ad if one is loaded,
								// clears the text and sets the brightness override to off, its
								// lowest value.
								if (tmp.length() == ALLTEXTS.length()) {
									ads();
									info.setText("");
									WindowManager.LayoutParams lp = activity
											.getWindow().getAttributes();
									lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_OFF;
									activity.getWindow().setAttributes(lp);
								}
							}
						});
					} catch (Exception e) {
						ads();
					}
				}
			}
		}).start();

		// timer
		Handler backHandler = new Handler();
		backHandler.postDelayed(new Runnable() {
			public void run() {
				homeKeyLock.unlock();
				WindowManager.LayoutParams lp = activity.getWindow()
						.getAttributes();
				// Sets this window back to full brightness before handing over to MainActivity.
				lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
				activity.getWindow().setAttributes(lp);
				startActivity(new Intent(getApplicationContext(),
						MainActivity.class));
				activity.finish();
			}
		}, 15000);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			ads();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
