/*
 * Backs a ListView that mixes staff member rows with activity log rows, and chooses the layout
 * from the payload type of each ResultHolder. Member rows show a photo, a bold name, an optional
 * group header and admin and activation icons. They also attach the delete, master and activation
 * listeners, which open confirmation dialogs and report the choice back through the shared
 * actionListener. Log rows show a key as the name and a relative time parsed from the value.
 * ResultHolder.id chooses the separator each row draws, and selected controls whether its header
 * is shown.
 */
package app.core;

import android.content.Context;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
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

public class StaffListAdapter extends BaseAdapter implements ImageLoadingDefaults {
    private final String tag = "AdapterMember_List";

    /**
     * Package-private so the dialog listeners can build dialogs and look up strings through it.
     */
    Context context;
    private ArrayList<ResultHolder> items;

    private ImageLoader2 imageLoader2;
    /**
     * Called by the confirm listeners: ConfirmDeleteClickListener skips its call when this is
     * null, while the activation and master confirmations call it directly.
     */
    SelectionListener actionListener;

    public StaffListAdapter(Context context, ArrayList<ResultHolder> items, SelectionListener actionListener) {
        super();
        this.context = context;
        this.items = items;
        this.imageLoader2 = new ImageLoader2(context);
        this.actionListener = actionListener;
    }

