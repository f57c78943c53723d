/*
 * Makes a view visible when an attached animation starts; the end and repeat callbacks do nothing,
 * so the view stays visible afterwards.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

class VisibilityAnimationListener implements Animation.AnimationListener {
    private final View view;

    VisibilityAnimationListener(View v) {
        view = v;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
