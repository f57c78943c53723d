/*
 * List adapter that renders each Comment as a row with the author's face image, the text with an
 * optional cyan-highlighted range, a relative time and a delete button. Rows reuse inflated views
 * through a view holder stored in the view tag. The delete button is shown to the comment's own
 * author and to any user whose level passes ProgressLevels.isAlmostComplete. Its click opens a
 * confirm dialog whose confirm button reaches the NoticeDeleteListener given here. Tapping the
 * face opens the author's profile through the activity.
 */
package app.core;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class NoticeCommentAdapter extends BaseAdapter implements ImageLoadingDefaults {
	private final String tag = "AdapterNoticeDetail";

	/**
	 * Package-visible so the click listeners can reach the activity for dialogs, strings and
	 * navigation.
	 */
	ActivityMain activity;
	private ArrayList<Comment> items;
    /**
     * Read by DeleteConfirmClickListener; when null, confirming a delete does nothing.
     */
    NoticeDeleteListener listener;
    private CommentActions clickHandler;

    private int currentUserId = -1;
    private int userLevel = 0;

    private NoticeDataSource dataSource;
	
	public NoticeCommentAdapter(Context ctx, ArrayList<Comment> data, NoticeDeleteListener deleteListener, CommentActions clickHandler, NoticeDataSource dataSource) {
		// The context must be an ActivityMain or this cast throws ClassCastException.
		activity = (ActivityMain)ctx;
		items = data;
        listener=deleteListener;
        this.clickHandler = clickHandler;
        this.dataSource = dataSource;

        // The user's id and flags are read once here, so session changes only take effect in a
        // newly built adapter.
        currentUserId = UserSession.getCurrentUser(activity).idx;
        userLevel = UserSession.getCurrentUser(activity).flags;
	}
	@Override
	public Object getItem(int position) {
		
		return getNotice(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	public int getViewTypeCount() {
		return 4;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final Comment n_announcement;

        n_announcement = items.get(position);
		View view;
		final NoticeCommentViewHolder holder;
		
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.adapter_notice_comment_row,	parent, false);
			holder = new NoticeCommentViewHolder();
			holder.face = (ImageView) view.findViewById(R.id.adapterNoticeCommentRow_ImageView_face);
            holder.notice = (TextView) view.findViewById(R.id.adapterNoticeCommentRow_TextView_notice);
            holder.closeButton = (RelativeLayout) view.findViewById(R.id.adapterNoticeCommentRow_ImageView_close);
            holder.time = (TextView) view.findViewById(R.id.adapterNoticeCommentRow_TextView_time);

            holder.face.setFocusable(false); // To intercept the list tap.

            holder.closeButton.setFocusable(false); // To intercept the list tap.

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoticeCommentViewHolder) view.getTag();
		}

        // Example: a user whose flags fail isAlmostComplete sees the button only on rows whose
        // userId equals their own id.
        if (!ProgressLevels.isAlmostComplete(userLevel) && currentUserId != n_announcement.userId) {
            holder.closeButton.setVisibility(View.GONE);
        } else {
            holder.closeButton.setVisibility(View.VISIBLE);
        }

        // New listeners are attached on every bind; otherwise a recycled view would keep the
        // previous row's comment and position.
        holder.face.setOnClickListener(new NoticeCommentProfileClickListener(this, n_announcement));
        holder.closeButton.setOnClickListener(new NoticeCommentDeleteClickListener(this, position));

		imageLoader.displayImage(n_announcement.imageUrl, holder.face, displayOptions, null);

        String noticeText = n_announcement.text;

        // Only the length characters from range.location are colored. setSpan throws
        // IndexOutOfBoundsException unless the range lies within the text.
        if (n_announcement.textRange != null) {
            TextRange range = n_announcement.textRange;

            SpannableStringBuilder builder = new SpannableStringBuilder(noticeText);
            int cyanColor = activity.getResources().getColor(R.color.color_cyan);

            // Example: text "@ab hi" with location 0 and length 3 colors "@ab". EXCLUSIVE_EXCLUSIVE
            // leaves text inserted at either edge uncolored.
            ForegroundColorSpan cyanSpan = new ForegroundColorSpan(cyanColor);

            // Make cyan for target region... Then set text.
            builder.setSpan(cyanSpan, range.location, range.location + range.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            holder.notice.setText(builder);
        } else {
            // Setting plain text also drops any span a recycled view showed for an earlier row.
            holder.notice.setText(n_announcement.text);
        }
		
		String time = TimeFormatter.formatRelativeTime(n_announcement.createdAt,	activity);
		
		holder.time.setText(time);

		return view;
	}

	public Comment getNotice(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	static class NoticeCommentViewHolder {
		ImageView face;
        TextView notice;
        RelativeLayout closeButton;
        TextView time;
	}
}
