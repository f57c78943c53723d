/*
 * A pager adapter that shows one zoomable image page for each path in the list. instantiateItem
 * inflates a row, fills its image from the path through the imageLoader, displayOptions and
 * fadeInListener taken from ImageLoadingDefaults, and adds the row to the container. destroyItem
 * removes that row again. The page view itself is the key object handed back to the pager.
 */
package app.core;

import android.support.v4.view.PagerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import vh.frl.checman.R;

/**
 * The Class ImageGalleryPagerAdapter.
 * 
 */
public class ImageGalleryPagerAdapter extends PagerAdapter implements
		ImageLoadingDefaults {

	private Activity activity;
	private ArrayList<String> images;
	private LayoutInflater inflater;

	public ImageGalleryPagerAdapter(final Activity activity, final ArrayList<String> imagearrayList) {
		this.images = imagearrayList;
		this.activity = activity;
		inflater = LayoutInflater.from(this.activity);

	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, so the pager never asks for an item from it.
		return images == null ? 0 : images.size();
	}

	@Override
	public boolean isViewFromObject(final View view, final Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {

		final View itemView = inflater.inflate(R.layout.activity_image_gallery_row,
				container, false);

		// Locate the ImageView in activity_image_gallery_row.xml

		final ZoomImageView imgViewTouch = (ZoomImageView) itemView
				.findViewById(R.id.activityImageGallery_ImgViewTouch);

		// TextUtils.isEmpty is true for both null and "", so either of them shows the placeholder
		// drawable instead of loading anything.
		if (TextUtils.isEmpty(images.get(position))) {
			imgViewTouch
					.setImageResource(R.drawable.basic_profile_icon_comments);
		} else {
			imageLoader.displayImage(images.get(position), imgViewTouch,
					displayOptions, fadeInListener);
		}

		container.addView(itemView);

		// Returning the view itself is what lets isViewFromObject match pages by plain identity.
		return itemView;

	}

	@Override
	public void destroyItem(final View container, final int position, final Object object) {
		// Remove the page view from the pager
		((CustomViewPager) container).removeView((View) object);
		// The container must be a CustomViewPager, or the cast throws before the view is removed.
		AppLog.e("", "AdapterPagergallery-destroyItem: " + position);

	}
}
