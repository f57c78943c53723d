/*
 * List adapter that draws one row per ShiftRecord for the working-place settings list. Rows are
 * recycled through a ViewHolder stored as the view tag, so getView sets each view it touches for
 * both outcomes. A selected record starts a section with a header whose text depends on its type,
 * and the last row closes the list with bottom lines. A priority 1 row shows the CI image read
 * from the session when the adapter is built; other rows show an icon looked up in the
 * application's keyed items by the record's start and end hour.
 */
package app.core;

import android.content.Context;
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

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

public class WorkingPlaceAdapter3 extends BaseAdapter implements ImageLoadingDefaults {
    /**
     * Tag for the per-row log line in getView.
     */
    private final String logTag = "AdapterSetting_WorkingPlace";
    private Context context;
    /**
     * The caller's list is used as it is, so changes to it appear only after notifyDataSetChanged.
     */
    private ArrayList<ShiftRecord> workingPlaces;
    /**
     * Read once from the session here; a CI image changed later is not seen until a new adapter is
     * created.
     */
    private String ciImageUrl;

    public WorkingPlaceAdapter3(Context context, ArrayList<ShiftRecord> items) {
        this.context = context;
        workingPlaces = items;
        ciImageUrl = UserSession.getCurrentUser(this.context).ciImage;
    }

    /**
     * Caches a row's child views so findViewById runs only when that row is first inflated.
     */
    private class ViewHolder {
        private RelativeLayout topLineWave;
        private LinearLayout headerBox;
        private TextView headerText;
        private View topLine;
        private ImageView iconImage, ciImage;
        private TextView titleText;
        private TextView addressText;
        private View bottomLine;
        private RelativeLayout bottomLineGrayWave;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflated with attachToRoot false because the list view adds the row itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_setting_working_place_row, parent, false);
            holder = new ViewHolder();

            holder.topLineWave = (RelativeLayout)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_RelativeLayout_topLineWave);
            holder.headerBox = (LinearLayout)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_LinearLayout_headerBox);
            holder.headerText = (TextView)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_header);
            holder.topLine = convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_view_topLine);
            holder.iconImage = (ImageView)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_ImageView_icon);
            holder.ciImage = (ImageView)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_ImageView_ciImage);
            holder.titleText = (TextView)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_title);
            holder.addressText = (TextView)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_TextView_adress);
            holder.bottomLine = convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_view_bottomLine);
            holder.bottomLineGrayWave = (RelativeLayout)convertView.findViewById(R.id.adapterSettingWorkingPlaceRow_RelativeLayout_bottomLineGrayWave);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }

        // A selected record marks the first row of a section: it shows the header and, except on
        // row 0, the wave above it. For example, with rows 0 and 2 selected, row 0 shows a header
        // without a wave and row 2 shows both.
        if(workingPlaces.get(position).selected) {
            if(position == 0) holder.topLineWave.setVisibility(View.GONE);
            else holder.topLineWave.setVisibility(View.VISIBLE);
            holder.headerBox.setVisibility(View.VISIBLE);

            // Type 1 picks the official place header; any other type picks the checked-in header.
            if(workingPlaces.get(position).type == 1) holder.headerText.setText(R.string.workingPlace_officialPlace);
            else holder.headerText.setText(R.string.workingPlace_placeCheckedin);
        } else {
            // These are hidden explicitly because a recycled view may still show them from a
            // selected row.
            holder.topLineWave.setVisibility(View.GONE);
            holder.headerBox.setVisibility(View.GONE);
        }
        // Only the last row, at position getCount()-1, shows the bottom line and the gray wave;
        // with 3 rows that is position 2.
        if(position == (getCount()-1)) {
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.bottomLineGrayWave.setVisibility(View.VISIBLE);
        } else {
            holder.bottomLine.setVisibility(View.GONE);
            holder.bottomLineGrayWave.setVisibility(View.GONE);
        }

        AppLog.e(logTag, "category:" + workingPlaces.get(position).startHour + "/" + workingPlaces.get(position).endHour);
        // The ci image, or the ci placeholder without one, replaces the icon for priority 1 rows.
        if(workingPlaces.get(position).priority == 1) {
            holder.iconImage.setVisibility(View.GONE);
            holder.ciImage.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(ciImageUrl)) {
                // imageLoader and displayOptions come from ImageLoadingDefaults, since this class
                // does not declare them.
                imageLoader.displayImage(ciImageUrl, holder.ciImage, displayOptions, null);
                // Clears the placeholder background that a recycled row may carry over from the
                // no-image branch.
                holder.ciImage.setBackgroundResource(0);
            } else {
                // Without a URL the bitmap is cleared before the placeholder is set, so an image
                // left on a recycled row does not cover it.
                holder.ciImage.setImageBitmap(null);
                holder.ciImage.setBackgroundResource(R.drawable.icon_ci);
            }
        } else {
            holder.iconImage.setVisibility(View.VISIBLE);
            holder.ciImage.setVisibility(View.GONE);
            // The keyed items map may be null, so it is checked before get. The key is buildKey of
            // the record's start and end hour, and the found entry's shortName is passed to the
            // image loader as the image source.
            if(CMApplication.getInstance().getKeyedItems() != null && CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(workingPlaces.get(position).startHour, workingPlaces.get(position).endHour)) != null) {
                imageLoader.displayImage(CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(workingPlaces.get(position).startHour, workingPlaces.get(position).endHour)).shortName, holder.iconImage, displayOptions, null);
            } else {
                // When no entry matches, the icon is left empty rather than keeping a recycled
                // image.
                holder.iconImage.setImageBitmap(null);
            }
        }
        // Without extra data both texts are set to empty, so a recycled row does not show another
        // place's title or address.
        if(workingPlaces.get(position).extra != null) {
            holder.titleText.setText(""+workingPlaces.get(position).extra.title);
            // The address line is built from the same keyed items and hours, plus extra.address.
            holder.addressText.setText(AttendanceStateFormatter.formatNameWithNote(CMApplication.getInstance().getKeyedItems(), workingPlaces.get(position).startHour, workingPlaces.get(position).endHour, workingPlaces.get(position).extra.address));
        } else {
            holder.titleText.setText("");
            holder.addressText.setText("");
        }
        return convertView;
    }

    @Override
    public int getCount() {
        return workingPlaces.size();
    }

    @Override
    public Object getItem(int position) {
        return workingPlaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever the list is reordered.
        return position;
    }
}
