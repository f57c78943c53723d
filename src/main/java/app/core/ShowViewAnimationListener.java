/*
 * Animation listener for the category list that clears the activity's animating flag once the
 * animation ends. Start and repeat events do nothing.
 */
package app.core;

import android.view.animation.Animation;

import vh.frl.checman.activity.category.ActivityCategoryList;

public class ShowViewAnimationListener implements Animation.AnimationListener {
	final ActivityCategoryList activity;

	public ShowViewAnimationListener(ActivityCategoryList activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		ActivityCategoryList.setAnimating(activity, false);
	}
}
