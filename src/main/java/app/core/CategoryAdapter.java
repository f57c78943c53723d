package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One row per category with its name in the device language. On the top level (depth 0) a
 * category that has sub-categories gets a trailing arrow.
 */
public class CategoryAdapter extends ArrayAdapter<LocalizedNode> {
	private final int depth;

	public CategoryAdapter(Context context, ArrayList<LocalizedNode> categories, int depth) {
		super(context, android.R.layout.simple_list_item_1, categories);
		this.depth = depth;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView view = (TextView) super.getView(position, convertView, parent);
		LocalizedNode category = getItem(position);
		boolean hasChildren = depth == 0 && category.children != null && category.children.size() > 0;
		view.setText(category.getLocalizedName() + (hasChildren ? "  >" : ""));
		return view;
	}
}
