/*
 * Taps take the usual click path; after the view's own click handling runs, the registered
 * Refreshable's onRefresh is called and the normal result is returned.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen image that reports each tap to a Refreshable.
 */
public class ZoomImageView extends ImageView {
    private Refreshable clickListener;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouchImageViewClickListener(Refreshable listener) {
        clickListener = listener;
        // Setting a listener also makes the view clickable, so taps reach performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (clickListener != null) clickListener.onRefresh();
        return handled;
    }
}
