/*
 * Reveals the address search box when the placeholder address line is tapped, then focuses its
 * text field and asks for the soft keyboard.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import vh.frl.checman.activity.join.ActivityJoin_05_Map;

/**
 * The address line on the map opens the address search box with the keyboard up.
 */
public class FakeInputClickListener implements View.OnClickListener {
	final ActivityJoin_05_Map activity;

	public FakeInputClickListener(ActivityJoin_05_Map activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ActivityJoin_05_Map.getAddressBox(activity).setVisibility(View.VISIBLE);
		EditText input = ActivityJoin_05_Map.getAddressInput(activity).editText;
		// Focus comes first because showSoftInput only acts on the view that currently has focus.
		input.requestFocus();
		((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
	}
}
