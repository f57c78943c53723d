/*
 * Supplies list rows that each show one string from the given list. A row is inflated only when no
 * recycled view is offered. Its divider and text views are then cached in a ViewHolder set as the
 * view's tag, and a reused view gets them back from getTag. The first row hides its divider and
 * every other row shows it, so no line appears above the first entry.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;

public class PhoneNumberListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<String> items;

    private final String tag = "AdapterAddPhoneEmail";

    static class ViewHolder {
        View lineView;
        TextView textView;
    }

    public PhoneNumberListAdapter(Context context, ArrayList<String> items) {
        super();
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_join_add_employees_phone_number_list_row, parent, false);
            holder = new ViewHolder();
            holder.lineView = convertView.findViewById(R.id.activityJoinAddEmployeesPhoneNumberListRow_View_Line);
            holder.textView = (TextView)convertView.findViewById(R.id.activityJoinAddEmployeesPhoneNumberListRow_TextView);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Both states are set explicitly because a recycled view may come from the first position
        // or from a later one.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.textView.setText(items.get(position));

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids shift when items are inserted or removed.
        return position;
    }
}
