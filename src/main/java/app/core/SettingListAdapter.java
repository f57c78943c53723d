/*
 * Backs the settings ListView and binds each CustomerServiceItem to a recycled row held in a
 * SettingListViewHolder tag. Besides the icon and two texts, each row toggles decorations by
 * position. A top info block appears only on the first row, and only when showTopInfo is set.
 * Every row except the last shows a divider, and the last row shows a bottom block instead. The
 * right side shows an icon, an update button or nothing, chosen from startIndex. New touch and
 * click listeners are attached on every bind.
 */
package app.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;

/**
 * Settings rows are driven by CustomerServiceItem fields: startIndex picks the right-side control, endIndex
 * is the icon resource id, and name and label fill the two texts.
 */
public class SettingListAdapter extends BaseAdapter {
    private final String tag = "AdapterSetting";

    Context context;
    private ArrayList<CustomerServiceItem> items;
    private boolean showTopInfo = false;

    private ImageLoader2 imageLoader;

    public SettingListAdapter(Context context, ArrayList<CustomerServiceItem> items, boolean showTopInfo) {
        super();
        this.context = context;
        this.items = items;
        this.showTopInfo = showTopInfo;
        this.imageLoader = new ImageLoader2(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        SettingListViewHolder holder;

        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_setting_list_row, parent, false);

            holder = new SettingListViewHolder();

            holder.topInfo = (LinearLayout) convertView.findViewById(R.id.fragmentSettingListRow_LinearLayout_topInfo);
            holder.dividerLine = (View) convertView.findViewById(R.id.fragmentSettingListRow_view_line1);
            holder.bottomRow = (RelativeLayout) convertView.findViewById(R.id.fragmentSettingListRow_RelativeLayout_line2);
            holder.icon = (ImageView) convertView.findViewById(R.id.fragmentSettingListRow_ImageView_icon);
            holder.title = (TextView) convertView.findViewById(R.id.fragmentSettingListRow_TextView_text1);
            holder.subtitle = (TextView) convertView.findViewById(R.id.fragmentSettingListRow_TextView_text2);
            holder.rightIcon = (ImageView) convertView.findViewById(R.id.fragmentSettingListRow_ImageView_right);
            holder.updateButton = (ImageButtonIconText2) convertView.findViewById(R.id.fragmentSettingListRow_ImageButtonIconText_update);

            convertView.setTag(holder);
        } else {
            holder = (SettingListViewHolder) convertView.getTag();
        }

        // Both branches set visibility, so a recycled first row loses the block when it is reused
        // further down.
        if (position == 0 && showTopInfo) {
            holder.topInfo.setVisibility(View.VISIBLE);
        } else {
            holder.topInfo.setVisibility(View.GONE);
        }

        // TouchConsumer returns true for every event, so the info block claims each touch it gets,
        // and the view's own touch handling does not run.
        holder.topInfo.setOnTouchListener(new TouchConsumer(this));


        // The last row hides the divider and shows the bottom block; e.g. with 5 items only
        // position 4 matches.
        if (position == getCount() - 1) {
            holder.dividerLine.setVisibility(View.GONE);
            holder.bottomRow.setVisibility(View.VISIBLE);
        } else {
            holder.dividerLine.setVisibility(View.VISIBLE);
            holder.bottomRow.setVisibility(View.GONE);
        }

        // The update button's listener is attached on every row, though the button is visible only
        // when startIndex is 9.
        holder.updateButton.setOnClickListener(new UpdateButtonClickListener(this));

        //right button changes according to startindex
        if(items.get(position).startIndex == 8){
            holder.rightIcon.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.GONE);
        } else if(items.get(position).startIndex == 9){ //업데이트 버튼 표시를 위해 updateButton 활용
            holder.rightIcon.setVisibility(View.GONE);
            holder.updateButton.setVisibility(View.VISIBLE);
        } else {
            holder.rightIcon.setVisibility(View.VISIBLE);
            holder.updateButton.setVisibility(View.GONE);
        }

        holder.icon.setImageResource(items.get(position).endIndex);
        holder.title.setText(items.get(position).name);
        holder.subtitle.setText(items.get(position).label);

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
        // Ids are the list positions, so they change when the list is reordered.
        return i;
    }

    static class SettingListViewHolder {
        LinearLayout topInfo;
        View dividerLine;
        RelativeLayout bottomRow;
        ImageView icon, rightIcon;
        TextView title, subtitle;
        ImageButtonIconText2 updateButton;
    }

}
