/*
 * Displays one zoomable image from the intent's "PATH" value, with the "TITLE" text in the header.
 * It loads the image through the inherited imageLoader and displayOptions. Taps on the image and
 * the header's close button go to listeners constructed with this activity, and getHeader lets
 * them reach the header.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.ImageViewerCloseClickListener;
import app.core.ImageViewerToggleListener;
import app.core.ZoomImageView;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityImageViewer extends ActivitySuperCM implements ImageLoadingDefaults {
    public final String logTag = "ActivityImageViewer"; //This is TAG for logging
 
    final int maxWidth = 1280, maxHeight = 720;
    
    private ZoomImageView imageView;
    private HeaderLayout header;
    
    public static HeaderLayout getHeader(ActivityImageViewer activity) {
    	return activity.header;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_viewer);

        header = (HeaderLayout) findViewById(R.id.activityImageViewer_WriteHeaderButtonGroup);
        header.leftButton.setOnClickListener(new ImageViewerCloseClickListener(this));
		
        imageView = (ZoomImageView) findViewById(R.id.activityImageViewer_ImgViewTouch);
        imageView.setTouchImageViewClickListener(new ImageViewerToggleListener(this));
		
        Intent intent = getIntent();
		String imgUri = intent.getStringExtra("PATH");
		String title = intent.getStringExtra("TITLE");
		
		header.titleText.setText(title);
		// No loading listener is passed, so progress and failure of the load are not observed
		// here.
		imageLoader.displayImage(imgUri, imageView, displayOptions, null);
    }
}
