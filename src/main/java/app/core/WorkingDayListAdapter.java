/*
 * Supplies list rows that each show the message text of one CodeMessage from the given list. A row
 * is inflated only when no recycled view is offered. Its divider and text views are kept in a
 * ViewHolder stored as the view's tag, which later reuse reads back. The first row hides its
 * divider while every other row shows it.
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

public class WorkingDayListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CodeMessage> days;

    private final String tag = "AdapterWriteShare";

    static class ViewHolder {
        View lineView;
        TextView dayNameView;
    }

    public WorkingDayListAdapter(Context context, ArrayList<CodeMessage> days) {
        super();
        this.context = context;
        this.days = days;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_workingday_picker_list_row, parent, false);
            holder = new ViewHolder();
            holder.lineView = convertView.findViewById(R.id.activityWorkingdayPickerListRow_view_line);
            holder.dayNameView = (TextView)convertView.findViewById(R.id.activityWorkingdayPickerListRow_TextView_dayOfWeekName);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Setting both states stops a recycled row from keeping the divider state of its previous
        // position.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
        }

        holder.dayNameView.setText(days.get(position).message);

        return convertView;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        return days.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes if days is reordered.
        return position;
    }
}
