/*
 * Translucent dialog with delete, cancel and an optional sujung button that reports the choice
 * through a Callback. setListener stores the callback and whether sujung is shown, and onCreate
 * inflates the layout and wires one listener class per button. Delete reports onSuccess, cancel
 * reports onFailure and sujung reports onCancel, each followed by dismissal. Backdrop taps close
 * it with no callback.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

public class DeleteDialog extends Dialog {

    /**
     * Package-private so the button listeners can read it when clicked. It may be null, which
     * skips the callback.
     */
    Callback listener;
    private boolean showSujung = true;

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ImageButtonIconText2 sujungButton;
    private ImageButtonIconText2 deleteButton;
    private ImageButtonIconText2 cancelButton;

    public View.OnClickListener rootClickListener = new DeleteDialogDismissListener(this);

    public DeleteDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Call this before the first show, because showSujung is read only once, in onCreate.
     */
    public void setListener(Callback listener, boolean showSujung) {
        this.listener = listener;
        this.showSujung = showSujung;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_delete);
        initViews();
    }

    private void initViews() {
        // Find ViewGroup
        rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogYesNo_RelativeLayout_root);
        contentLayout = (LinearLayout) findViewById(R.id.widgetDialogYesNo_LinearLayout_content);

        // Find View Components
        sujungButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogDelete_ImageButtonIconText_sujung);
        deleteButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogDelete_ImageButtonIconText_delete);
        cancelButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogDelete_ImageButtonIconText_cancel);
        if (this.showSujung) {
            sujungButton.setVisibility(View.VISIBLE);
        } else {
            // GONE removes the button from the layout, so it takes no space.
            sujungButton.setVisibility(View.GONE);
        }
        // Set Listeners
        rootLayout.setOnClickListener(rootClickListener);
        // The clickable content panel swallows taps inside the card, so they do not reach the root
        // dismiss handler.
        contentLayout.setOnClickListener(new DeleteDialogNoOpListener(this));
        sujungButton.setOnClickListener(new DeleteDialogSujungListener(this));
        deleteButton.setOnClickListener(new DeleteDialogDeleteListener(this));
        cancelButton.setOnClickListener(new DeleteDialogCancelListener(this));
    }

}
