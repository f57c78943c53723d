/*
 * Loads bitmaps into ImageViews on a pool of five threads, keeping decoded bitmaps in a
 * MemoryCache and downloaded bytes in a DiskCache. showImage records the URL each view last asked
 * for and shows a cached bitmap at once, or a transparent placeholder while it queues a LoadTask.
 * That task tries the disk file, downloads over HTTP if needed, decodes with a power-of-two sample
 * size, and posts the bitmap to the UI thread. A request is dropped before loading, after loading
 * and again on the UI thread if its view has since been given another URL.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.widget.ImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import vh.frl.checman.R;

public class ImageLoader2 {

	private final boolean showCachedOrLoad = false;
	private final boolean flagOne = false;
	private final boolean flagTwo = true;
	private final boolean flagThree = false;
	private final boolean flagFour = true;

	/**
	 * Read when each LoadRequest is built, so the mode set by the public display method travels
	 * with that request.
	 */
	private boolean decodeDirectly = false;

	private MemoryCache memoryCache = new MemoryCache();
	private DiskCache diskCache;

	/**
	 * Weak keys let views that are no longer referenced drop out. The value is the last URL
	 * requested for each view and is compared to detect stale requests. The map is synchronized
	 * because worker threads read it.
	 */
	private Map<ImageView, String> imageViewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	private ExecutorService executor;

	final int cacheDisabled = R.drawable.transparent;
	final int errorResId = R.drawable.transparent;
	
	public ImageLoader2(Context context) {

		this.context = context;
		this.diskCache = new DiskCache(context);
		// At most five loads run at once; further requests wait in the executor's queue.
		executor = Executors.newFixedThreadPool(5);
	}

	private void showImage(String url, ImageView imageView) {
		// The URL is recorded before any load starts, so a later call for the same view makes
		// earlier pending requests stale.
		imageViewUrls.put(imageView, url);
		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {
			imageView.setImageBitmap(bitmap);
		} else {
			// Plain load with no mask and no target size.
			submitLoad(url, imageView, false, 0, 0, 0, false);
			// The placeholder stays until the task posts a result.
			imageView.setImageResource(R.drawable.transparent);
		}
	}

	public void displayImage(String url, ImageView imageView) {
		this.decodeDirectly = false;
		showImage(url, imageView);
	}

	/** Treats the given string as a local file path and decodes it directly. */
	public void displayImageDirect(String url, ImageView imageView) {
		this.decodeDirectly = true;
		this.showImage(url, imageView);
	}

	
	private void submitLoad(String url, ImageView imageView, boolean useResId,
			int width, int height, int resId, boolean resize) {

		LoadRequest request = new LoadRequest(url, imageView, useResId, width,
				height, resId, resize);
		executor.submit(new LoadTask(request));

	}
	private Context context;
 

	private Bitmap loadBitmap(String url, boolean mUseResId, int width,
			int height, int imgResId, boolean resize, boolean direct) {
		// The disk file is computed even in direct mode, which reads the path itself and never
		// uses the cache.
		File tmpFile = diskCache.getFileForUrl(url);
		if (direct) {
			// Direct mode decodes the string as a local file at full resolution, with no sampling
			// or masking.
			return BitmapFactory.decodeFile(url);
		}
		// A file from an earlier download is tried first. decodeSampled returns null when the file
		// is absent or cannot be decoded, which falls through to the network.
		Bitmap bb = this.decodeSampled(tmpFile, mUseResId, width, height,
				imgResId, resize);
		if (bb != null) {
			return bb;
		}
		try {
			URL connectURL = new URL(url);
			HttpURLConnection http = (HttpURLConnection) connectURL
					.openConnection();
			// 30-second connect and read timeouts put a limit on a stalled download.
			http.setConnectTimeout(30000);
			http.setReadTimeout(30000);
			http.setInstanceFollowRedirects(true);
			try {
				InputStream is = http.getInputStream();
				try {
					OutputStream os = new FileOutputStream(tmpFile);
					try {
						// The response is written to the disk-cache file before decoding, so the
						// next load for this URL skips the network.
						SpanColorizer.copyStream(is, os);
					} finally {
						os.close();
					}
				} finally {
					is.close();
				}
			} finally {
				http.disconnect();
			}
			return decodeSampled(tmpFile, mUseResId, width, height, imgResId,
					resize);
		} catch (Throwable ex) {
			// A copy that failed part way leaves no truncated file for the next load.
			tmpFile.delete();
			// Running out of memory empties the memory cache to release bitmaps. Any failure
			// returns null, and the view then gets the transparent fallback.
			if (ex instanceof OutOfMemoryError) {
				memoryCache.clear();
			}
			return null;
		}
	}

	private Bitmap decodeSampled(File f, boolean mUseResId, int width,
			int height, int imgResId, boolean resize) {

		Bitmap b = null;
		try {

			BitmapFactory.Options o = new BitmapFactory.Options();
			// The bounds-only pass reads the image dimensions without allocating pixels.
			o.inJustDecodeBounds = true;
			FileInputStream fis = new FileInputStream(f);
			BitmapFactory.decodeStream(fis, null, o);
			int origWidth = o.outWidth;
			int origHeight = o.outHeight;
			// Example: a 1000x600 image halves to 500x300, then 250x150, then 125x75, and stops
			// because 75/2 is below 70, giving a sample size of 8. If the bounds pass fails, both
			// sides are -1 and the sample size stays 1.
			int sample = 1;
			// Halve the sample size while both sides stay at least 70px
			while (true) {
				if (origWidth / 2 < 70 || origHeight / 2 < 70)
					break;
				origWidth /= 2;
				origHeight /= 2;
				sample *= 2;
			}
			fis.close();
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			// With a mask, the decoded bitmap goes through applyEffect, which recycles it and
			// returns a new masked bitmap.
			if (mUseResId) {
				FileInputStream fis2 = new FileInputStream(f);
				b = applyEffect(BitmapFactory.decodeStream(fis2, null, o),
						width, height, imgResId, resize);
				fis2.close();
			} else {
				FileInputStream fis2 = new FileInputStream(f);
				b = BitmapFactory.decodeStream(fis2, null, o);
				fis2.close();
			}

		} catch (Exception e) {
			return null;
		}
		return b;
	}

	/**
	 * A request is stale when its view has no recorded URL or has since been given a different
	 * one.
	 */
	boolean isRequestStale(LoadRequest request) {
		String url = imageViewUrls.get(request.imageView);
		return url == null || !url.equals(request.url);
	}

	class LoadRequest {
		public String url;
		public ImageView imageView;
		/**
		 * True sends the decode through applyEffect, and cropToFit then picks the nine-patch mask
		 * or the plain resource mask.
		 */
		public boolean useNinePatch;
		public int width;
		public int height;
		public int maskResId;
		public boolean cropToFit;
		public boolean direct;

		public LoadRequest(String url, ImageView imageView, boolean useResId,
				int width, int height, int imgResId, boolean resize) {
			this.url = url;
			this.imageView = imageView;
			this.useNinePatch = useResId;
			this.width = width;
			this.height = height;
			this.maskResId = imgResId;
			this.cropToFit = resize;
			// Copied from the loader's shared flag at construction, which fixes direct mode for
			// this request.
			this.direct = decodeDirectly;
		}
	}

	class LoadTask implements Runnable {
		LoadRequest request;

		LoadTask(LoadRequest request) {
			this.request = request;
		}

		@Override
		public void run() {
			// Skipping a stale request here avoids both the download and the decode.
			if (isRequestStale(request))
				return;
 
			Bitmap bmp = loadBitmap(request.url, request.useNinePatch,
					request.width, request.height, request.maskResId,
					request.cropToFit, request.direct);

			// Cached even if the view has moved on, so another view that asks for this URL gets
			// the bitmap at once. The bitmap may be null here.
			memoryCache.put(request.url, bmp);

			if (isRequestStale(request))
				return;

			// The view's context must be an Activity, because the result is posted with
			// runOnUiThread.
			ImageDisplayRunnable mImageDisplayRunnable = new ImageDisplayRunnable(
					bmp, request);

			((Activity) request.imageView.getContext())
					.runOnUiThread(mImageDisplayRunnable);
		}
	}

	class ImageDisplayRunnable implements Runnable {
		Bitmap bitmap;
		LoadRequest request;

		public ImageDisplayRunnable(Bitmap bitmap, LoadRequest request) {
			this.bitmap = bitmap;
			this.request = request;
		}

		@Override
		public void run() {
			// Checked again on the UI thread, because the view may have been given another URL
			// while the post was queued.
			if (isRequestStale(request)) {
				return;
			}

			// Both failure branches show the same transparent drawable.
			if (bitmap != null) {
				request.imageView.setImageBitmap(bitmap);
			} else if (!request.useNinePatch) {
				request.imageView.setImageResource(R.drawable.transparent);
			} else {
				request.imageView.setImageResource(R.drawable.transparent);
			}
		}
	}

	/**
	 * Drops the cached bitmaps and the top-level files in the disk cache directory.
	 */
	public void clearCache() {
		memoryCache.clear();
		diskCache.clear();

	}

	private Bitmap applyEffect(Bitmap data, int width, int heights,
			int imgResId, boolean resize) {
		Bitmap dd = null;
		// resize true picks the nine-patch mask with a top crop; false picks the plain resource
		// mask with a center crop.
		if (resize) {
			dd = applyNinePatchMask(data, width, heights, imgResId);
		} else {
			dd = applyResourceMask(data, width, heights, imgResId);
		}
		return dd;
	}

	/** Masks the bitmap with the given drawable resource scaled to the target size. */
	public Bitmap applyResourceMask(Bitmap data, int width, int heights,
			int imgResId) {

		Bitmap topImage = null;
		try {

			Canvas canvas = new Canvas();

			if (data == null)
				return (null);
			// A mutable ARGB_8888 copy is made and the source is recycled, so callers must not use
			// the bitmap they passed in afterwards.
			Bitmap data2 = data.copy(Bitmap.Config.ARGB_8888, true);
			data.recycle();

			Bitmap bmp_m = BitmapFactory.decodeResource(context
					.getResources(), imgResId);
			// The scaled mask's dimensions also set the size of the output.
			bmp_m = Bitmap.createScaledBitmap(bmp_m, width, heights, true);

			Bitmap cropped = centerCrop(data2, bmp_m.getWidth(), bmp_m.getHeight());
			data2.recycle();
			
			topImage = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(),
					Bitmap.Config.ARGB_8888);
			canvas.setBitmap(topImage);
			canvas.drawBitmap(cropped, 0, 0, null);
			cropped.recycle();
			
			Paint paint = new Paint();
			paint.setFilterBitmap(false);
			// DST_IN keeps the photo's pixels only where the mask is opaque, scaling their alpha
			// by the mask's alpha.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
			canvas.drawBitmap(bmp_m, 0, 0, paint);
			bmp_m.recycle();
			paint.setXfermode(null);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Null when data is null or when any step throws.
		return topImage;
	}

	/** Masks the bitmap with the given nine-patch resource stretched to the target size. */
	public Bitmap applyNinePatchMask(Bitmap data, int width, int heights,
			int imgResId) {
		Bitmap topImage = null;
		try {

			Canvas canvas = new Canvas();

			if (data == null)
				return (null);

			Bitmap bmp_m = BitmapFactory.decodeResource(context
					.getResources(), imgResId);
			// The nine-patch chunk lets the drawable stretch its centre regions to the target size
			// instead of scaling the whole image.
			byte[] chunck = bmp_m.getNinePatchChunk();

			NinePatchDrawable btmp_m = new NinePatchDrawable(bmp_m, chunck,
					new Rect(), null);

			btmp_m.setBounds(0, 0, width, heights);
			// A NinePatchDrawable is not a BitmapDrawable, so it is rendered into a fresh bitmap
			// of width by heights.
			Bitmap mask = drawableToBitmap(btmp_m, width, heights);
			bmp_m.recycle();

			// The top crop keeps the top edge of the photo when its height overflows.
			Bitmap data2 = topCrop(data, width, heights);
			data.recycle();

			topImage = Bitmap.createBitmap(width, heights,
					Bitmap.Config.ARGB_8888);
			canvas.setBitmap(topImage);
			canvas.drawBitmap(data2, 0, 0, null);
			data2.recycle();

			Paint paint = new Paint();
			paint.setFilterBitmap(false);
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

			canvas.drawBitmap(mask, 0, 0, paint);
			mask.recycle();
			paint.setXfermode(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return topImage;
	}

	public Bitmap drawableToBitmap(Drawable drawable, int width, int heights) {
		Bitmap bitmap = null;
		boolean result = drawable instanceof BitmapDrawable;
		try {
			if (result) {
				// A BitmapDrawable returns its own bitmap at its own size, and width and heights
				// are ignored.
				return ((BitmapDrawable) drawable).getBitmap();
			}
			bitmap = Bitmap.createBitmap(width, heights,
					Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	public Bitmap centerCrop(Bitmap bitmap, int width, int height) {
		Bitmap result = null;
		try {
			final int sWidth = bitmap.getWidth();
			final int sHeight = bitmap.getHeight();

			final float widthScale = (float) width / sWidth;
			final float heightScale = (float) height / sHeight;
			// The larger scale makes the image cover the whole target, and the overflow is trimmed
			// evenly. Example: 200x100 into 100x100 gives scales 0.5 and 1. With scale 1 the image
			// is drawn 200 wide at offset -50, so 50px are cut from each side.
			final float scale = Math.max(widthScale, heightScale);

			final float scaledWidth = scale * sWidth;
			final float scaledHeight = scale * sHeight;
			final float hdx = (width - scaledWidth) / 2f;
			final float hdy = (height - scaledHeight) / 2f;

			final RectF targetRect = new RectF(hdx, hdy, hdx + scaledWidth,
					hdy + scaledHeight);

			result = Bitmap.createBitmap(width, height, bitmap.getConfig());
			Canvas canvas = new Canvas(result);

			canvas.drawBitmap(bitmap, null, targetRect, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public Bitmap topCrop(Bitmap bitmap, int width, int height) {
		Bitmap result = null;
		try {
			final int sWidth = bitmap.getWidth();
			final int sHeight = bitmap.getHeight();

			final float widthScale = (float) width / sWidth;
			final float heightScale = (float) height / sHeight;
			final float scale = Math.max(widthScale, heightScale);

			final float scaledWidth = scale * sWidth;
			final float scaledHeight = scale * sHeight;

			final float hdx = (width - scaledWidth) / 2f;
			// Top offset zero means height overflow is cut only from the bottom. Example: 100x300
			// into 100x100 uses scale 1 and drops the lower 200px. Width is still centred.
			final float hdy = 0;

			final RectF targetRect = new RectF(hdx, hdy, hdx + scaledWidth,
					hdy + scaledHeight);

			result = Bitmap.createBitmap(width, height, bitmap.getConfig());

			Canvas canvas = new Canvas(result);
			canvas.drawBitmap(bitmap, null, targetRect, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
}
