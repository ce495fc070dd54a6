/*
 * Each screen is built from the intent that the previous stage recorded, so the printed sequence
 * follows the app's own hand-offs.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The app's start (README): opens MainActivity, presses Start and plays the system's part, printing each screen.
@RunWith(RobolectricTestRunner.class)
public class Start {

	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void run() throws Exception {
		Button start = (Button) open(new Intent(app, MainActivity.class)).findViewById(R.id.start);
		System.out.println("Start screen, button: " + start.getText());
		start.performClick();
		// The service is built from the intent the click recorded, run once and destroyed, so its
		// activity start is queued before screen 1 opens.
		Robolectric.buildService(FinalActivity.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1).destroy();
		FunnyActivity1 one = (FunnyActivity1) open(shadowOf(app).getNextStartedActivity());
		for (int i = 0; i < 6; i++) {
			Thread.sleep(110);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Screen 1 image: " + app.getResources().getResourceEntryName(shadowOf(one.virus.getDrawable()).getCreatedFromResId()));
		}
		// No settings press happens here, so this relies on screen 1 starting screen 2 within five
		// more seconds of idle.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		FunnyActivity2 two = (FunnyActivity2) open(shadowOf(app).getNextStartedActivity());
		// There is no cap on this loop: it runs until the text empties, printing every 40th step,
		// about every 1.2 s of sleep.
		for (int i = 1; two.info.getText().length() > 0; i++) {
			Thread.sleep(30);
			shadowOf(Looper.getMainLooper()).idle();
			if (i % 40 == 0) {
				System.out.println("Screen 2 text:\n" + two.info.getText());
			}
		}
		System.out.println("Screen 2 text: \"" + two.info.getText() + "\", brightness " + two.getWindow().getAttributes().screenBrightness);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
		Activity back = open(shadowOf(app).getNextStartedActivity());
		System.out.println("Back on the start screen, button: " + ((Button) back.findViewById(R.id.start)).getText());
	}

	Activity open(Intent intent) throws Exception {
		System.out.println("Opened " + intent.getComponent().getShortClassName());
		// The activity is built with the recorded intent so that intent reaches it; asSubclass
		// throws if the named class is not an Activity.
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}
}
