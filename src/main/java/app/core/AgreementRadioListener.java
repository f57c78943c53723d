/*
 * Selection listener on the agreement screen's options. Selecting an option turns the header's
 * right button blue, keeps its current text and wires it to the given Next listener.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityJoin_02_Agreement;

public class AgreementRadioListener implements IndexSelectListener {
	final ActivityJoin_02_Agreement activity;
	private final View.OnClickListener nextListener;

	public AgreementRadioListener(ActivityJoin_02_Agreement activity, View.OnClickListener nextListener) {
		this.activity = activity;
		this.nextListener = nextListener;
	}

	/**
	 * Checking the agreement enables Next.
	 */
	@Override
	public void onPageSelected(int index) {
		// The index is not read, so any selection enables Next.
		CustomTextButton next = ActivityJoin_02_Agreement.getHeaderGroup(activity).rightButton;
		next.setTextBlue(next.getText(), nextListener);
	}
}
