/*
 * Closes the image viewer on click by calling finish directly, which skips any onBackPressed
 * handling the activity has.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityImageViewer;

public class ImageViewerCloseClickListener implements View.OnClickListener {
	final ActivityImageViewer activity;
	
	public ImageViewerCloseClickListener(ActivityImageViewer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
