package app.core;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * A lookup on the sign-up map that runs off the main thread. Starting one makes it the map's
 * current search, so the results of an older one that arrive later are dropped.
 */
public abstract class SearchTask extends Thread {
	final ActivityJoin_05_Map activity;

	SearchTask(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public synchronized void start() {
		ActivityJoin_05_Map.setSearchTask(activity, this);
		super.start();
	}

	/**
	 * Runs the result on the main thread if no later search has started.
	 */
	void post(final Runnable result) {
		ActivityJoin_05_Map.getHandler(activity).post(new Runnable() {
			@Override
			public void run() {
				if (ActivityJoin_05_Map.getSearchTask(activity) == SearchTask.this) {
					result.run();
				}
			}
		});
	}
}
