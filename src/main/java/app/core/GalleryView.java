/*
 * A FrameLayout built only from code that inflates the gallery layout into itself. It implements
 * the pager page-change callbacks with empty bodies, so registering it with a ViewPager has no
 * effect.
 */
package app.core;

import android.support.v4.view.ViewPager;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import vh.frl.checman.R;

public class GalleryView extends FrameLayout implements ViewPager.OnPageChangeListener {
    private Context context;

    public GalleryView(Context context) {
        super(context);
        this.context = context;
        inflateLayout();
    }

    private void inflateLayout() {
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the layout's views directly as children.
        layoutInflater.inflate(R.layout.layout_gallery_view, this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int selectedPosition) {
    }
}
