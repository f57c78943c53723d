/*
 * Click handler that opens the system camera to take a picture, launched from the photo adapter's
 * activity so that activity receives the capture result.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.util.multiphotoselector.MultiPhotoSelector;

public class CameraClickListener implements View.OnClickListener {
		final MultiPhotoSelector.PhotoAdapter adapterHolder;

		public CameraClickListener(MultiPhotoSelector.PhotoAdapter adapter) {
			this.adapterHolder = adapter;
		}

		@Override
		public void onClick(View view) {
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			// The capture result comes back to that activity with request code 1.
			adapterHolder.activity.startActivityForResult(intent, 1);
		}
}
