/*
 * Animation listener for the category list. When the animation ends, it sets the view to GONE, so
 * it takes no layout space, and then clears the activity's animating flag. The start and repeat
 * hooks do nothing.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class HideViewAnimationListener implements Animation.AnimationListener {
	final ActivityCategoryList activity;
	private final View view;

	public HideViewAnimationListener(ActivityCategoryList activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
		ActivityCategoryList.setAnimating(activity, false);
	}
}
