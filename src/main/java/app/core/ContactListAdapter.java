/*
 * Renders DisplayItem rows from ItemArrayAdapter's list into the layoutResource layout, caching
 * each row's child views in a ViewHolder tag so recycled rows skip findViewById. A row shows a top
 * divider except at position 0, an optional section header, the display name, and for Contact
 * items a second line that is either a formatted phone number or the raw email.
 */
package app.core;

import android.content.Context;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import vh.frl.checman.R;

public class ContactListAdapter extends ItemArrayAdapter {

	public ContactListAdapter(Context context, int textViewResourceId, List<DisplayItem> list) {
		super(context, textViewResourceId, list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		// Only fresh inflations look up child views; the tag set below is what lets a recycled
		// view hand back its holder in the else branch.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(this.layoutResource, parent, false);

			holder = new ViewHolder();
			holder.divider = (View) convertView.findViewById(R.id.adapterContactItem_view_line);
			holder.sectionText = (TextView) convertView.findViewById(R.id.adapterContactItem_sectionTextView);
			holder.nickName = (TextView) convertView.findViewById(R.id.nickNameView);
			holder.fullName = (TextView) convertView.findViewById(R.id.fullNameView);

			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Visibility is set in both branches because a recycled view keeps whatever state its
		// previous position left.
		if (position == 0)
			holder.divider.setVisibility(View.GONE);
		else
			holder.divider.setVisibility(View.VISIBLE);

		DisplayItem item = getItem(position);

		if (this.hideSections)
			holder.sectionText.setVisibility(View.GONE);
		else {
			// The header appears only on the first row of a section, with its label derived from
			// this item's display name through sectionIndexer.
			if (sectionIndexer.isSectionStart(position)) {
				String sectionText = sectionIndexer.getSectionText(item.getDisplayName());

				holder.sectionText.setText(sectionText);
				holder.sectionText.setVisibility(View.VISIBLE);

			} else
				holder.sectionText.setVisibility(View.GONE);
		}

		String itemName = item.getDisplayName();
		holder.nickName.setText(itemName);

		if (item instanceof Contact) {
			Contact contact = (Contact) item;

			String subText = "";

			// Type 0 values are phone numbers and get formatted; any other type, such as 1 for
			// email, is shown exactly as stored.
			if (contact.getType() == 0)
				subText = SpanColorizer.formatPhoneNumber(contact.getNumber());
			else
				subText = contact.getNumber();

			holder.fullName.setText(subText);
		}

		return convertView;
	}

	@Override
	public void bindView(View view, DisplayItem item, int position) {
		View divider = view.findViewById(R.id.adapterContactItem_view_line);

		if (position == 0)
			divider.setVisibility(View.GONE);
		else
			divider.setVisibility(View.VISIBLE);

		View infoRowContainer = (View) view.findViewById(R.id.infoRowContainer);
		TextView emailView = (TextView) infoRowContainer.findViewById(R.id.fullNameView);
		TextView nameView = (TextView) infoRowContainer.findViewById(R.id.nickNameView);
		nameView.setInputType(InputType.TYPE_CLASS_TEXT);
		nameView.setText(item.getDisplayName());

		if (item instanceof Contact) {
			Contact contact = (Contact) item;

			String subText = "";

			if (contact.getType() == 0)
				subText = SpanColorizer.formatPhoneNumber(contact.getNumber());
			else
				subText = contact.getNumber();

			emailView.setText(subText);
		}
	}

	static class ViewHolder {
		View divider;

		TextView sectionText;
		TextView nickName;
		TextView fullName;

		private ViewHolder() {
		}
	}
}
