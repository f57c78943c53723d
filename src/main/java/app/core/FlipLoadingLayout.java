/*
 * Loading indicator that signals pull state by flipping its image half a turn and swaps the image
 * for text while refreshing. Two 150 ms rotations, whose direction follows the pull edge, are
 * started or cleared on imageView by the state callbacks. A loaded drawable gets a square view and
 * a matrix that centres and orients it for mode and orientation.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.core.PullToRefreshBase.Mode;
import app.core.PullToRefreshBase.Orientation;

@SuppressLint("ViewConstructor")
public class FlipLoadingLayout extends PullToRefreshLoadingLayout {

	private final Animation	flipInAnimation, flipOutAnimation;

	public FlipLoadingLayout(Context context, Mode mode, Orientation scrollDirection, TypedArray attrs) {
		super(context, mode, scrollDirection, attrs);

		// Pulling from the start flips counter-clockwise (-180), any other mode clockwise (180);
		// flipOut runs the same arc backwards.
		int rotateAngle = mode == Mode.PULL_FROM_START ? -180 : 180;

		flipInAnimation = new RotateAnimation(0, rotateAngle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipInAnimation.setInterpolator(INTERPOLATOR);
		flipInAnimation.setDuration(150);
		flipInAnimation.setFillAfter(true);

		flipOutAnimation = new RotateAnimation(rotateAngle, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		flipOutAnimation.setInterpolator(INTERPOLATOR);
		flipOutAnimation.setDuration(150);
		flipOutAnimation.setFillAfter(true);
	}

	@Override
	protected void onLoadDrawable(Drawable imageDrawable) {
		if (null != imageDrawable) {
			int dHeight = imageDrawable.getIntrinsicHeight();
			int dWidth = imageDrawable.getIntrinsicWidth();

			/*
			 * We need to set the width/height of the ImageView so that it is
			 * square with each side the size of the largest drawable dimension.
			 */
			ViewGroup.LayoutParams lp = imageView.getLayoutParams();
			// A 40x60 drawable gives a 60x60 view, leaving room to turn it a quarter without
			// clipping.
			lp.width = lp.height = Math.max(dHeight, dWidth);
			imageView.requestLayout();

			// Now we can apply the Matrix needed
			imageView.setScaleType(ImageView.ScaleType.MATRIX);

			Matrix matrix = new Matrix();
			// Translating first centres the drawable in the square before rotating about its
			// middle; for 40x60 that is a shift of (10, 0) and a pivot at (30, 30).
			matrix.postTranslate((lp.width - dWidth) / 2f, (lp.height - dHeight) / 2f);
			matrix.postRotate(getRotationAngle(), lp.width / 2f, lp.height / 2f);
			imageView.setImageMatrix(matrix);
		}
	}

	@Override
	protected void onPull(float scaleOfLayout) {
		// NO-OP
	}

	@Override
	protected void onReleaseToRefresh() {
		// Flips back only when the pull flip is current, so an unflipped image does not jump to
		// the rotated angle first.
		if (flipInAnimation == imageView.getAnimation()) {
			imageView.startAnimation(flipOutAnimation);
		}
	}

	@Override
	protected void onReset() {
		imageView.clearAnimation();
		imageView.setVisibility(View.INVISIBLE);

		headerText.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPullToRefresh() {
		imageView.startAnimation(flipInAnimation);
	}

	@Override
	protected void onRefreshing() {
		imageView.clearAnimation();
		headerText.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
	}

	@Override
	protected int getDefaultDrawableId() {
		return PullToRefreshResources.Drawables.default_ptr_flip;
	}
	private float getRotationAngle() {
		float angle = 0f;
		// Start edge: 270 degrees horizontal, 0 vertical; end edge: 90 horizontal, 180 vertical;
		// any other mode keeps 0.
		switch (mode) {
			case PULL_FROM_START:
				angle = orientation == Orientation.HORIZONTAL ? 270 : 0;
				break;
			case PULL_FROM_END:
				angle = orientation == Orientation.HORIZONTAL ? 90 : 180;
				break;
		}

		return angle;
	}
}
