/*
 * Shows a swipeable gallery of images whose paths come in the intent's "image_arr" list, starting
 * at the page given by "position" (0 when absent). Taps on the pager go to a toggle listener and
 * the header's left button goes to a close listener; both receive this activity, and getHeader
 * lets such code reach the header.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import java.util.ArrayList;

import app.core.CustomViewPager;
import app.core.GalleryCloseClickListener;
import app.core.HeaderLayout;
import app.core.ImageGalleryPagerAdapter;
import app.core.ViewToggleClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityImageGalleryViewer extends ActivitySuperCM {
    public final String logTag = "ActivityImageViewer"; //This is TAG for logging
    
    private CustomViewPager pager; //커스텀 뷰페이저.
    private ImageGalleryPagerAdapter pagerAdapter;
    private ArrayList<String> imagePaths;
    
    private HeaderLayout header;
    
    public static HeaderLayout getHeader(ActivityImageGalleryViewer activity) {
    	return activity.header;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_image_gallery);
        
        // 넘어온 사진들의 경로와 현재 사진 번호 넘어옴.
        Intent activityIntent = getIntent();
        int imgPosition = activityIntent.getIntExtra("position", 0);
        imagePaths = activityIntent.getStringArrayListExtra("image_arr");

        
        // view pager initialize
        pager = (CustomViewPager) findViewById(R.id.gallery_pager);
		pager.setOnClickListener(new ViewToggleClickListener(this));
        pagerAdapter = new ImageGalleryPagerAdapter(this, imagePaths);
        pager.setAdapter(pagerAdapter);
        // Called after setAdapter so that the index refers to the adapter's pages.
        pager.setCurrentItem(imgPosition); //현재 사진 번호로 시작.
        
        header = (HeaderLayout) findViewById(R.id.activityImageViewer_WriteHeaderButtonGroup);
        header.leftButton.setOnClickListener(new GalleryCloseClickListener(this));
        
    }
}
