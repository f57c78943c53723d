package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * First load of the sign-up map once the location is known: the address search stays disabled
 * until the places in view have been requested on the main thread.
 */
public class InitialLoadTask extends Thread {
	final ActivityJoin_05_Map activity;
	final View target;

	public InitialLoadTask(ActivityJoin_05_Map activity) {
		this.activity = activity;
		this.target = ActivityJoin_05_Map.getFakeInput(activity);
		target.setEnabled(false);
	}

	@Override
	public void run() {
		ActivityJoin_05_Map.getHandler(activity).post(new Runnable() {
			@Override
			public void run() {
				ActivityJoin_05_Map.useCurrentLocationFor(activity);
			}
		});
		ActivityJoin_05_Map.getHandler(activity).post(new EnableRunnable(this));
	}
}
