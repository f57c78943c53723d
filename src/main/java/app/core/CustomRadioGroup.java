package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Keeps one CustomCheckBox among its descendants checked. Boxes are collected in layout order when
 * inflation ends, or by build() after adding views in code; a box's position is its radio value.
 */
public class CustomRadioGroup extends LinearLayout implements RadioButtonListener {
	public ArrayList<CustomCheckBox> buttons = new ArrayList<CustomCheckBox>();
	private IndexSelectListener listener;
	private int checkedIndex = -1;

	public CustomRadioGroup(Context context) {
		super(context);
	}

	public CustomRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		build();
	}

	public void build() {
		buttons.clear();
		collect(this);
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setRadioMode(i);
			buttons.get(i).setRadioButtonListener(this);
		}
	}

	private void collect(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof CustomCheckBox) {
				buttons.add((CustomCheckBox) child);
			} else if (child instanceof ViewGroup) {
				collect((ViewGroup) child);
			}
		}
	}

	public void setRadioGroupListener(IndexSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * -1 while no box is checked.
	 */
	public int getCheckedIndex() {
		return checkedIndex;
	}

	@Override
	public void onRadioChecked(int value) {
		checkedIndex = value;
		for (int i = 0; i < buttons.size(); i++) {
			if (i != value && buttons.get(i).isChecked()) {
				buttons.get(i).setChecked(false);
			}
		}
		if (listener != null) {
			listener.onPageSelected(value);
		}
	}
}
