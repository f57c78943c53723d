/*
 * Closes the image gallery viewer on click by calling finish directly, which skips any
 * onBackPressed handling the activity has.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityImageGalleryViewer;

public class GalleryCloseClickListener implements View.OnClickListener {
	final ActivityImageGalleryViewer activity;
	
	public GalleryCloseClickListener(ActivityImageGalleryViewer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
