/*
 * Pager adapter that shows one page per MemberEntry. Each page inflates a layout and loads the
 * entry's memo string as an image URL through the imageLoader from ImageLoadingDefaults, or shows
 * a default profile icon when memo is empty. A badge is shown when role is 1. Tapping a page
 * passes its index to the ResultCallback through PageClickListener. The container must be a
 * CustomViewPager, because both adding and removing a page cast it to that type.
 */
package app.core;

import android.support.v4.view.PagerAdapter;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import vh.frl.checman.R;

public class GalleryPagerAdapter extends PagerAdapter implements ImageLoadingDefaults {

	private LayoutInflater inflater;
	private Context context;
	private ArrayList<MemberEntry> items;
	ResultCallback pageListener;
	/**
	 * Zero keeps the layout's own image size; a positive value forces a square of that many pixels
	 * on each side.
	 */
	private int imageSize = 0;

	public GalleryPagerAdapter(Context context, ArrayList<MemberEntry> items, ResultCallback pageListener) {
		this.items = items;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.pageListener = pageListener;
	}

	public GalleryPagerAdapter(Context context, ArrayList<MemberEntry> items, ResultCallback pageListener, int imageSize) {
		this(context, items, pageListener);
		this.imageSize = imageSize;
	}

	@Override
	public int getCount() {
		if (items == null) {
			return 0;
		} else {
			return items.size();
		}

	}

	@Override
	public boolean isViewFromObject(View paramView, Object paramObject) {
		// Each page is its own key object, because instantiateItem returns the inflated view.
		return paramView == paramObject;
	}

	@Override
	public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
		View ll1 = null;

		// A position beyond the list yields null and adds nothing to the pager.
		if (items != null && items.size() > paramInt) {
			ll1 = inflater.inflate(R.layout.gallery_pager_layout, null);

			CenterCropImageView imageView = (CenterCropImageView) ll1.findViewById(R.id.galleryPagerLayout_TopAlignedImageView_gallery);

			if (imageSize > 0) {
				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(imageSize, imageSize);
				imageView.setLayoutParams(param);
			}
			AppLog.e("","mArrCMNoticeReader.get(position).pImage:"+items.get(paramInt).memo);
			if (TextUtils.isEmpty(items.get(paramInt).memo)) {
				imageView.setImageResource(R.drawable.basic_profile_icon_comments);
			} else {
				imageLoader.displayImage(items.get(paramInt).memo, imageView, displayOptions, fadeInListener);
			}
			
			 // The listener stores this position, so a tap reports the index the page was created
			 // for.
			 ll1.setOnClickListener(new PageClickListener(this, paramInt));
			 ImageView respectImg =(ImageView) ll1.findViewById(R.id.respectimg);
			 // Role 1 shows the badge. Other values hide it with INVISIBLE, which keeps its space
			 // in the layout.
			 if(items.get(paramInt).role == 1){
				 respectImg.setVisibility(View.VISIBLE);
			 }else{
				 respectImg.setVisibility(View.INVISIBLE);
			 }
			 
			 ((CustomViewPager) paramViewGroup).addView(ll1, 0);
		}
		return ll1;
	}

	@Override
	public void destroyItem(View paramView, int paramInt, Object paramObject) {
		((CustomViewPager) paramView).removeView((View)paramObject);
		AppLog.e("","AdapterPagergallery-destroyItem: "+paramInt);
	}
}
