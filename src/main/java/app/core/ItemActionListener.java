/*
 * Row-position callbacks for requesting a check-in or check-out on an item.
 */
package app.core;

public interface ItemActionListener {
	void onCheckInRequested(int position);
	void onCheckOutRequested(int position);
}
