package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Frame around a CustomViewPager child. Children are not clipped, so pages beside the current one
 * stay visible.
 */
public class TypeImageGallery extends FrameLayout {
    private CustomViewPager viewPager;

    public TypeImageGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = (CustomViewPager) getChildAt(0);
    }

    public CustomViewPager getViewPager() {
        return viewPager;
    }

    public CustomViewPager getGallery() {
        return viewPager;
    }
}
