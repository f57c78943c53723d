/*
 * Translucent dialog that lists the shift items whose startMinute is 1 or 2 and lets the user pick
 * one. The constructor filters the input into a private list, and onCreate inflates the layout and
 * wires the views. The adapter calls back onItemSelected, which forwards the choice to the
 * listener given to setListener and then closes the dialog. Taps on the backdrop or the cancel
 * button close it without reporting anything.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import vh.frl.checman.R;

public class AttendanceEditDialog extends Dialog implements app.core.AttendanceEditListener {

    private Context context;
    private RelativeLayout rootLayout;
    private LinearLayout contentLayout;
    private ImageButtonIconText2 cancelButton;
    private ListView listView;

    /**
     * Filtered list built in the constructor. The caller's list is not changed, but the ShiftItem
     * objects are shared with it.
     */
    private ArrayList<ShiftItem> items;

    private AttendanceEditAdapter adapter;
    private app.core.AttendanceEditListener listener;

    /**
     * Public so callers can replace the backdrop handler. initViews reads it only once, in
     * onCreate, so a replacement must be in place before the dialog is first shown.
     */
    public View.OnClickListener rootClickListener = new AttendanceEditDismissListener(this);

    public void setListener(app.core.AttendanceEditListener listener) {
        this.listener = listener;
    }


    public AttendanceEditDialog(Context context, ArrayList<ShiftItem> attendance) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        items = new ArrayList<ShiftItem>();
        for (ShiftItem summary : attendance) {
            // Keeps only entries whose startMinute is exactly 1 or 2. For input startMinutes 0, 1,
            // 2, 5, the list holds the second and third items. An empty input gives an empty list.
            if (summary.startMinute == 1 || summary.startMinute == 2) {
                items.add(summary);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_attendance_edit);
        initViews();
    }

    private void initViews() {
        // Find Layouts
        rootLayout = (RelativeLayout) findViewById(R.id.widgetDialogAttendanceEdit_RelativeLayout_root);
        contentLayout = (LinearLayout) findViewById(R.id.widgetDialogAttendanceEdit_LinearLayout_content);

        // Find View Components
        listView = (ListView) findViewById(R.id.widgetDialogAttendanceEdit_ListView);
        cancelButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogAttendanceEdit_ImageButtonIconText_cancel);

        // Set Listeners
        rootLayout.setOnClickListener(rootClickListener);
        // Giving the content panel a click listener makes it consume taps inside the card, so only
        // taps outside it reach the root and dismiss.
        contentLayout.setOnClickListener(new AttendanceEditNoOpListener(this));

        listView.setDivider(null);
        // The dialog itself is passed as the adapter's callback, so selections come back through
        // onItemSelected below.
        adapter = new AttendanceEditAdapter(context, items, this);
        listView.setAdapter(adapter);

        cancelButton.setOnClickListener(new AttendanceEditCancelListener(this));
    }

    @Override
    public void onItemSelected(ShiftItem report) {
        // With no listener set, the selection is dropped but the dialog still closes.
        if (listener != null) {
            listener.onItemSelected(report);
        }
        dismiss();
    }
}
