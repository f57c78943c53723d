/*
 * Toggles the gallery viewer's header on each click. VISIBLE becomes GONE and any other state
 * becomes VISIBLE, so repeated taps hide and show the header in turn.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityImageGalleryViewer;

public class ViewToggleClickListener implements View.OnClickListener {
	final ActivityImageGalleryViewer activity;
	
	public ViewToggleClickListener(ActivityImageGalleryViewer activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if ( ActivityImageGalleryViewer.getHeader(this.activity).getVisibility() == View.VISIBLE ) {
			ActivityImageGalleryViewer.getHeader(this.activity).setVisibility(View.GONE);
		}
		else {
			ActivityImageGalleryViewer.getHeader(this.activity).setVisibility(View.VISIBLE);
		}
	}
}
