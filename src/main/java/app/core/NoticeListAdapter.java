/*
 * List adapter that renders each NoticeItem as a notice row. A row shows the author face, category
 * icon, formatted name, notice text, relative time with team names, like, reader and reply counts,
 * and on/off icons for link, photo and location. Unread rows get a different bubble background and
 * bold text, and views are reused through a view holder kept in the tag. Tapping a row opens the
 * notice detail and marks it read, while tapping the user box opens the author's profile. Both
 * listeners hold the row position and read items through this adapter.
 */
package app.core;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class NoticeListAdapter extends BaseAdapter implements ImageLoadingDefaults {

	private final String tag = "AdapterNoticeList";

	/**
	 * Package-visible, like items, so row click listeners can look up the item and navigate
	 * through the activity.
	 */
	ActivityMain activity;
	ArrayList<NoticeItem> items;
    private NoticeDeleteListener listener;

    private int currentUserId = -1;
    private int userLevel = 0;

	public NoticeListAdapter(Context ctx, ArrayList<NoticeItem> data, NoticeDeleteListener deleteListener) {
		// The context must be an ActivityMain; any other type makes this cast throw.
		activity = (ActivityMain)ctx;
		items = data;
        listener=deleteListener;

        currentUserId = UserSession.getCurrentUser(activity).idx;
        userLevel = UserSession.getCurrentUser(activity).flags;
	}
	@Override
	public Object getItem(int position) {

		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        View view;
		final NoticeListViewHolder holder;

		int type = getItemViewType(position);

		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.adapter_notice_list_row,  parent, false);
			holder = new NoticeListViewHolder();
			holder.noticeBox = (LinearLayout) view.findViewById(R.id.adapterNoticeListRow_LinearLayout_noticeBox);
			holder.userBox = (LinearLayout) view.findViewById(R.id.adapterNoticeListRow_LinearLayout_userBox);
			holder.face = (ImageView) view.findViewById(R.id.adapterNoticeListRow_ImageView_face);
			holder.categoryIcon = (ImageView) view.findViewById(R.id.adapterNoticeListRow_ImageView_categoryIcon);
			holder.name = (TextView) view.findViewById(R.id.adapterNoticeListRow_TextView_name);
			holder.notice = (TextView) view.findViewById(R.id.adapterNoticeListRow_TextView_notice);
			holder.time = (TextView) view.findViewById(R.id.adapterNoticeListRow_TextView_time);
			holder.readerNumber = (TextView)view.findViewById(R.id.adapterNoticeListRow_TextView_readerNumber);
			holder.replyNumber = (TextView)view.findViewById(R.id.adapterNoticeListRow_TextView_replyNumber);
			holder.respectCount = (TextView)view.findViewById(R.id.respectcounttxt);
			holder.linkIcon = (ImageView)view.findViewById(R.id.linkimg);
			holder.cameraIcon = (ImageView)view.findViewById(R.id.cameraimg);
			holder.locationIcon = (ImageView)view.findViewById(R.id.locationimg);
            holder.userBox.setFocusable(false); // To intercept the list tap.
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoticeListViewHolder) view.getTag();
		}
		
		
		
		// Only isRead equal to 1 counts as read. Any other value gets the unread bubble.
		if ( items.get(position).isRead==1){
			holder.noticeBox.setBackgroundResource(R.drawable.v2_notice_bubble);
		}else{
			holder.noticeBox.setBackgroundResource(R.drawable.v2_notice_bubble_notread);
		}
		int respectcount = items.get(position).likeCount;
		holder.respectCount.setText(Integer.toString(respectcount));
		
		// An index of 0 shows the off icon and any other value the on icon; imageCount and
		// locationIdx below follow the same rule.
		if (items.get(position).linkIdx == 0){
			holder.linkIcon.setImageResource(R.drawable.icon_notice_link_off);
		}else{
			holder.linkIcon.setImageResource(R.drawable.icon_notice_link_on);
		}
		if (items.get(position).imageCount == 0){
			holder.cameraIcon.setImageResource(R.drawable.icon_notice_camera_off);
		}else{
			holder.cameraIcon.setImageResource(R.drawable.icon_notice_camera_on);
		}
		if (items.get(position).locationIdx == 0){
			holder.locationIcon.setImageResource(R.drawable.icon_notice_location_off);
		}else{
			holder.locationIcon.setImageResource(R.drawable.icon_notice_location_on);
		}

        if (items.get(position).isRead == 1) { // Read
            holder.notice.setTypeface(null, Typeface.NORMAL);
        } else { // Unread
            holder.notice.setTypeface(null, Typeface.BOLD);
        }

        // Listeners are recreated on each bind so a recycled view never keeps an earlier row's
        // position.
        holder.userBox.setOnClickListener(new NoticeListProfileClickListener(this, position));

		imageLoader.displayImage(items.get(position).imageUrl, holder.face, displayOptions, null);
		imageLoader.displayImage(items.get(position).iconUrl, holder.categoryIcon, displayOptions, null);

		// Name parts are passed in first, last, position order.
		holder.name.setText(""+LocaleTextFormatter.formatThreeParts(items.get(position).firstName, items.get(position).lastName, items.get(position).position));
		holder.notice.setText(items.get(position).notice);

        // Set relative time and team names.
		holder.time.setText(TimeFormatter.formatRelativeTime(items.get(position).createdAt, activity) + " "+ items.get(position).teamNames);

        // For case when excess space.
		holder.time.setSelected(true);


		// Reader and reply counts come from the application singleton, keyed by notice id rather
		// than read from the item, and are filled into localized format strings.
		holder.readerNumber.setText(String.format(activity.getString(R.string.noticeList_readNumber), CMApplication.getInstance().getPrimaryCount(items.get(position).id)));
		holder.replyNumber.setText(String.format(activity.getString(R.string.noticeList_replyNumber), CMApplication.getInstance().getSecondaryCount(items.get(position).id)));
		
		// The whole row is clickable, while the user box, a clickable child, takes taps in its own
		// area for the profile instead.
		view.setOnClickListener(new NoticeListItemClickListener(this, position));

		return view;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	static class NoticeListViewHolder {
		LinearLayout userBox;
		LinearLayout noticeBox;
		ImageView face;
		TextView name;
		ImageView categoryIcon;
		TextView notice;
		TextView time;
		TextView replyNumber;
		TextView respectCount;
		TextView readerNumber;
		ImageView linkIcon;
		ImageView cameraIcon;
		ImageView locationIcon;
	}
}
