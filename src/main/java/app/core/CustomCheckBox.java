/*
 * Base layout for toggleable widgets. A subclass inflates its own children, assigns imageView,
 * titleText and optionally stateView, stores its resources with setStateColors, calls setChecked
 * to paint the first look, and then calls attachTouchListener on its inner root. When a finger
 * lifts, the checked flag toggles, and each state change is painted by updateState. updateState
 * swaps the image background and text color, shows or hides stateView, and calls the listeners.
 * The radio listener hears only checks, while the check listener hears both checks and unchecks.
 * In mode 1 a checked box ignores touches, so only setChecked can clear it. Mode 2 previews the
 * opposite look while the finger is down.
 */
package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CustomCheckBox extends RelativeLayout {
	private final String tag = "CustomCheckBox";
	private RadioButtonListener radioListener;
	private CheckBoxStrokeListener checkListener;
	
	protected Context context;
	boolean checked;
	
	protected View stateView;
	protected ImageView imageView;
	public TextView titleText;
	public RelativeLayout rootLayout;
	
	private int normalBgResId;
	private int checkedBgResId;
	private int normalTextColor;
	private int checkedTextColor;
	
	private final int stateUnchecked = 0;
	private final int stateChecked   = 1;
	private final int stateRadio     = 2;
	// 0: check box, 1: radio, 2: radio that can be unchecked again
	int mode = 0;
	/**
	 * Passed to the radio listener on each checked repaint; it stays -1 unless one of the
	 * setRadioMode methods ran.
	 */
	private int radioValue = -1;
	
	public CustomCheckBox(Context context) {
		super(context);
		this.context = context;
		this.checked = false;
	}
	
	public CustomCheckBox(Context context, AttributeSet attr) {
		super(context, attr);
		this.context = context;
		this.checked = false;
	}
	
	public void setRadioButtonListener(RadioButtonListener l) {
		radioListener = l;
	}
	
	protected void setCheckBoxListener(CheckBoxStrokeListener l) {
		checkListener = l;
	}
	
	public void setRadioMode(int value) {
		mode = 1;
		radioValue = value;
	}
	
	public void setRadioMode_cancellable(int value) {
		mode = 2;
		radioValue = value;
	}
	
	
	/**
	 * Resource ids for the image background and text color in each state. A text color of 0 leaves
	 * the text color untouched, while a background of 0 clears the image background.
	 */
	protected void setStateColors(int bgU, int bgC, int textU, int textC) {
		normalBgResId   = bgU;   checkedBgResId = bgC;
		normalTextColor = textU; checkedTextColor = textC;
	}
	
	protected void attachTouchListener(View checkBoxView) {	//attach to root view
		checkBoxView.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (mode == 1 && checked)
					return true;

				if (event.getAction() == MotionEvent.ACTION_UP) {
					AppLog.e(tag, "ACTION_UP");
					toggle();
				} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
					AppLog.e(tag, "ACTION_DOWN");
					if (mode == 2) {
						updatePressedState();
					}
				} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
					AppLog.e(tag, "ACTION_CANCEL");
					updateState();
				}
				// Returning false lets the touched view's own handling, such as its click
				// listener, still run after this one.
				return false;
			}
		});
	}
	
	public boolean isChecked() {
		return checked;
	}
	
	public void setChecked(boolean isChecked) {
		// Stores the opposite value and then toggles, so updateState and the listeners always run
		// even when the state does not change. For example, setChecked(false) on an unchecked box
		// sets true, toggles back to false and repaints.
		this.checked = !isChecked;
		this.toggle();
	}

	public void toggle() {
		if (checked) {
			checked = false;
			updateState();
		} else {
			checked = true;
			updateState();
		}
	}

	public void updateState() {
		if (checked) {
			if (imageView != null) 	imageView.setBackgroundResource(checkedBgResId);
			if (titleText != null && checkedTextColor != 0) titleText.setTextColor(context.getResources().getColor(checkedTextColor));
			if (stateView != null) 	stateView.setVisibility(View.VISIBLE);
			//on change listener invoke
			if (checked && radioListener != null) {
				this.radioListener.onRadioChecked(radioValue);
			}
		} else {
			if (imageView != null) 	imageView.setBackgroundResource(normalBgResId);
			if (titleText != null && normalTextColor != 0) titleText.setTextColor(context.getResources().getColor(normalTextColor));
			if (stateView != null) 	stateView.setVisibility(View.GONE);
		}
		//on change listener invoke
		if (checkListener != null) {
			checkListener.onStateChanged(checked);
		}
	}

	/**
	 * Paints the look of the opposite state without changing checked or notifying anyone. The
	 * ACTION_UP toggle or ACTION_CANCEL repaint that follows replaces it.
	 */
	public void updatePressedState() {
		if (checked) { 
			if (imageView != null) 	imageView.setBackgroundResource(normalBgResId);
			if (titleText != null && normalTextColor != 0) titleText.setTextColor(context.getResources().getColor(normalTextColor));
		} else {
			if (imageView != null) 	imageView.setBackgroundResource(checkedBgResId);
			if (titleText != null && checkedTextColor != 0) titleText.setTextColor(context.getResources().getColor(checkedTextColor));
		}
	}
}
