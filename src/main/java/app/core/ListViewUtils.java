/*
 * Resizes a ListView so its height fits every adapter row plus the dividers between them. Each row
 * view is measured against the list's current width and the sum is written into its layout params.
 * A list with no adapter is left unchanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
			return;
		int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), 
				View.MeasureSpec.AT_MOST);
		
		int totalHeight = 0;
		View view = null;
		for (int i = 0; i < listAdapter.getCount(); i++) {
			view = listAdapter.getView(i, null, listView);
			// Measure this View block
			view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
			totalHeight += view.getMeasuredHeight();
		}
		
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// With n rows there are n - 1 dividers; max keeps an empty adapter from giving a negative
		// count.
		params.height = totalHeight + (listView.getDividerHeight() * 
				Math.max(0, listAdapter.getCount() - 1));
		
		listView.setLayoutParams(params);
		listView.requestLayout();
	} // end of setListViewHeightBasedOnChildren
}
