/*
 * List adapter that renders each NoticeMember as a row with a face image and a formatted name,
 * reusing inflated rows through a view holder stored in the view tag.
 */
package app.core;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class NoticeMembersAdapter extends BaseAdapter implements ImageLoadingDefaults {
	private final String tag = "AdapterNoticeDetailMembers";

	private ActivityMain activity;
	private ArrayList<NoticeMember> items;
	
	public NoticeMembersAdapter(Context ctx, ArrayList<NoticeMember> data) {
		// The context must be an ActivityMain or this cast throws.
		activity = (ActivityMain)ctx;
		items = data;
	}
	@Override
	public Object getItem(int position) {
		
		return getMember(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        final NoticeMember member;

        member = items.get(position);
		View view;
		final NoticeMembersViewHolder holder;
		
		// A view is inflated only when the list has none to recycle; otherwise the holder saved in
		// the tag avoids repeated findViewById lookups.
		if (convertView == null) {
			view = LayoutInflater.from(activity).inflate(R.layout.adapter_notice_detail_members_row,	parent, false);
			holder = new NoticeMembersViewHolder();
			holder.face = (ImageView) view.findViewById(R.id.face_img);
			holder.name = (TextView) view.findViewById(R.id.name_txt);
			holder.position = (TextView) view.findViewById(R.id.position_txt);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (NoticeMembersViewHolder) view.getTag();
		}
        Log.d("aaa","memberimg;"+member.imageUrl);
		// The image loader and display options come from ImageLoadingDefaults, shared with the
		// other adapters that implement it.
		imageLoader.displayImage(member.imageUrl, holder.face, displayOptions, null);

		// Names are passed as first, last, position. Adding the empty string makes the argument a
		// String whatever is returned.
		holder.name.setText(""+LocaleTextFormatter.formatThreeParts(member.firstName, member.lastName, member.position));

		return view;
	}

	/**
	 * Returns the member at position; an index outside the list makes the ArrayList throw.
	 */
	public NoticeMember getMember(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return items.size();
	}
	static class NoticeMembersViewHolder {
		ImageView face;
		TextView name;
		TextView position;
	}
}
