/*
 * Runs after the view is posted, once the button is laid out. It copies the button's declared
 * width and height onto root and the four text views, gives each text view the same side padding,
 * then asks all five to redraw.
 */
package app.core;

import android.content.res.Resources;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

/**
 * Applies the button's size and padding to its inner views once it is laid out.
 */
class LayoutWidthSyncRunnable implements Runnable {

	/** The button. */
	final CustomTextButton button;
	
	/**
	 * Instantiates a new layout width sync runnable.
	 *
	 * @param button the button
	 */
	LayoutWidthSyncRunnable(final CustomTextButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		// These are the declared layout values, so they can be MATCH_PARENT or WRAP_CONTENT rather
		// than pixel sizes.
		final RelativeLayout.LayoutParams lParams = new RelativeLayout.LayoutParams(button.getLayoutParams().width, button.getLayoutParams().height);
		

		button.setMininumWidth(button.root, lParams, button.getLayoutParams());
		button.setMininumWidth(button.disabledText, lParams, button.getLayoutParams());
		button.setMininumWidth(button.redText, lParams, button.getLayoutParams());
		button.setMininumWidth(button.blueText, lParams, button.getLayoutParams());
		button.setMininumWidth(button.whiteText, lParams, button.getLayoutParams());

		final Resources resource = button.context.getResources();
		// Only left and right get this padding; top and bottom stay zero.
		int padding = resource.getDimensionPixelSize(R.dimen.customText_margin);
		button.disabledText.setPadding(padding, 0, padding, 0);
		button.redText.setPadding(padding, 0, padding, 0);
		button.blueText.setPadding(padding, 0, padding, 0);
		button.whiteText.setPadding(padding, 0, padding, 0);

		// postInvalidate queues a redraw rather than drawing now.
		button.root.postInvalidate();
		button.disabledText.postInvalidate();
		button.redText.postInvalidate();
		button.blueText.postInvalidate();
		button.whiteText.postInvalidate();
	}
}
