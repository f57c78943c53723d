package app.core;

public interface ItemListener {
	/**
	 * Gets the host and the item position that was held before the change.
	 */
	public void onItemChanged(WheelView host, int oldItemPos);
}
