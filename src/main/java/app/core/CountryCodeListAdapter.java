/*
 * Supplies one list row per LocalizedPair, each with a flag image and a title in the form
 * "localized(englishShort)". getView inflates a row only when no recycled view is offered. It then
 * caches the row's child views in a ViewHolder stored as the view's tag, so reused rows skip the
 * findViewById lookups. The flag URL comes from CountryList.flagUrl on koreanShort and is loaded
 * through the imageLoader and displayOptions inherited from ImageLoadingDefaults.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;

public class CountryCodeListAdapter extends BaseAdapter implements ImageLoadingDefaults {

    private Context context;
    private ArrayList<LocalizedPair>  countries;

    private final String tag = "AdapterCountryCodePicker";

    /**
     * Each freshly inflated row stores one of these with setTag, and the reuse branch relies on
     * getting it back from getTag.
     */
    static class ViewHolder {
        View emptyView, lineView;
        ImageView iconView;
        TextView titleView;
    }

    public CountryCodeListAdapter(Context context, ArrayList<LocalizedPair> countries) {
        super();
        this.context = context;
        this.countries = countries;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.activity_country_code_list_row, parent, false);
            holder = new ViewHolder();
            holder.emptyView = convertView.findViewById(R.id.activityCountryCodeListRow_View_empty);
            holder.lineView = convertView.findViewById(R.id.activityCountryCodeListRow_View_line);
            holder.iconView = (ImageView)convertView.findViewById(R.id.activityCountryCodeListRow_ImageView_icon);
            holder.titleView = (TextView)convertView.findViewById(R.id.activityCountryCodeListRow_TextView_title);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row shows the top spacer and hides the divider, and every later row does the
        // opposite, so no line appears above the first entry. Both views are set in each branch
        // because a recycled row may carry either state.
        if (position == 0) {
            holder.lineView.setVisibility(View.GONE);
            holder.emptyView.setVisibility(View.VISIBLE);
        } else {
            holder.lineView.setVisibility(View.VISIBLE);
            holder.emptyView.setVisibility(View.GONE);
        }

        // A pair with localized "A" and englishShort "B" shows "A(B)", with no space before the
        // parenthesis.
        holder.titleView.setText(countries.get(position).localized + "(" + countries.get(position).englishShort + ")");

        // 국가 코드로 국기 이미지 URL 을 만든다.
        String icon = CountryList.flagUrl(countries.get(position).koreanShort);
        imageLoader.displayImage(icon, holder.iconView, displayOptions, null);

        return convertView;
    }

    @Override
    public int getCount() {
        return countries.size();
    }

    @Override
    public Object getItem(int position) {
        return countries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids change when the list is reordered.
        return position;
    }
}
