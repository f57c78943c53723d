/*
 * Pager adapter that shows one GalleryView page per string path. Each page loads its path through
 * the imageLoader from ImageLoadingDefaults, or shows a default icon when the path is empty. A
 * page's click goes to a GalleryImageClickListener holding its position. Removing a page expects
 * the container to be a CustomViewPager.
 */
package app.core;

import android.support.v4.view.PagerAdapter;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

import vh.frl.checman.R;

public class PhotoPagerAdapter extends PagerAdapter implements ImageLoadingDefaults {

	private LayoutInflater inflater;
	ArrayList<String> paths;
	Activity activity;
	private int imageSize = 0;

	public PhotoPagerAdapter(Activity activity, ArrayList<String> items) {
		this.paths = items;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		if (paths == null) {
			return 0;
		} else {
			return paths.size();
		}

	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		// Each page is keyed by the view that instantiateItem returns.
		return paramView == paramObject;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		View ll1 = null;

		ll1 = new GalleryView(activity);

		 
		ImageView imgView = (ImageView) ll1.findViewById(R.id.mainimg);
		
		// There is no range check here, so the position must come from within getCount.
		if (TextUtils.isEmpty(paths.get(paramInt))) {
		
		imgView.setImageResource(R.drawable.basic_profile_icon_comments);
		} else {
		imageLoader.displayImage(paths.get(paramInt), imgView, displayOptions, fadeInListener);
		
		}
		 
		 ll1.setOnClickListener(new GalleryImageClickListener(this, paramInt));
		 
		 // Appended at the end of the container, whereas GalleryPagerAdapter inserts each page at
		 // index 0.
		 paramViewGroup.addView(ll1);
		
		return ll1;
	}

	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((CustomViewPager) paramView).removeView((View)paramObject);
		AppLog.e("","AdapterPagergallery-destroyItem: "+paramInt);
	}
}
