/*
 * Backs a ListView of help entries with one inflated row per HelpItem, and recycles rows through a
 * HelpViewHolder stored in the view's tag. Each bind sets the title and body text, shows the body
 * according to the item's selected flag, and hides the divider only on the top row.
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

/**
 * This is an expandable help list: each HelpItem shows its label as the title, and its value
 * only while selected.
 */
public class HelpListAdapter extends BaseAdapter {
    private final String tag = "AdapterSetting_ManageStaff";

    private Context context;
    private ArrayList<HelpItem> items;

    private ImageLoader2 imageLoader;

    public HelpListAdapter(Context context, ArrayList<HelpItem> items) {
        super();
        this.context = context;
        this.items = items;
        this.imageLoader = new ImageLoader2(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        HelpViewHolder holder;

        // Child views are inflated and looked up only for a new row; a recycled convertView
        // already holds its holder in its tag, which avoids repeated findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_help, parent, false);

            holder = new HelpViewHolder();
            holder.divider = convertView.findViewById(R.id.adapterSettingHelp_View_line);
            holder.title = (TextView) convertView.findViewById(R.id.adapterSettingHelp_TextView_title);
            holder.content = (TextView) convertView.findViewById(R.id.adapterSettingHelp_TextView_content);

            convertView.setTag(holder);
        } else {
            holder = (HelpViewHolder) convertView.getTag();
        }

        // Only the first row drops its divider, so no line is drawn above the top entry.
        if (position == 0) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        // Both branches set visibility, so a recycled row never keeps the expanded state of the
        // item it showed before.
        if (items.get(position).selected) {
            holder.content.setVisibility(View.VISIBLE);
        } else {
            holder.content.setVisibility(View.GONE);
        }

        // Both texts are set whether or not the body is visible, so expanding a recycled row never
        // shows an earlier item's value.
        holder.title.setText(items.get(position).label);
        holder.content.setText(items.get(position).value);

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
        // Ids are the list positions, so an item's id changes when the list is reordered.
        return i;
    }

    static class HelpViewHolder {
        View divider;
        TextView title, content;
    }

}
