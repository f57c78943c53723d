/*
 * Translucent three-button dialog for link actions that reports through a StatusListener. The link
 * button sends onCancel, the thumbnail button sends onSuccess and cancel sends onComplete, each
 * followed by dismissal. A tap on the root layout closes the dialog only while dismissable is
 * true, and the flag starts true.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vh.frl.checman.R;

public class DeleteLinkDialog extends Dialog {

	private RelativeLayout rootLayout;
	/**
	 * Package-private for the button listener classes and read at click time, so it may be set
	 * before or after the dialog is shown.
	 */
	StatusListener listener;
	private TextView deleteLinkButton;
	private TextView deleteThumbnailButton;
	private TextView cancelButton;

	/**
	 * Checked only by the root tap handler; the three button handlers dismiss regardless of it.
	 */
	boolean dismissable = true;

	public DeleteLinkDialog(Context context) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.widget_dialog_delete_link);

		initViews();
	}

	public void setListener(StatusListener listener) {
		this.listener = listener;
	}

	private void initViews() {
		deleteLinkButton = (TextView) findViewById(R.id.delete_link_btn);
		deleteThumbnailButton = (TextView) findViewById(R.id.delete_thumnail_btn);
		cancelButton = (TextView) findViewById(R.id.cancel_btn);

		// Set Listeners
		deleteLinkButton.setOnClickListener(new DeleteLinkButtonListener(this));
		deleteThumbnailButton.setOnClickListener(new DeleteThumbnailListener(this));
		cancelButton.setOnClickListener(new DeleteLinkCancelListener(this));

		rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogYesNo_RelativeLayout_root);
		rootLayout.setOnClickListener(new DeleteLinkDismissListener(this));
	}

}
