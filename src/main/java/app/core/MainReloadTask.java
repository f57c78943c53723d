package app.core;

import vh.frl.checman.activity.ActivityMain;

/**
 * Run on the main thread when the server reports changed data: the cached profile and the tab
 * labels are reloaded, then the tab badges.
 */
public class MainReloadTask implements Runnable {
	final ActivityMain activity;

	public MainReloadTask(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.updateNavigationLabels();
		activity.loadEmoticons();
		activity.loadLocations();
		activity.loadCategories();
	}
}
