/*
 * Runs briefly as a service. It wakes the screen, holds a bright wake lock and disables the
 * keyguard, then starts FunnyActivity1 in a new task and stops itself. Both locks are taken in
 * onStart and released in onDestroy, which stopSelf triggers, so onStart has to run first.
 */
package us.ixrotor.smiletools.fake.virus.prank;

import android.annotation.SuppressLint;
import android.app.KeyguardManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.PowerManager;

public class FinalActivity extends Service {
	static PowerManager.WakeLock wl;
	KeyguardManager.KeyguardLock locker;

	@SuppressLint("Wakelock")
	@Override
    public void onCreate() {
      
		
    }

	@Override
    public void onDestroy() {
        super.onDestroy();
		wl.release();
		locker.reenableKeyguard();
    }

	@Override
    public IBinder onBind(Intent intent) {
        return null;
    }

	@Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

	@Override
    public void onStart(Intent intent, int startid) {
        super.onStart(intent, startid);
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		// ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire time instead of only keeping it on.
		wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bbbb");
		wl.acquire();
        KeyguardManager km = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        locker = km.newKeyguardLock("TAG");
        locker.disableKeyguard();
        Intent i = new Intent(getBaseContext(), FunnyActivity1.class);
        // A service has no task of its own, so the activity must be started with
        // FLAG_ACTIVITY_NEW_TASK.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  
        getBaseContext().startActivity(i);
        stopSelf();
    }
}
