/*
 * Backs a ListView of holidays with one row per HolidayRecord, showing the title and a formatted
 * date. The date is built on a Calendar from the record's fields: kind is the year when positive,
 * startDay is a one-based month and endDay is the day of the month. A positive kind gives a full
 * date. Otherwise the month and day are shown with an every-year label whose position depends on
 * the device language. Rows are recycled through a HolidayViewHolder kept in the view's tag.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import vh.frl.checman.R;

public class HolidayListAdapter extends BaseAdapter {
    private final String tag = "AdapterSetting_ManageStaff";

    private Context context;
    private ArrayList<HolidayRecord> items;

    private ImageLoader2 imageLoader;

    public HolidayListAdapter(Context context, ArrayList<HolidayRecord> items) {
        super();
        this.context = context;
        this.items = items;
        this.imageLoader = new ImageLoader2(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HolidayViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_setting_holiday_list_row, parent, false);

            holder = new HolidayViewHolder();
            holder.topLine = convertView.findViewById(R.id.fragmentSettingHolidayListRow_View_lineTop);
            holder.bottomLine = convertView.findViewById(R.id.fragmentSettingHolidayListRow_View_lineBottom);
            holder.title = (TextView) convertView.findViewById(R.id.fragmentSettingHolidayListRow_TextView_title);
            holder.days = (TextView) convertView.findViewById(R.id.fragmentSettingHolidayListRow_TextView_days);

            convertView.setTag(holder);
        } else {
            holder = (HolidayViewHolder) convertView.getTag();
        }

        // Only the last row shows its bottom line, which closes off the list; e.g. with 4 items
        // only position 3 matches.
        if (position == getCount() - 1) {
            holder.bottomLine.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
        }

        // The calendar starts at the current time, so when kind is 0 or less the current year and
        // time of day are kept and only the month and day change.
        Calendar cal = Calendar.getInstance();

        if (items.get(position).kind > 0) {
            cal.set(Calendar.YEAR, items.get(position).kind);
        }
        // Calendar months are zero-based, hence the minus one: startDay 3 and endDay 1 give March
        // 1.
        cal.set(Calendar.MONTH, items.get(position).startDay - 1);
        cal.set(Calendar.DATE, items.get(position).endDay);
        java.util.Date day = new java.util.Date();
        day.setTime(cal.getTimeInMillis());

        if (items.get(position).kind > 0) {
            holder.days.setText(DateFormatter2.formatFullDate(context, day));
        } else {
            // Korean places the every-year label before the month and day and other languages
            // place it after; the languages are compared by their display names in the default
            // locale.
            String local = Locale.getDefault().getDisplayLanguage();
            String korean = Locale.KOREAN.getDisplayLanguage();

            if (local.equals(korean)) {
                holder.days.setText(context.getString(R.string.everyYear) + " " + DateFormatter2.formatMonthDay(context, day));
            } else {
                holder.days.setText(DateFormatter2.formatMonthDay(context, day) + " " + context.getString(R.string.everyYear));
            }
        }

        // Concatenating with an empty string turns a null title into the text "null" rather than
        // passing null to setText.
        holder.title.setText("" + items.get(position).title);

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    static class HolidayViewHolder {
        View topLine, bottomLine;
        TextView title, days;
    }

}
