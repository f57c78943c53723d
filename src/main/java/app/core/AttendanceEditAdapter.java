/*
 * List adapter for the attendance edit dialog. Each ShiftItem becomes a text row with its kind
 * label and its time. The row itself is the click target and passes its item to the dialog's
 * onItemSelected.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;

/**
 * One row per start (startMinute 1) or finish record: its kind and time. A tap hands the record to
 * the dialog.
 */
class AttendanceEditAdapter extends ArrayAdapter<ShiftItem> implements View.OnClickListener {
    private final AttendanceEditDialog dialog;

    AttendanceEditAdapter(Context context, ArrayList<ShiftItem> items, AttendanceEditDialog dialog) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.dialog = dialog;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        ShiftItem item = getItem(position);
        // Any startMinute other than 1, including 0, is labelled as leaving work.
        String kind = getContext().getString(item.startMinute == 1 ? R.string.startWork : R.string.leaveWork);
        // The time is stored as GMT text in the phone field; it is parsed and then formatted for
        // display on the device.
        view.setText(kind + "  " + DateFormatter2.formatShortDateTime(getContext(), DateUtils2.parseDateGmt(item.phone)));
        // The tag is set on every bind because a recycled row still carries the previous item's
        // tag; onClick reads this tag back.
        view.setTag(item);
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        dialog.onItemSelected((ShiftItem) v.getTag());
    }
}
