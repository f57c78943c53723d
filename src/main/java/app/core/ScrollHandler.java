/*
 * Steps the controller's Scroller once per message and passes the change since the previous step
 * to the listener. It reposts the same message until the scroller is done, then justifies after a
 * fling or ends the session after a stop.
 */
package app.core;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {

	final ScrollController owner;

	ScrollHandler(ScrollController controller) {
		owner = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		owner.scroller.computeScrollOffset();
		int currY = owner.scroller.getCurrY();
		int delta = owner.lastFlingY - currY;
		owner.lastFlingY = currY;
		if (delta != 0) {
			owner.listener.onScroll(delta);
		}

		// scrolling is not finished when it comes to final Y
		// so, finish it manually
		if (Math.abs(currY - owner.scroller.getFinalY()) < 1) {
			currY = owner.scroller.getFinalY();
			owner.scroller.forceFinished(true);
		}
		if (!owner.scroller.isFinished()) {
			owner.handler.sendEmptyMessage(msg.what);
		}
		// 0 = fling message
		else if (msg.what == 0) {
			owner.finishScroll();
		}
		else {
			owner.notifyStop();
		}
	}
}
