/*
 * Callback receiving the host wheel with its old and new range positions.
 */
package app.core;

public interface RangeListener {

	public void onRangeChanged(WheelView host, int oldRangePos, int newRangePos);

}
