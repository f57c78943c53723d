/*
 * Fills a ranking list, picking one row layout from the mode given at construction. Mode 1 uses
 * the attendance layout with medal marks. Modes 2 and 3 share the working layout, which has a rank
 * badge, department, name and time texts. Each row reads an ItemWrapper from the caller's list,
 * reuses recycled views through a holder kept in the view tag, and loads the face with the image
 * loader and display options inherited from ImageLoadingDefaults. Tapping a face opens the record
 * detail in the ActivityMain the adapter was built with.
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
import java.util.Calendar;
import java.util.Date;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class RankingAdapter extends BaseAdapter implements ImageLoadingDefaults {

    private final String tag = "AdapterMember_RankingSub";

    //모드(1.일찍출근, 2.일찍퇴근, 3.지각) 기본값 1
    private int mode = 1;

    //기본 Context (Activity)
    ActivityMain activity;

    //데이터 Array
    private ArrayList<ItemWrapper> items;

    /**
     * 생성자
     *
     * @param c      activity
     * @param arrays 데이터 Array
     * @param mode   모드(1.일찍출근, 2.일찍퇴근, 3.지각)
     */
    public RankingAdapter(Context c, ArrayList<ItemWrapper> arrays, int mode) {
        super();
        // The context must be an ActivityMain, or this cast throws ClassCastException. The
        // activity is used later for inflation, for resources and for the record-detail callback.
        this.activity = (ActivityMain) c;
        // The caller's list is kept as is, not copied, so getCount and getView read whatever the
        // list holds when they are called.
        this.items = arrays;
        this.mode = mode;
    }

    /**
     * Every row gets the same type, because the result depends only on mode and never on position.
     * Any mode other than 1, 2 and 3 falls back to type 0, the attendance layout.
     */
    @Override
    public int getItemViewType(int position) {

        if (mode == 1) { //일찍출근
            return 0;
        } else if (mode == 2) { //일찍퇴근
            return 1;
        } else if (mode == 3) { //지각
            return 2;
        } else {
            return 0;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Three types keep recycled views from crossing layouts, so the holder cast in getView
        // matches the inflated layout. Types returned above must stay within 0 to 2.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // position must be a valid index into items; an out-of-range index throws from
        // ArrayList.get.
        ItemWrapper item = items.get(position);
        AttendanceViewHolder vh1;
        WorkingViewHolder vh2;
        int type = getItemViewType(position);

        if (type == 0) { //일찍출근 view

            // A row is inflated only when no view is recycled. The holder caches the child views
            // so later binds skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_ranking_attendance, parent, false);
                vh1 = new AttendanceViewHolder();
                vh1.lineView = convertView.findViewById(R.id.adapterRankingAttendance_view_line);
                vh1.markImage = (ImageView) convertView.findViewById(R.id.adapterRankingAttendance_ImageView_mark);
                vh1.faceImage = (ImageView) convertView.findViewById(R.id.adapterRankingAttendance_ImageView_face);
                vh1.departmentText = (TextView) convertView.findViewById(R.id.adapterRankingAttendance_TextView_department);
                vh1.nameText = (TextView) convertView.findViewById(R.id.adapterRankingAttendance_TextView_name);
                // Keeps the clickable face image from taking focus away from the list row.
                vh1.faceImage.setFocusable(false);
                convertView.setTag(vh1);
            } else {
                // A recycled view of type 0 always carries an AttendanceViewHolder, because
                // getViewTypeCount keeps the layouts apart.
                vh1 = (AttendanceViewHolder) convertView.getTag();
            }

            // The divider is hidden only above the first row. Both branches set it because a
            // recycled view keeps its last visibility.
            if (position == 0) {
                vh1.lineView.setVisibility(View.GONE);
            } else {
                vh1.lineView.setVisibility(View.VISIBLE);
            }

            //1,2,3등
            if (position == 0) {
                vh1.markImage.setVisibility(View.VISIBLE);
                vh1.markImage.setImageResource(R.drawable.ranking_01);
            } else if (position == 1) {
                vh1.markImage.setVisibility(View.VISIBLE);
                vh1.markImage.setImageResource(R.drawable.ranking_02);
            } else if (position == 2) {
                vh1.markImage.setVisibility(View.VISIBLE);
                vh1.markImage.setImageResource(R.drawable.ranking_03);
            } else {
                // From fourth place on there is no mark. INVISIBLE, unlike GONE, keeps the mark's
                // space in the layout.
                vh1.markImage.setVisibility(View.INVISIBLE);
            }

            // A wrapper without a record leaves the row blank. The else branch clears each text
            // and the face so a recycled row shows none of the previous member's data.
            if (item.item != null) {
                vh1.departmentText.setText("" + item.item.remark);
                // The name line combines three record fields through LocaleTextFormatter.
                vh1.nameText.setText("" + LocaleTextFormatter.formatThreeParts(item.item.subtitle, item.item.memo, item.item.createdAt));

                try {
                    // Any exception from image loading is swallowed, so the row is still bound and
                    // returned.
                    imageLoader.displayImage(item.item.status, vh1.faceImage, displayOptions, null);
                } catch (Exception e) {
                }

            } else {
                vh1.departmentText.setText("");
                vh1.nameText.setText("");
                vh1.faceImage.setImageBitmap(null);
            }

            // A new listener is attached on every bind and replaces the one a recycled view held,
            // so a tap opens this position's record.
            vh1.faceImage.setOnClickListener(new AttendanceClickListener2(this, item));

        } else if (1 == type) { //일찍퇴근 view

            // Modes 2 and 3 inflate the same working layout; only what gets bound differs.
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_ranking_working, parent, false);
                vh2 = new WorkingViewHolder();
                vh2.lineView = convertView.findViewById(R.id.adapterRankingWorking_view_line);
                vh2.rankingText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_ranking);
                vh2.faceImage = (ImageView) convertView.findViewById(R.id.adapterRankingWorking_ImageView_face);
                vh2.departmentText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_department);
                vh2.nameText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_name);
                vh2.totalCountText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_extView_totalCount);
                vh2.averageText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_average);
                vh2.faceImage.setFocusable(false);
                convertView.setTag(vh2);
            } else {
                vh2 = (WorkingViewHolder) convertView.getTag();
            }

            if (position == 0) {
                vh2.lineView.setVisibility(View.GONE);
            } else {
                vh2.lineView.setVisibility(View.VISIBLE);
            }

            // This mode never shows the average text.
            vh2.averageText.setVisibility(View.GONE);

            //rank
            if ((position + 1) == 1) {
                // The rank is position plus one, and the first three places use their own string
                // resources. For example, position 0 formats rank1 with 1, and position 5 formats
                // rank with 6.
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank1), (position + 1)));
            } else if ((position + 1) == 2) {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank2), (position + 1)));
            } else if ((position + 1) == 3) {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank3), (position + 1)));
            } else {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank), (position + 1)));
            }

            if (position == 0) {
                vh2.rankingText.setBackgroundResource(R.drawable.icon_m_ranking1);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else if (position == 1) {
                vh2.rankingText.setBackgroundResource(R.drawable.icon_m_ranking2);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else if (position == 2) {
                vh2.rankingText.setBackgroundResource(R.drawable.icon_m_ranking3);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else {
                // Background 0 removes any top-three badge a recycled row still carries, and the
                // text color is reset for the same reason.
                vh2.rankingText.setBackgroundResource(0);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.font_color_3));
            }

            if (item.item != null) {
                vh2.departmentText.setText("" + item.item.remark);
                vh2.nameText.setText("" + LocaleTextFormatter.formatThreeParts(item.item.subtitle, item.item.memo, item.item.createdAt));

                // Cleared first, so the text stays empty when the time parse below fails.
                vh2.totalCountText.setText("");
                try {
                    // item.text is expected as "HH:mm". For example, "08:45" sets hour 8 and
                    // minute 45 on today's date. Text without ':' or with non-numeric parts
                    // throws, and the text view stays empty.
                    String[] myWorkTimeStrArray = item.text.split(":");
                    // Calendar.getInstance starts from the current date and time. Only hour and
                    // minute are replaced, so seconds and milliseconds come from now.
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(myWorkTimeStrArray[0]));
                    cal.set(Calendar.MINUTE, Integer.valueOf(myWorkTimeStrArray[1]));
                    Date date = new Date();
                    date.setTime(cal.getTimeInMillis());
                    String str = DateFormatter2.formatTime(activity, date, false);
                    // In this mode the formatted time goes into the total-count text, using the
                    // averageAttendWorkingHours template.
                    vh2.totalCountText.setText("" + String.format(activity.getString(R.string.averageAttendWorkingHours), str));
                } catch (Exception e) {
                }

                try {
                    imageLoader.displayImage(item.item.status, vh2.faceImage, displayOptions, null);
                } catch (Exception e) {
                }

            } else {
                vh2.departmentText.setText("");
                vh2.nameText.setText("");
                // averageText is cleared even though this mode keeps it hidden.
                vh2.averageText.setText("");
                vh2.totalCountText.setText("");
                vh2.faceImage.setImageBitmap(null);
            }

            vh2.faceImage.setOnClickListener(new WorkingClickListener(this, item));

        } else { //지각 view

            if (convertView == null) {
                // Late-arrival rows reuse the working layout and holder, but bind both the
                // total-count and the average texts.
                convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_ranking_working, parent, false);
                vh2 = new WorkingViewHolder();
                vh2.lineView = convertView.findViewById(R.id.adapterRankingWorking_view_line);
                vh2.rankingText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_ranking);
                vh2.faceImage = (ImageView) convertView.findViewById(R.id.adapterRankingWorking_ImageView_face);
                vh2.departmentText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_department);
                vh2.nameText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_name);
                vh2.totalCountText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_extView_totalCount);
                vh2.averageText = (TextView) convertView.findViewById(R.id.adapterRankingWorking_TextView_average);
                vh2.faceImage.setFocusable(false);
                convertView.setTag(vh2);
            } else {
                vh2 = (WorkingViewHolder) convertView.getTag();
            }

            if (position == 0) {
                vh2.lineView.setVisibility(View.GONE);
            } else {
                vh2.lineView.setVisibility(View.VISIBLE);
            }

            //rank
            if ((position + 1) == 1) {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank1), (position + 1)));
            } else if ((position + 1) == 2) {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank2), (position + 1)));
            } else if ((position + 1) == 3) {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank3), (position + 1)));
            } else {
                vh2.rankingText.setText(String.format(activity.getString(R.string.rank), (position + 1)));
            }

            // The top three places share one gray badge here, instead of the separate badges used
            // in mode 2.
            if (position < 3) {
                vh2.rankingText.setBackgroundResource(R.drawable.icon_m_ranking_gray);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.color_white));
            } else {
                vh2.rankingText.setBackgroundResource(0);
                vh2.rankingText.setTextColor(activity.getResources().getColor(R.color.font_color_3));
            }

            if (item.item != null) {
                vh2.departmentText.setText("" + item.item.remark);
                vh2.nameText.setText("" + LocaleTextFormatter.formatThreeParts(item.item.subtitle, item.item.memo, item.item.createdAt));
                // The late count is set before the time parse, so it still appears when item.text
                // cannot be parsed. For example, a count of 4 fills the allLate template with 4.
                vh2.totalCountText.setText("" + String.format(activity.getString(R.string.allLate), item.count));
                vh2.averageText.setText("");

                try {
                    // Same "HH:mm" parse as in mode 2. For example, "09:12" sets today's time to
                    // 9:12 before formatting. The count is written again with the same value, and
                    // averageText is filled only if parsing succeeds.
                    String[] myWorkTimeStrArray = item.text.split(":");
                    Calendar cal = Calendar.getInstance();
                    cal.set(Calendar.HOUR_OF_DAY, Integer.valueOf(myWorkTimeStrArray[0]));
                    cal.set(Calendar.MINUTE, Integer.valueOf(myWorkTimeStrArray[1]));
                    Date date = new Date();
                    date.setTime(cal.getTimeInMillis());
                    String str = DateFormatter2.formatTime(activity, date, false);
                    vh2.totalCountText.setText("" + String.format(activity.getString(R.string.allLate), item.count));
                    vh2.averageText.setText("" + String.format(activity.getString(R.string.averageAttendWorkingHours), str));
                } catch (Exception e) {
                }

                try {
                    imageLoader.displayImage(item.item.status, vh2.faceImage, displayOptions, null);
                } catch (Exception e) {
                }

            } else {
                vh2.departmentText.setText("");
                vh2.nameText.setText("");
                vh2.averageText.setText("");
                vh2.totalCountText.setText("");
                vh2.faceImage.setImageBitmap(null);
            }

            vh2.faceImage.setOnClickListener(new GrayRankClickListener(this, item));

        }

        // The returned view is either the recycled or the newly inflated row, now bound to this
        // position.
        return convertView;
    }

    /**
     * Holder cached in the tag of attendance rows (type 0).
     */
    static class AttendanceViewHolder {
        /*0.일찍출근*/

        //라인
        View lineView;

        //1,2,3등 마크
        ImageView markImage;

        //프로필사진
        ImageView faceImage;

        //부서
        TextView departmentText;

        //이름
        TextView nameText;
    }

    /**
     * Holder shared by both working-layout types, 1 and 2.
     */
    static class WorkingViewHolder {
        /*1.일찍퇴근, 2.지각*/

        //라인
        View lineView;

        //랭크
        TextView rankingText;

        //프로필사진
        ImageView faceImage;

        //부서
        TextView departmentText;

        //이름
        TextView nameText;

        //전체횟수
        TextView totalCountText;

        //평균
        TextView averageText;

    }

    @Override
    public int getCount() {
        // The row count follows the list size directly, so an empty list shows no rows.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ItemWrapper itself, not its record.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so it changes whenever rows move.
        return position;
    }

}
