package app.core;

import android.view.View;

import vh.frl.checman.activity.ActivityMain;

/**
 * Posted after layout passes: hides the tab bar while the soft keyboard takes a quarter of the
 * window or more, and shows it again once the keyboard is gone. The activity's flag holds the
 * state last applied.
 */
public class PendingTask implements Runnable {
	final ActivityMain activity;

	public PendingTask(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		View root = ActivityMain.getRootLayout(activity);
		int windowHeight = root.getRootView().getHeight();
		boolean keyboardShown = windowHeight - root.getHeight() > windowHeight / 4;
		if (keyboardShown == ActivityMain.getFlag(activity)) return;
		ActivityMain.setFlag(activity, keyboardShown);
		if (keyboardShown) activity.hideTabs();
		else activity.showTabs();
	}
}
