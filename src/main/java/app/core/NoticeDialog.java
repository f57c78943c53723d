/*
 * Translucent notice dialog whose main button shows caller-supplied text and reports through a
 * DialogListener. The main button sends hide and cancel sends show, each followed by dismissal. A
 * root tap closes the dialog only while dismissable is true.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class NoticeDialog extends Dialog {

	private RelativeLayout rootLayout;
	DialogListener listener;
	private TextView mapLinkButton;
	private TextView cancelButton;
	/**
	 * Set by setListener and copied to the button once in initViews, so it must be supplied before
	 * the dialog is first shown.
	 */
	private String text;

	/**
	 * Starts true and is consulted only by the root tap handler.
	 */
	boolean dismissable = true;

	public NoticeDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_notice_common);

		initViews();
	}

	/**
	 * The listener is read per click, but the text is read only at creation, so call this before
	 * the first show.
	 */
	public void setListener(DialogListener listener, String text) {
		this.listener = listener;
		this.text = text;
	}

	private void initViews() {
		mapLinkButton = (TextView) findViewById(R.id.map_link_btn);
		mapLinkButton.setText(text);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);

		// Set Listeners
		mapLinkButton.setOnClickListener(new NoticeDialogMapLinkListener(this));
		cancelButton.setOnClickListener(new NoticeDialogCancelListener(this));

		rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogYesNo_RelativeLayout_root);
		rootLayout.setOnClickListener(new NoticeDialogDismissListener(this));
	}

}
