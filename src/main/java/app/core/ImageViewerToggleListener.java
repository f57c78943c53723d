/*
 * On each refresh signal, switches the image viewer's header between VISIBLE and GONE; any other
 * state, such as INVISIBLE, counts as hidden and becomes VISIBLE.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityImageViewer;

public class ImageViewerToggleListener implements Refreshable {
	final ActivityImageViewer activity;
	
	public ImageViewerToggleListener(ActivityImageViewer activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		if ( ActivityImageViewer.getHeader(this.activity).getVisibility() == View.VISIBLE ) {
			// GONE, unlike INVISIBLE, also frees the header's layout space.
			ActivityImageViewer.getHeader(this.activity).setVisibility(View.GONE);
		}
		else {
			ActivityImageViewer.getHeader(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
