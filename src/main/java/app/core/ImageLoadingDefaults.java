/*
 * Shared image-loading settings: display options that show a transparent drawable while loading,
 * for empty URIs and on failure, cache in memory and on disk and honour EXIF, plus the loader
 * singleton and one fade-in listener.
 */
package app.core;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import vh.frl.checman.R;

public interface ImageLoadingDefaults {
	public static final DisplayImageOptions	displayOptions		= new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.transparent)
																										.showImageForEmptyUri(R.drawable.transparent)
																										.showImageOnFail(R.drawable.transparent)
																										.cacheInMemory(true)
																										.considerExifParams(true)
																										.cacheOnDisc(true)
																										.build();
	public static final ImageLoader			imageLoader			= ImageLoader.getInstance();
	public static final FadeInLoadingListener	fadeInListener		= new FadeInLoadingListener();

	public static class FadeInLoadingListener extends SimpleImageLoadingListener {

		/**
		 * Static and synchronized, so the first-display record is shared by every listener
		 * instance and across threads for the life of the process.
		 */
		static final List<String>	animatedUris	= Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
			AppLog.e("", "onLoadingComplete: imageUri: " + imageUri);
			if (loadedBitmap != null) {
				// The loaded view must be an ImageView, otherwise this cast throws
				// ClassCastException.
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !animatedUris.contains(imageUri);
				// Only a URI's first successful load fades in, over 500 ms; later loads of the
				// same URI are not animated here.
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					animatedUris.add(imageUri);
				}
			}
		}

	}
}
