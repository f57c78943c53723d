/*
 * Keeps two pools of item views removed from a WheelView's items layout: views whose index is
 * within the adapter or on a cyclic wheel, and the rest. The getters return views first-in,
 * first-out, or null when a pool is empty or not yet created.
 */
package app.core;

import android.view.View;
import android.widget.LinearLayout;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {

	private List<View> scrapViews;
	private List<View> recycledViews;
	private WheelView host;

	public ViewRecycler(WheelView host) {
		this.host = host;
	}

	public int removeOutOfRange(LinearLayout itemsLayout, int first, ItemRange range) {
		int index = first;
		// i advances only when a child is kept, since removal shifts the next child into slot i.
		// With first 5 and range 6 to 8, child 0 (index 5) is removed and first becomes 6.
		for (int i = 0; i < itemsLayout.getChildCount(); ) {
			if (!range.contains(index)) {
				recycleView(itemsLayout.getChildAt(i), index);
				itemsLayout.removeViewAt(i);
				if (i == 0) {
					first++;
				}
			} else {
				i++;
			}
			index++;
		}
		return first;
	}

	public View getScrapView() {
		return pollFromPool(scrapViews);
	}

	public View getRecycledView() {
		return pollFromPool(recycledViews);
	}

	public void clear() {
		if (scrapViews != null) {
			scrapViews.clear();
		}
		if (recycledViews != null) {
			recycledViews.clear();
		}
	}

	private List<View> addToPool(View view, List<View> pool) {
		if (pool == null) {
			pool = new LinkedList<View>();
		}
		pool.add(view);
		return pool;
	}

	private void recycleView(View view, int index) {
		int count = host.getViewAdapter().getItemsCount();

		boolean recycled;
		if ((index >= 0 && index < count) || host.isCyclic()) {
			int itemIndex = index;
			while (itemIndex < 0) {
				itemIndex += count;
			}
			itemIndex %= count;

			scrapViews = addToPool(view, scrapViews);
			recycled = false;
		} else {
			recycled = true;
		}

		if (recycled) {
			recycledViews = addToPool(view, recycledViews);
		}
	}

	private View pollFromPool(List<View> pool) {
		if (pool != null && pool.size() > 0) {
			View view = pool.get(0);
			pool.remove(0);
			return view;
		}
		return null;
	}

}
