package app.core;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * List adapter for DisplayItems sorted by name, with a section header on the first row of each
 * initial. Search mode hides the headers, since filtered rows are not grouped.
 */
public abstract class ItemArrayAdapter extends ArrayAdapter<DisplayItem> {
	protected int layoutResource;
	protected boolean hideSections = false;
	protected ItemSectionIndexer sectionIndexer;

	public ItemArrayAdapter(Context context, int textViewResourceId, List<DisplayItem> list) {
		super(context, textViewResourceId, list);
		layoutResource = textViewResourceId;
		sectionIndexer = new ItemSectionIndexer(list);
	}

	public void setSearchMode(boolean searchMode) {
		hideSections = searchMode;
	}

	public abstract void bindView(View view, DisplayItem item, int position);
}
