package us.ixrotor.smiletools.fake.virus.prank;

import android.app.Activity;

public class KeyHomeLock {

	Activity activity;

	/**
	 * unlock() must follow this, since it stops lock task on the activity stored here.
	 */
	public void lock(Activity activity) {
		this.activity = activity;
		activity.startLockTask();
	}

	public void unlock() {
		activity.stopLockTask();
	}
}
