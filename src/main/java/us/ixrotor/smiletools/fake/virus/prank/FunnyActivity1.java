/*
 * Shows a full-screen alternating image with looping vibration for five seconds, then moves on to
 * FunnyActivity2. While changing is true, a background thread posts an image swap to the
 * main-thread handler every 100 ms. After 5000 ms a delayed runnable unlocks the home key, clears
 * changing to end that loop, cancels the vibration and starts the next screen. An interstitial ad
 * is preloaded and shown only from the settings menu item.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class FunnyActivity1 extends Activity {

	ImageView virus;
	Vibrator v;
	KeyHomeLock homeKeyLock;
	Handler mHandler = new Handler();
	boolean image = true;
	boolean changing = true;
	InterstitialAd mInterstitialAd;

	/**
	 * Shows the ad only if one has finished loading, then always requests another so a later call
	 * has one ready.
	 */
	private void ads() {
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
		mInterstitialAd.loadAd(new AdRequest.Builder().build());
	}

	/**
	 * Left empty so the back button cannot close the screen before the timer ends.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_funny);

		// lock
		homeKeyLock = new KeyHomeLock();
		homeKeyLock.lock(this);

		// ads
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		// get
		virus = findViewById(R.id.imageView1);
		virus.setScaleType(ScaleType.FIT_XY);
		v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		// The pattern {0, 100, 100} means no initial delay, then 100 ms on and 100 ms off, and
		// repeat index 0 loops it until cancel is called.
		long pattern[] = new long[3];
		pattern[1] = 100;
		pattern[2] = 100;
		v.vibrate(pattern, 0);

		// effect
		new Thread(new Runnable() {
			public void run() {
				while (changing) {
					try {
						Thread.sleep(100);
						mHandler.post(new Runnable() {
							public void run() {
								// image is read and flipped only on the main thread, so the two
								// drawables alternate on each tick.
								if (image) {
									virus.setImageResource(R.drawable.funny);
									image = !image;
								} else {
									virus.setImageResource(R.drawable.funny2);
									image = !image;
								}
							}
						});
					} catch (Exception e) {
					}
				}
			}
		}).start();

		// timer
		Handler backHandler = new Handler();
		backHandler.postDelayed(new Runnable() {
			public void run() {
				homeKeyLock.unlock();
				changing = false;
				try {
					v.cancel();
				} catch (Exception e) {
				}
				finish();
				startActivity(new Intent(getApplicationContext(),
						FunnyActivity2.class));
			}
		}, 5000);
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
