/*
 * Wires the location dialog's buttons to MapDialogListener calls: edit location sends start, open
 * map sends pause and cancel sends stop, and each then closes the dialog. setListener may be
 * called at any time, since the handlers read the field when clicked rather than when wired.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

/**
 * Three-choice dialog reporting through MapDialogListener. A root tap closes it only while
 * dismissable is true.
 */
public class EditLocationDialog extends Dialog {

	private RelativeLayout rootLayout;
	/**
	 * Package-private so the handler classes can read it. Null skips the callback but not the
	 * dismissal.
	 */
	MapDialogListener listener;
	private TextView editLocationButton;
	private TextView openMapButton;
	private TextView cancelButton;

	/**
	 * Starts true and is consulted only by the root tap handler; the button handlers dismiss
	 * regardless.
	 */
	boolean dismissable = true;

	public EditLocationDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_edit_location);

		initViews();
	}

	public void setListener(MapDialogListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		editLocationButton = (TextView) findViewById(R.id.edit_location_btn);
		openMapButton = (TextView) findViewById(R.id.open_map_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);

		// Set Listeners
		editLocationButton.setOnClickListener(new EditLocationButtonListener(this));
		openMapButton.setOnClickListener(new OpenMapListener(this));
		cancelButton.setOnClickListener(new EditLocationCancelListener(this));

		rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogYesNo_RelativeLayout_root);
		rootLayout.setOnClickListener(new EditLocationDismissListener(this));
	}

}
