package app.core;

import vh.frl.checman.activity.ActivityMain;

/**
 * Runs on a worker thread: downloads a picked image that is only reachable by URL into the
 * activity's output path, then decodes it on the main thread like a local pick. A failed download
 * decodes nothing, so the image callback gets onFailure.
 */
public class ImageDownloadTask implements Runnable {
	final ActivityMain activity;
	private final String url;

	public ImageDownloadTask(ActivityMain activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		final String path = ActivityMain.downloadFileFor(activity, url, ActivityMain.getOutputPath(activity));
		ActivityMain.getHandler(activity).post(new Runnable() {
			@Override
			public void run() {
				ActivityMain.dismissProgressFor(activity);
				ActivityMain.decodeImageFor(activity, path);
			}
		});
	}
}
