package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Vertical picker that shows the adapter's items in a column with the current one in the middle
 * band. Dragging and flinging go through ScrollController; on release the column settles on the
 * nearest item. Tapping another row reports that row to the ItemListeners.
 */
public class WheelView extends View implements ScrollController.ScrollListener {
	private static final int VISIBLE_ITEMS = 5;

	private ArrayWheelAdapter<?> adapter;
	private int currentItem = 0;
	private int itemHeight = 0;
	// Pixels the column is dragged away from currentItem; positive moves it down.
	private int scrollOffset = 0;
	private boolean scrolling = false;

	private LinearLayout itemsLayout;
	private int firstItem;
	private final ViewRecycler recycler = new ViewRecycler(this);
	private final ScrollController scroller;
	private final Paint linePaint = new Paint();

	private final ArrayList<RangeListener> rangeListeners = new ArrayList<RangeListener>();
	private final ArrayList<ItemListener> itemListeners = new ArrayList<ItemListener>();
	private final ArrayList<ItemLifecycleListener> lifecycleListeners = new ArrayList<ItemLifecycleListener>();

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new ScrollController(context, this);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.VERTICAL);
		linePaint.setColor(0xFFDDDDDD);
		linePaint.setStrokeWidth(2);
	}

	public ArrayWheelAdapter<?> getViewAdapter() {
		return adapter;
	}

	/**
	 * Keeps the current position, moved into the new item range.
	 */
	public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
		this.adapter = adapter;
		recycler.clear();
		itemsLayout.removeAllViews();
		int count = adapter == null ? 0 : adapter.getItemsCount();
		currentItem = Math.max(0, Math.min(currentItem, count - 1));
		requestLayout();
		invalidate();
	}

	public boolean isCyclic() {
		return false;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * Indexes outside the adapter are ignored. A change is reported to the RangeListeners; an
	 * animated one as the column passes each item.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		if (animated && itemHeight > 0) {
			scroller.startScroll((index - currentItem) * itemHeight + scrollOffset, 0);
			return;
		}
		int old = currentItem;
		currentItem = index;
		scrollOffset = 0;
		for (RangeListener l : rangeListeners) {
			l.onRangeChanged(this, old, index);
		}
		invalidate();
	}

	public void addRangeListener(RangeListener listener) {
		rangeListeners.add(listener);
	}

	public void addItemListener(ItemListener listener) {
		itemListeners.add(listener);
	}

	public void addLifecycleListener(ItemLifecycleListener listener) {
		lifecycleListeners.add(listener);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		layoutItems(width);
		int height = itemHeight * VISIBLE_ITEMS;
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
			height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec)
					: Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
		}
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (adapter == null || adapter.getItemsCount() == 0) {
			return;
		}
		layoutItems(getWidth());
		int top = (currentItem - firstItem) * itemHeight + (itemHeight - getHeight()) / 2;
		canvas.save();
		canvas.translate(0, scrollOffset - top);
		itemsLayout.draw(canvas);
		canvas.restore();
		int bandTop = (getHeight() - itemHeight) / 2;
		canvas.drawLine(0, bandTop, getWidth(), bandTop, linePaint);
		canvas.drawLine(0, bandTop + itemHeight, getWidth(), bandTop + itemHeight, linePaint);
	}

	/**
	 * Fills the column with the rows around currentItem, reusing rows that scrolled out, then
	 * measures it to learn the row height.
	 */
	private void layoutItems(int width) {
		if (adapter == null) {
			return;
		}
		int half = VISIBLE_ITEMS / 2 + 1;
		ItemRange range = new ItemRange(currentItem - half, half * 2 + 1);
		firstItem = recycler.removeOutOfRange(itemsLayout, firstItem, range);
		if (itemsLayout.getChildCount() == 0) {
			firstItem = range.getStart();
		}
		while (firstItem > range.getStart()) {
			firstItem--;
			itemsLayout.addView(itemView(firstItem), 0);
		}
		for (int i = firstItem + itemsLayout.getChildCount(); i <= range.getEnd(); i++) {
			itemsLayout.addView(itemView(i));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, width, itemsLayout.getMeasuredHeight());
		if (itemsLayout.getChildCount() > 0) {
			itemHeight = itemsLayout.getChildAt(0).getMeasuredHeight();
		}
	}

	private View itemView(int index) {
		if (index >= 0 && index < adapter.getItemsCount()) {
			return adapter.getItem(index, recycler.getScrapView(), itemsLayout);
		}
		return adapter.getEmptyItem(recycler.getRecycledView(), itemsLayout);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || adapter == null || itemHeight == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (event.getAction() == MotionEvent.ACTION_UP && !scrolling) {
			int distance = (int) event.getY() - getHeight() / 2;
			int rows = (distance + (distance > 0 ? itemHeight / 2 : -itemHeight / 2)) / itemHeight;
			int index = currentItem + rows;
			if (rows != 0 && index >= 0 && index < adapter.getItemsCount()) {
				for (ItemListener l : itemListeners) {
					l.onItemChanged(this, index);
				}
			}
		}
		return scroller.onTouchEvent(event);
	}

	@Override
	public void onStarted() {
		scrolling = true;
		for (ItemLifecycleListener l : lifecycleListeners) {
			l.onItemAdded(this);
		}
	}

	/**
	 * Every full row the column moves makes the neighbouring item current. At either end the
	 * column stops at the last item and only the leftover offset remains, which the settle pulls
	 * back.
	 */
	@Override
	public void onScroll(int distance) {
		if (itemHeight == 0) {
			return;
		}
		scrollOffset += distance;
		int rows = scrollOffset / itemHeight;
		int index = Math.max(0, Math.min(currentItem - rows, adapter.getItemsCount() - 1));
		rows = currentItem - index;
		int offset = scrollOffset - rows * itemHeight;
		if (index != currentItem) {
			setCurrentItem(index, false);
		}
		scrollOffset = Math.max(-getHeight(), Math.min(offset, getHeight()));
		invalidate();
	}

	@Override
	public void onFinished() {
		scrolling = false;
		scrollOffset = 0;
		invalidate();
		for (ItemLifecycleListener l : lifecycleListeners) {
			l.onItemRemoved(this);
		}
	}

	/**
	 * Settles on the row nearest the middle band.
	 */
	@Override
	public void onJustify() {
		int distance = -scrollOffset;
		if (scrollOffset > itemHeight / 2 && currentItem > 0) {
			distance = itemHeight - scrollOffset;
		} else if (scrollOffset < -itemHeight / 2 && currentItem < adapter.getItemsCount() - 1) {
			distance = -itemHeight - scrollOffset;
		}
		if (distance != 0) {
			scroller.startScroll(-distance, 0);
		}
	}
}
