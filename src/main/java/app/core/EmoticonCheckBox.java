/*
 * Checkbox cell that shows one ScheduleRecord as an emoticon image with a caption, using the
 * shared check-box touch and state handling. The record passed to setEmoticon supplies both the
 * image and the caption text. The image is loaded through the imageLoader and displayOptions from
 * ImageLoadingDefaults.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Locale;

import vh.frl.checman.R;

public class EmoticonCheckBox extends CustomCheckBox implements ImageLoadingDefaults {

	private View rootView;
	public ImageView emoticonImage;
	private ScheduleRecord emoticon;
	
	public EmoticonCheckBox(Context context) {
		super(context);
		initView(context);
	}
	
	public EmoticonCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater inflater =
		        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.widget_checkbox_emoticon, this, false);
		addView(rootView);
		
		imageView 	  = (ImageView) rootView.findViewById(R.id.widgetCheckBoxEmoticon_bg);
		titleText 	  = (TextView)  rootView.findViewById(R.id.widgetCheckBoxEmoticon_TextView);
		emoticonImage = (ImageView) rootView.findViewById(R.id.widgetCheckBoxEmoticon_ImageView);
		
		// Unchecked uses background 0, which clears the selection frame. Both text colors are the
		// same, so only the frame changes when the box is checked.
		setStateColors(0,  R.drawable.emoticon_selection, R.color.font_color_gray_1, R.color.font_color_gray_1);
		setChecked(false);
		super.attachTouchListener(rootView);
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		// Clicks go to the inner view, which also carries the touch listener; that listener
		// returns false, so this click listener still runs.
		rootView.setOnClickListener(l);
	}

	public ScheduleRecord getEmoticon() {
		return emoticon;
	}
	
    public void setEmoticon(ScheduleRecord data) {
		emoticon = data;
		if (emoticon != null) {
			imageLoader.displayImage(emoticon.name, emoticonImage, displayOptions, null);
			Locale local = Locale.getDefault();
			// Compares language display names: a Korean default locale shows the description
			// field, and any other locale shows the color field.
			if (local.getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
				titleText.setText(emoticon.description);
			} else {
				titleText.setText(emoticon.color);
			}
		}
	}

}
