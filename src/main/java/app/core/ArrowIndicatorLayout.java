/*
 * Builds a framed arrow indicator for one pull edge with two animation layers: the frame slides in
 * or out from that edge, and the arrow inside rotates half a turn. The mode fixes the slide
 * animations, background and arrow direction at construction. Frame visibility is set by the slide
 * animation callbacks, and isShowing checks the running animation before visibility.
 */
package app.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.R;

@SuppressLint("ViewConstructor")
public class ArrowIndicatorLayout extends FrameLayout implements Animation.AnimationListener {

	private ImageView	arrowView;

	private Animation	slideInAnimation;
	private Animation	slideOutAnimation;

	private final Animation		rotateArrowDown;
	private final Animation		rotateArrowUp;

	public ArrowIndicatorLayout(Context context, Mode mode) {
		super(context);
		arrowView = new ImageView(context);

		Drawable arrowD = getResources().getDrawable(R.drawable.indicator_arrow);
		arrowView.setImageDrawable(arrowD);

		int padding = getResources().getDimensionPixelSize(R.dimen.indicator_internal_padding);
		arrowView.setPadding(padding, padding, padding, padding);
		addView(arrowView);

		int inAnimResId, outAnimResId;
		switch (mode) {
			case PULL_FROM_END:
				inAnimResId = R.anim.slide_in_from_bottom;
				outAnimResId = R.anim.slide_out_to_bottom;
				setBackgroundResource(R.drawable.indicator_bg_bottom);

				// Rotate Arrow so it's pointing the correct way
				arrowView.setScaleType(ImageView.ScaleType.MATRIX);
				Matrix matrix = new Matrix();
				// Rotating 180 degrees about the drawable's intrinsic centre flips the arrow in
				// place, e.g. a 24x24 arrow pivots at (12, 12); the MATRIX scale type is what
				// makes the image matrix apply.
				matrix.setRotate(180, arrowD.getIntrinsicWidth() / 2f, arrowD.getIntrinsicHeight() / 2f);
				arrowView.setImageMatrix(matrix);
				break;

			// Any other mode falls through to the top-edge setup.
			default:
			case PULL_FROM_START:
				inAnimResId = R.anim.slide_in_from_top;
				outAnimResId = R.anim.slide_out_to_top;
				setBackgroundResource(R.drawable.indicator_bg_top);
				break;
		}

		slideInAnimation = AnimationUtils.loadAnimation(context, inAnimResId);
		slideInAnimation.setAnimationListener(this);
		slideOutAnimation = AnimationUtils.loadAnimation(context, outAnimResId);
		slideOutAnimation.setAnimationListener(this);

		LinearInterpolator interpolator = new LinearInterpolator();
		rotateArrowDown = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateArrowDown.setInterpolator(interpolator);
		rotateArrowDown.setDuration(150);
		// Fill-after holds the final angle after the 150 ms turn instead of snapping back.
		rotateArrowDown.setFillAfter(true);

		rotateArrowUp = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateArrowUp.setInterpolator(interpolator);
		rotateArrowUp.setDuration(150);
		rotateArrowUp.setFillAfter(true);

	}

	public final boolean isShowing() {
		Animation currentAnim = getAnimation();
		if (null != currentAnim) {
			// During an animation only slide-in counts as showing, so a running slide-out reports
			// false while the frame is still visible.
			return slideInAnimation == currentAnim;
		}

		return getVisibility() == VISIBLE;
	}

	public void slideOut() {
		startAnimation(slideOutAnimation);
	}

	public void slideIn() {
		// Clearing any arrow rotation first makes the arrow reappear unrotated.
		arrowView.clearAnimation();
		startAnimation(slideInAnimation);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == slideOutAnimation) {
			arrowView.clearAnimation();
			// GONE waits for the slide-out's end, since onAnimationStart made the frame visible
			// for the whole slide.
			setVisibility(GONE);
		} else if (animation == slideInAnimation) {
			setVisibility(VISIBLE);
		}
		// Dropping the finished animation lets isShowing fall back to plain visibility.
		clearAnimation();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
		// NO-OP
	}

	@Override
	public void onAnimationStart(Animation animation) {
		setVisibility(VISIBLE);
	}

	public void rotateArrowDown() {
		arrowView.startAnimation(rotateArrowDown);
	}

	public void rotateArrowUp() {
		arrowView.startAnimation(rotateArrowUp);
	}
}
