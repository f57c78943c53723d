/*
 * Click handler that ends the photo selector with RESULT_OK, adding the adapter's selected photos
 * to the selector's intent under the key "selectedphotos" and returning that intent to the caller.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

public class ConfirmClickListener implements View.OnClickListener {
		final MultiPhotoSelector selector;
		
		public ConfirmClickListener(MultiPhotoSelector selector) {
			this.selector = selector;
		}

		@Override
		public void onClick(View paramView) {
			Intent data = selector.getIntent();
			data.putExtra("selectedphotos", MultiPhotoSelector.getAdapter(selector).getSelected());
			// The result has to be set before finish, or the caller would not receive it.
			selector.setResult(Activity.RESULT_OK, data);
			selector.finish();
		}

}
