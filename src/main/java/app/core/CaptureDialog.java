/*
 * Translucent action-sheet dialog with four buttons, one of them an optional delete button, that
 * reports the choice through a StatusListener. Callers set the listener and whether delete is
 * shown with setListener, and onCreate inflates the layout and wires one small listener class per
 * button. Each of those listeners calls a single listener method and closes the dialog. Backdrop
 * taps close it silently.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

public class CaptureDialog extends Dialog {

    /**
     * Package-private so the button listener classes can read it at click time. It may be null,
     * which skips the callback.
     */
    StatusListener listener;
    /**
     * Defaults to true. It is read once in initViews, so changing it after the dialog is first
     * shown does not change the button.
     */
    private boolean showDelete = true;

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ImageButtonIconText2 oneButton;
    private ImageButtonIconText2 albumButton;
    private ImageButtonIconText2 deleteButton;
    private ImageButtonIconText2 cancelButton;

    public View.OnClickListener rootClickListener = new CaptureDialogDismissListener(this);

    public CaptureDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }

    /**
     * Call this before the first show for showDelete to take effect, since onCreate runs on first
     * show. The listener itself is read per click and may be replaced at any time.
     */
    public void setListener(StatusListener listener, boolean showDelete) {
        this.listener = listener;
        this.showDelete = showDelete;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_capture);
        initViews();
    }

    private void initViews() {
        // Find Layouts
        rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogYesNo_RelativeLayout_root);
        contentLayout = (LinearLayout) findViewById(R.id.widgetDialogYesNo_LinearLayout_content);

        // Find View Components
        oneButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_1);
        albumButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_album);
        deleteButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_delete);
        cancelButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_cancel);

        if (this.showDelete) {
            deleteButton.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
            deleteButton.setVisibility(View.GONE);
        }
        // Set Listeners
        rootLayout.setOnClickListener(rootClickListener);
        contentLayout.setOnClickListener(new CaptureDialogNoOpListener(this));
        // Buttons map to callbacks as follows: the button with suffix 1 reports onFailure, album
        // reports onCancel, delete reports onSuccess and cancel reports onComplete. Each then
        // dismisses.
        oneButton.setOnClickListener(new CaptureDialogOneListener(this));
        albumButton.setOnClickListener(new CaptureDialogAlbumListener(this));
        deleteButton.setOnClickListener(new CaptureDialogDeleteListener(this));
        cancelButton.setOnClickListener(new CaptureDialogCancelListener(this));

    }

}
