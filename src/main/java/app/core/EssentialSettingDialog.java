/*
 * Translucent dialog with three stroke checkboxes and a cancel button that reports through an
 * OutOfPlaceListener. The constructor records which of the three options are off. onCreate
 * inflates the layout, sets each checkbox's starting state from those flags and only then attaches
 * one listener per checkbox. Unchecking a box fires that box's own listener method and closes the
 * dialog, cancel fires onForgotChecking, and a backdrop tap closes the dialog with no callback.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import vh.frl.checman.R;

public class EssentialSettingDialog extends Dialog {

    private final String tag = "DialogEssentionalSetting";
    /**
     * Package-private so the checkbox and cancel handlers can read it at event time. Null skips
     * the callback but not the dismissal.
     */
    OutOfPlaceListener listener;
    /**
     * When a flag is true, the matching box starts unchecked. The flags are set only through the
     * constructor and read once in initViews.
     */
    private boolean option1Off = false;
    private boolean option2Off = false;
    private boolean option3Off = false;

    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private StrokeCheckBox checkBox1;
    private StrokeCheckBox checkBox2;
    private StrokeCheckBox checkBox3;
    private ImageButtonIconText2 cancelButton;

    /**
     * Public and read once in initViews, so a replacement handler must be assigned before the
     * dialog is first shown.
     */
    public View.OnClickListener rootClickListener = new EssentialSettingDismissListener(this);

    public EssentialSettingDialog(Context context, boolean option1Off, boolean option2Off, boolean option3Off) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.option1Off = option1Off;
        this.option2Off = option2Off;
        this.option3Off = option3Off;
    }

    public void setListener(OutOfPlaceListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_essential_setting);
        initViews();
    }

    private void initViews() {
        // Find Layouts
        rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogEssentialSetting_RelativeLayout_root);
        contentLayout = (LinearLayout) findViewById(R.id.widgetDialogEssentialSetting_LinearLayout_content);

        // Find View Components
        checkBox1 = (StrokeCheckBox) findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_1);
        checkBox2 = (StrokeCheckBox) findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_2);
        checkBox3 = (StrokeCheckBox) findViewById(R.id.widgetDialogEssentialSetting_CheckBoxIconTextStroke_3);
        cancelButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogEssentialSetting_ImageButtonIconText_cancel);

        // An option that is on starts checked; an option that is off stays unchecked and only has
        // its pressed look refreshed. For flags false, true, false, the first and third boxes
        // start checked and the second does not.
        if (!option1Off) {
            checkBox1.setChecked(true);
        } else {
            checkBox1.updatePressedState();
        }

        if (!option2Off) {
            checkBox2.setChecked(true);
        } else {
            checkBox2.updatePressedState();
        }

        if (!option3Off) {
            checkBox3.setChecked(true);
        } else {
            checkBox3.updatePressedState();
        }

        // Set Listener
        rootLayout.setOnClickListener(rootClickListener);
        // The clickable content panel absorbs taps inside the card, so only outside taps reach the
        // root handler and dismiss.
        contentLayout.setOnClickListener(new EssentialSettingNoOpListener(this));
        // Listeners are attached only after the starting states are set above, so those setChecked
        // calls run while none of this dialog's stroke listeners is registered and do not close
        // the dialog.
        checkBox1.setCheckBoxStokeListener(new EssentialSettingCheckBox1Listener(this));
        checkBox2.setCheckBoxStokeListener(new EssentialSettingCheckBox2Listener(this));
        checkBox3.setCheckBoxStokeListener(new EssentialSettingCheckBox3Listener(this));
        cancelButton.setOnClickListener(new EssentialSettingCancelListener(this));
    }

}
