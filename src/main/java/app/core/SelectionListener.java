/*
 * Declares three callbacks, each taking a position and two also taking a second position.
 */
package app.core;

public interface SelectionListener {
	public void onPageSelected(int position);

	public void onItemMoved(int position, int nextPosition);

	public void onItemRangeChanged(int position, int nextPosition);
}
