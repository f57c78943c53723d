/*
 * Turns touch events into scroll distances for a ScrollListener: drags are reported straight from
 * move events, while flings and timed scrolls run on a Scroller that ScrollHandler steps one
 * message at a time. The scrolling flag makes onStarted and onFinished fire once per session, and
 * finishScroll calls onJustify and posts a stop message whose handling ends the session.
 */
package app.core;

import android.content.Context;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScrollController {

	public interface ScrollListener {

		void onStarted();

		void onScroll(int distance);

		void onFinished();

		void onJustify();

	}

	private GestureDetector.SimpleOnGestureListener gestureListener = new FlingListener(this);
	private GestureDetector gestureDetector;
	ScrollListener listener;
	private Context context;
	Scroller scroller;
	int lastFlingY;
	private final int MSG_FLING = 0;
	private final int MSG_STOP = 1;
	private boolean scrolling;
	private float lastTouchY;
	Handler handler = new ScrollHandler(this);

	public ScrollController(Context context, ScrollListener listener) {
		gestureDetector = new GestureDetector(context, gestureListener);
		gestureDetector.setIsLongpressEnabled(false);

		scroller = new Scroller(context);

		this.listener = listener;
		this.context = context;
	}

	public void setInterpolator(Interpolator interpolator) {
		scroller.forceFinished(true);
		// Scroller takes its interpolator only at construction, so a new one replaces the old,
		// which is stopped first.
		scroller = new Scroller(context, interpolator);
	}

	public void startScroll(int distance, int time) {
		scroller.forceFinished(true);
		lastFlingY = 0;
		// A time of 0 falls back to 400 ms.
		scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
		sendMessage(MSG_FLING);
		notifyStart();
	}

	public void stopScroll() {
		scroller.forceFinished(true);
	}

	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchY = event.getY();
				scroller.forceFinished(true);
				// A new touch halts any running fling and drops queued messages.
				this.cancelMessages();
				break;

			case MotionEvent.ACTION_MOVE:
				// perform scrolling
				int distanceY = (int)(event.getY() - lastTouchY);
				// lastTouchY moves only once a whole pixel was reported, so smaller moves add up
				// until they reach one.
				if (distanceY != 0) {
					notifyStart();
					listener.onScroll(distanceY);
					lastTouchY = event.getY();
				}
				break;
		}

		// perform fling
		if (!gestureDetector.onTouchEvent(event)) {
			// An up event that the detector did not take as a fling is justified and stopped at
			// once.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				finishScroll();
			}
		}

		return true;
	}

	void sendMessage(int message) {
		cancelMessages();
		handler.sendEmptyMessage(message);
	}

	private void cancelMessages() {
		handler.removeMessages(MSG_FLING);
		handler.removeMessages(MSG_STOP);
	}

	final void finishScroll() {
		listener.onJustify();
		sendMessage(MSG_STOP);
	}

	private void notifyStart() {
		if (!scrolling) {
			scrolling = true;
			listener.onStarted();
		}
	}

	void notifyStop() {
		if (scrolling) {
			listener.onFinished();
			scrolling = false;
		}
	}

}
