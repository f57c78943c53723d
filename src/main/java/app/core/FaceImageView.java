/*
 * A compound view showing a face image with an optional emoticon overlay and a separate emoticon
 * tap target, inflated from a layout. The emoticon is loaded through the imageLoader and
 * displayOptions inherited from ImageLoadingDefaults. The emoticon and its tap target are always
 * shown or hidden together. The single-argument constructor skips initViews, so the view fields
 * stay null and the null-guarded setters then return without effect.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

public class FaceImageView extends RelativeLayout implements ImageLoadingDefaults {
	protected Context context;
	/**
	 * Public so callers can work on the face and emoticon images directly.
	 */
	public ImageView faceImage, emoticonImage;
	private ImageView emoticonClickImage, backgroundImage;
	
	public FaceImageView(Context context){
		super(context);
		this.context = context;
	}
	
	public FaceImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews(context);
	}	
	
	private void initViews(Context context){
		LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without attaching and then added, so the layout's root becomes this view's only
		// child.
		View view = layoutInflater.inflate(R.layout.widget_imageview_face, this, false);
		addView(view);
		
		faceImage = (ImageView)view.findViewById(R.id.widgetImageViewFace_ImageView_faceImage);	
		emoticonImage = (ImageView)view.findViewById(R.id.widgetImageViewFace_ImageView_emoticon);
		emoticonClickImage = (ImageView)view.findViewById(R.id.widgetImageViewFace_ImageView_emoticonClick);	
		backgroundImage = (ImageView)view.findViewById(R.id.widgetImageViewFace_ImageView_background);	
	}
	
	public void setEmoticonImagePath(String path){
		if(emoticonImage == null) return;		

		// A null or empty path hides both the emoticon and its tap target. Otherwise the image is
		// handed to the loader with no listener and both are shown.
		if(SpanColorizer.isNullOrEmptyString(path)){
			emoticonImage.setVisibility(View.GONE);
			emoticonClickImage.setVisibility(View.GONE);
		}else{
			imageLoader.displayImage(path, emoticonImage, displayOptions, null);
			emoticonImage.setVisibility(View.VISIBLE);
			emoticonClickImage.setVisibility(View.VISIBLE);
		}
	}
	
	public void hideEmoticon(){
		emoticonImage.setVisibility(View.GONE);
		emoticonClickImage.setVisibility(View.GONE);
	}
	
	public void setOnFaceClicked(OnClickListener clicker){
		if(faceImage == null) return;
		// Clicks on the face image only; the emoticon target has its own listener.
		faceImage.setOnClickListener(clicker);
	}	
	
	public void setOnEmoticonClicked(OnClickListener clicker){
		if(emoticonClickImage == null) return;
		emoticonClickImage.setOnClickListener(clicker);
	}
}
