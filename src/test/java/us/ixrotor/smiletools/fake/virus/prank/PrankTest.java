/*
 * Checks under Robolectric each stage of the prank in turn: the start button starting the service,
 * the service waking the phone and opening screen 1, the live wallpaper binding, and both screens
 * running while pinned and then moving on after the settings item is chosen. Timed work runs only
 * when a test idles the main looper, so each test advances time itself.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Typeface;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.Menu;

import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowKeyguardManager.ShadowKeyguardLock;

@RunWith(RobolectricTestRunner.class)
public class PrankTest {

	/**
	 * Started services and activities are recorded on this application and read back in order with
	 * getNextStartedService and getNextStartedActivity.
	 */
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void startButtonStartsTheServiceOnlyWhenPressed() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Both queues must be empty before the click, so the service checked below can only come
		// from the click.
		assertNull(shadowOf(app).getNextStartedService());
		assertNull(shadowOf(app).getNextStartedActivity());
		main.findViewById(R.id.start).performClick();
		assertEquals(FinalActivity.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void serviceWakesThePhoneAndOpensScreen1() {
		FinalActivity service = Robolectric.buildService(FinalActivity.class).create().startCommand(0, 1).get();
		assertTrue(FinalActivity.wl.isHeld());
		KeyguardManager km = (KeyguardManager) app.getSystemService(Application.KEYGUARD_SERVICE);
		ShadowKeyguardLock lock = Shadow.extract(km.newKeyguardLock("test"));
		// The keyguard must be off while the service runs and back on after onDestroy, along with
		// the wake lock release.
		assertFalse(lock.isEnabled());
		Intent started = shadowOf(app).getNextStartedActivity();
		assertEquals(FunnyActivity1.class.getName(), started.getComponent().getClassName());
		// The flags must be exactly NEW_TASK, with no other bits set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags());
		assertTrue(shadowOf(service).isStoppedBySelf());
		service.onDestroy();
		assertFalse(FinalActivity.wl.isHeld());
		assertTrue(lock.isEnabled());
	}

	@Test
	public void liveWallpaperIsBoundToQhtbsdrfs() {
		// Only the first service that answers the wallpaper interface is checked, so Qhtbsdrfs
		// must come first in that list.
		ServiceInfo info = app.getPackageManager().queryIntentServices(new Intent(WallpaperService.SERVICE_INTERFACE), 0).get(0).serviceInfo;
		assertEquals(Qhtbsdrfs.class.getName(), info.name);
		assertEquals("android.permission.BIND_WALLPAPER", info.permission);
		assertNotNull(Robolectric.setupService(Qhtbsdrfs.class).onCreateEngine());
	}

	@Test
	public void screen1FlipsWhileLockedThenOpensScreen2() throws Exception {
		FunnyActivity1 a = Robolectric.buildActivity(FunnyActivity1.class).setup().get();
		assertTrue(shadowOf(a).isLockTask());
		assertTrue(shadowOf(a.v).isVibrating());
		// A repeat index of 0 makes the vibration pattern loop from its start until it is
		// cancelled.
		assertEquals(0, shadowOf(a.v).getRepeat());
		Set<Integer> shown = new HashSet<Integer>();
		// Six steps of 120 ms each must show both drawables, so the image has to swap within about
		// 720 ms.
		for (int i = 0; i < 6; i++) {
			Thread.sleep(120);
			idle(Duration.ZERO);
			shown.add(shadowOf(a.virus.getDrawable()).getCreatedFromResId());
		}
		assertEquals(Set.of(R.drawable.funny, R.drawable.funny2), shown);
		a.onBackPressed();
		assertFalse(a.isFinishing());
		// A fresh ad stub is put in place before the press, and pressSettings then checks that
		// choosing the item loaded it; five seconds later the screen must be unpinned, silent,
		// finishing, and have started screen 2.
		pressSettings(a, a.mInterstitialAd = new InterstitialAd(a));
		idle(Duration.ofSeconds(5));
		assertFalse(shadowOf(a).isLockTask());
		assertFalse(shadowOf(a.v).isVibrating());
		assertTrue(a.isFinishing());
		assertEquals(FunnyActivity2.class.getName(), next());
	}

	@Test
	public void screen2TypesWhileLockedThenGoesBackToMain() throws Exception {
		FunnyActivity2 a = Robolectric.buildActivity(FunnyActivity2.class).setup().get();
		assertTrue(shadowOf(a).isLockTask());
		assertEquals("-", a.info.getText().toString());
		assertEquals(Typeface.createFromAsset(a.getAssets(), "funny.ttf"), a.info.getTypeface());
		String typed = "-";
		// This polls at most 1000 times and stops once the text is empty; each non-empty reading
		// must extend the last one, so text only grows until it is cleared.
		for (int i = 0; i < 1000 && a.info.getText().length() > 0; i++) {
			Thread.sleep(30);
			idle(Duration.ZERO);
			String text = a.info.getText().toString();
			if (text.length() > 0) {
				assertTrue(text.startsWith(typed));
				typed = text;
			}
		}
		assertTrue(typed.startsWith("-REMOVING SOFT DATA...\n") && typed.contains("-TURNING OFF"));
		assertEquals("", a.info.getText().toString());
		// Brightness must be 0 once the text is gone, and back to 1 fifteen seconds after settings
		// is chosen.
		assertEquals(0F, a.getWindow().getAttributes().screenBrightness, 0F);
		pressSettings(a, a.mInterstitialAd = new InterstitialAd(a));
		idle(Duration.ofSeconds(15));
		assertFalse(shadowOf(a).isLockTask());
		assertEquals(1F, a.getWindow().getAttributes().screenBrightness, 0F);
		assertEquals(MainActivity.class.getName(), next());
		assertTrue(a.isFinishing());
	}

	/**
	 * With Duration.ZERO, this runs only the main-looper tasks that are already due.
	 */
	void idle(Duration time) {
		shadowOf(Looper.getMainLooper()).idleFor(time);
	}

	String next() {
		return shadowOf(app).getNextStartedActivity().getComponent().getClassName();
	}

	/**
	 * The item must report itself handled, and the stub ad must be loaded afterwards.
	 */
	void pressSettings(Activity a, InterstitialAd ad) {
		Menu menu = new RoboMenu(a);
		a.onCreateOptionsMenu(menu);
		assertTrue(a.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
		assertTrue(ad.isLoaded());
	}
}
