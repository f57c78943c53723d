/*
 * Click handler that closes the photo selector activity without setting a result, so the caller
 * receives the default outcome.
 */
package app.core;

import android.view.View;

import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

public class FinishOnClickListener implements View.OnClickListener {
	final MultiPhotoSelector selector;
	
	public FinishOnClickListener(MultiPhotoSelector selector) {
		this.selector = selector;
	}

	@Override
	public void onClick(View paramView) {
		selector.finish();
	}

}
