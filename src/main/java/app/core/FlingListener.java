/*
 * Hands fling gestures to the owning ScrollController by starting its scroller from zero with the
 * negated velocity and unbounded Y limits, then posting a fling message for its handler to step;
 * drags are scrolled by the controller itself.
 */
package app.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

class FlingListener extends GestureDetector.SimpleOnGestureListener {

	final ScrollController owner;

	FlingListener(ScrollController controller) {
		owner = controller;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Scrolling is done in onTouchEvent()
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		owner.lastFlingY = 0;
		owner.scroller.fling(0, owner.lastFlingY, 0, (int)-velocityY, 0, 0, -Integer.MAX_VALUE, Integer.MAX_VALUE);
		// 0 = fling message
		owner.sendMessage(0);
		return true;
	}
}
