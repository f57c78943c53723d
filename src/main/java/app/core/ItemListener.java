package app.core;

public interface ItemListener {
	/**
	 * Gets the host and the index of the row that was tapped.
	 */
	public void onItemChanged(WheelView host, int oldItemPos);
}