    /**
     * Returns 0 only for an OptionRecord payload; a null payload or any other type is type 1, the
     * log layout.
     */
    @Override
    public int getItemViewType(int position) {
        if(items.get(position).payload != null) {
            if(items.get(position).payload instanceof OptionRecord) {
                return 0;
            }

        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if(getItemViewType(position) == 0) {

            final OptionRecord member = (OptionRecord)items.get(position).payload;
            StaffViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_now_staff_list_row, parent, false);

                holder = new StaffViewHolder();
                holder.line1 = (View) convertView.findViewById(R.id.adapterSettingNowStaffListRow_view_line1);
                holder.waveWhiteLine2 = (RelativeLayout) convertView.findViewById(R.id.adapterSettingNowStaffListRow_RelativeLayout_waveWhiteLine2);
                holder.icon = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_icon);
                holder.delete = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_delete);
                holder.header = (TextView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_TextView_header);
                holder.name = (TextView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_TextView_name);
                holder.adminBox = (LinearLayout) convertView.findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_adminBox);
                holder.activationBox = (LinearLayout) convertView.findViewById(R.id.adapterSettingNowStaffListRow_LinearLayout_activationBox);
                holder.adminOn = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_adminOn);
                holder.adminOff = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_adminOff);
                holder.activationOn = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_activationOn);
                holder.activationOff = (ImageView) convertView.findViewById(R.id.adapterSettingNowStaffListRow_ImageView_activationOff);

                // A focusable child in a list row keeps the ListView from handling the row's own
                // click, so the delete icon is made non-focusable.
                holder.delete.setFocusable(false);

                convertView.setTag(holder);
            } else {
                holder = (StaffViewHolder) convertView.getTag();
            }

            // Separator by id: position 0 or id 1 shows none, 2 shows line1, 3 shows
            // waveWhiteLine2, and 4 or any other id shows none. Both views are set in every
            // branch, so a recycled row drops its previous separator.
            if (position == 0 || items.get(position).id == 1) {     // 첫번째 줄
                holder.line1.setVisibility(View.GONE);
                holder.waveWhiteLine2.setVisibility(View.GONE);
            } else if(items.get(position).id == 2){
                holder.line1.setVisibility(View.VISIBLE);
                holder.waveWhiteLine2.setVisibility(View.GONE);
            } else if(items.get(position).id == 3){
                holder.line1.setVisibility(View.GONE);
                holder.waveWhiteLine2.setVisibility(View.VISIBLE);
            } else if(items.get(position).id == 4){
                holder.line1.setVisibility(View.GONE);
                holder.waveWhiteLine2.setVisibility(View.GONE);
            } else {
                holder.line1.setVisibility(View.GONE);
                holder.waveWhiteLine2.setVisibility(View.GONE);
            }

            // When the row is selected, the header shows the member's name field; the "<team_etc>"
            // value is shown as the localized no-group label instead.
            if (items.get(position).selected) {
                holder.header.setVisibility(View.VISIBLE);
                if("<team_etc>".equals(member.name)) {
                    holder.header.setText(context.getString(R.string.noGroup));
                } else {
                    holder.header.setText(member.name);
                }
            } else {
                holder.header.setVisibility(View.GONE);
            }

            // 삭제 버튼
            holder.delete.setOnClickListener(new DeleteMemberClickListener(this, position));

            // 관리자 뷰
            holder.adminBox.setOnClickListener(new MasterToggleClickListener(this, member, position));

            // 활성화 뷰
            holder.activationBox.setOnClickListener(new ActivationToggleClickListener(this, member, position));

            // An empty hint clears the icon; without this, a recycled row would keep the previous
            // member's photo.
            if (!SpanColorizer.isNullOrEmptyString(member.hint)) {
                imageLoader.displayImage(member.hint, holder.icon, displayOptions, null);
            } else {
                holder.icon.setImageBitmap(null);
            }

            // 이름
            String delimiterName = String.format(context.getString(R.string.firstName_lastName), member.code, member.label);

            SpannableStringBuilder memberName = new SpannableStringBuilder(Html.fromHtml("<b>"+delimiterName+"</b>"));

            if (!TextUtils.isEmpty(member.value)) {
                memberName.append(" " + member.value);
            }

            holder.name.setText(memberName);


            // 관리자
            if (member.parent == 75 || member.parent == 99) {
                holder.adminOn.setVisibility(View.VISIBLE);
                holder.adminOff.setVisibility(View.GONE);
            } else {
                holder.adminOn.setVisibility(View.GONE);
                holder.adminOff.setVisibility(View.VISIBLE);
            }

            // 활성화
            if (member.depth == 1) {
                holder.activationOn.setVisibility(View.VISIBLE);
                holder.activationOff.setVisibility(View.GONE);
            } else {
                holder.activationOn.setVisibility(View.GONE);
                holder.activationOff.setVisibility(View.VISIBLE);
            }
        } else {
            // Any payload that is not an OptionRecord reaches this branch and is cast to KeyValue.
            KeyValue log = (KeyValue)items.get(position).payload;
            ActivityLogViewHolder holder;

            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_now_staff_list_row2, parent, false);

                holder = new ActivityLogViewHolder();
                holder.waveDarkLine3 = (RelativeLayout) convertView.findViewById(R.id.adapterSettingNowStaffListRow2_RelativeLayout_waveDarkLine3);
                holder.header= (TextView) convertView.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_header);
                holder.name = (TextView) convertView.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_name);
                holder.dateTime = (TextView) convertView.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_dateTime);

                convertView.setTag(holder);
            } else {
                holder = (ActivityLogViewHolder) convertView.getTag();
            }

            // Only id 4 draws the dark wave line; every other id hides it, so recycled rows are
            // reset.
            if (items.get(position).id == 4) {
                holder.waveDarkLine3.setVisibility(View.VISIBLE);
            } else {
                holder.waveDarkLine3.setVisibility(View.GONE);
            }

            if (items.get(position).selected) {
                holder.header.setVisibility(View.VISIBLE);
            } else {
                holder.header.setVisibility(View.GONE);
            }
            holder.name.setText(log.key);
            // value is parsed as a date and shown relative to the current time through
            // SpanColorizer.getRelativeTime.
            holder.dateTime.setText(SpanColorizer.getRelativeTime(context, DateFormatter2.parseDate(log.value)));
        }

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
        // Ids are the list positions, not stable across changes to the list.
        return i;
    }

    static class StaffViewHolder {
        View line1;
        RelativeLayout waveWhiteLine2;
        ImageView icon, delete, adminOn, adminOff, activationOn, activationOff;
        TextView header, name;
        LinearLayout adminBox, activationBox;
    }

    static class ActivityLogViewHolder {
        RelativeLayout waveDarkLine3;
        TextView header, name, dateTime;
    }

}
