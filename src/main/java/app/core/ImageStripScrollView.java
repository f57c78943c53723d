package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;

import vh.frl.checman.R;

/**
 * The Class ImageStripScrollView.
 * 
 */
public class ImageStripScrollView extends HorizontalScrollView implements
		ImageLoadingDefaults {

	/**
	 * The layout holding the image views.
	 */
	private LinearLayout tabsLayout;

	/** The tab count. */
	private int tabCount;

	/** The context. */
	private Context context;

	private View.OnClickListener deleteClickListener;

	/**
	 * @return the tabsLayout
	 */
	public LinearLayout getTabsLayout() {
		return tabsLayout;
	}

	/**
	 * @param tabsLayout
	 *            the tabsLayout to set
	 */
	public void setTabsmain(LinearLayout tabsLayout) {
		this.tabsLayout = tabsLayout;
	}
	
	/**
	 * Each delete button reads this listener when its thumbnail is built, so set it before
	 * setchildtab.
	 */
	public void setmOnClickListener(View.OnClickListener deleteClickListener) {
		this.deleteClickListener = deleteClickListener;
	}

	/**
	 * Instantiates a new image strip scroll view.
	 * 
	 * @param context
	 *            the context
	 */
	public ImageStripScrollView(Context context) {
		this(context, null);
	}

	/**
	 * Instantiates a new image strip scroll view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 */
	public ImageStripScrollView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Instantiates a new image strip scroll view.
	 * 
	 * @param context
	 *            the context
	 * @param attrs
	 *            the attrs
	 * @param defStyle
	 *            the def style
	 */
	public ImageStripScrollView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;

		// Content is not stretched to fill the viewport width, and the scroll view draws nothing
		// itself beyond its children.
		setFillViewport(false);
		setWillNotDraw(true);
		tabsLayout = new LinearLayout(context);
		tabsLayout.setOrientation(LinearLayout.HORIZONTAL);
		tabsLayout.setLayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// A HorizontalScrollView holds one child; every thumbnail goes into tabsLayout.
		addView(tabsLayout);
	}

	/**
	 * Adds the fileimage.
	 * 
	 * @param position
	 *            the position
	 * @param imagePath
	 *            the image path
	 */
	private void addFileImage(final int position, final String imagePath) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = mInflater.inflate(R.layout.widget_gallery_imageview,
				tabsLayout, false);

		ImageView imageview1 = (ImageView) layout.findViewById(R.id.photo_img);
		// The exact label "location" shows the fixed location drawable instead of loading a file.
		if (imagePath.equals("location")) {

			imageview1.setImageResource(R.drawable.notice_post_location);
		} else {

			imageLoader.displayImage("file://" + imagePath, imageview1,
					displayOptions, fadeInListener);
		}

		ImageView deleteimg = (ImageView) layout
				.findViewById(R.id.delete_img);

		// Every delete button shares one listener, which receives the clicked delete view, not its
		// position.
		deleteimg.setOnClickListener(deleteClickListener);

		// From the loops, position equals the current child count, so items are appended in list
		// order.
		tabsLayout.addView(layout, position);
	}

	/**
	 * Setchildtab.
	 * 
	 * @param optionItems
	 *            the option items
	 */
	public void setchildtab(ArrayList<OptionItem> optionItems) {
		// Each call rebuilds the strip from scratch; tabCount keeps the size of the last list.
		tabsLayout.removeAllViews();

		tabCount = optionItems.size();

		for (int i = 0; i < tabCount; i++) {
			OptionItem tab = optionItems.get(i);
			addFileImage(i, tab.getLabel());
		}
	}

	/**
	 * Adds a read-only image without a delete button.
	 * 
	 * @param position
	 *            the position
	 * @param imagePath
	 *            the image path
	 */
	private void addReadOnlyImage(final int position, final String imagePath) {

		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View layout = mInflater.inflate(R.layout.widget_gallery_imageview,
				tabsLayout, false);

		ImageView imageview1 = (ImageView) layout.findViewById(R.id.photo_img);
		if (imagePath.equals("location")) {

			imageview1.setImageResource(R.drawable.notice_post_location);
		} else {

			// Paths are passed unchanged, so each must already carry its scheme.
			imageLoader.displayImage(imagePath, imageview1, displayOptions,
					fadeInListener);
		}

		ImageView deleteimg = (ImageView) layout
				.findViewById(R.id.delete_img);

		// The delete button is hidden, so deleteClickListener plays no part in this mode.
		deleteimg.setVisibility(View.GONE);

		tabsLayout.addView(layout, position);
	}

	/**
	 * Setchildtab edit.
	 * 
	 * @param optionItems
	 *            the option items
	 */
	public void setchildtabEdit(ArrayList<String> optionItems) {
		tabsLayout.removeAllViews();

		tabCount = optionItems.size();

		for (int i = 0; i < tabCount; i++) {
			addReadOnlyImage(i, optionItems.get(i));
		}
	}

}
