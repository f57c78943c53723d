package app.core;

public interface ItemLifecycleListener {
	/**
	 * Both callbacks pass the host the item was added to or removed from.
	 */
	public void onItemAdded(WheelView parent);
	public void onItemRemoved(WheelView parent);

}
