package app.core;

public interface ItemLifecycleListener {
	/**
	 * onItemAdded runs when the host starts scrolling and onItemRemoved when it has settled.
	 */
	public void onItemAdded(WheelView parent);
	public void onItemRemoved(WheelView parent);

}
