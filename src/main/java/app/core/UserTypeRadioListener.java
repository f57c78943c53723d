package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_01_UserType;

/**
 * Selection listener on the user-type choice: each selection turns the header's right button blue
 * and binds the Next click listener that was passed in.
 */
public class UserTypeRadioListener implements IndexSelectListener {
	final ActivityJoin_01_UserType activity;
	private final View.OnClickListener nextListener;

	public UserTypeRadioListener(ActivityJoin_01_UserType activity, View.OnClickListener nextListener) {
		this.activity = activity;
		this.nextListener = nextListener;
	}

	/**
	 * Any choice enables Next.
	 */
	@Override
	public void onPageSelected(int index) {
		CustomTextButton next = ActivityJoin_01_UserType.getHeaderGroup(activity).rightButton;
		// Passing the button's current text back keeps its label unchanged; only the color and the
		// click handler change.
		next.setTextBlue(next.getText(), nextListener);
	}
}
