/*
 * Receives the working dialog's outcomes: check in or out at a record, out-of-place start or
 * finish, overtime, or a forgotten check.
 */
package app.core;

public interface WorkingActionListener {	
	void onStartOutOfPlace();
	void onCheckIn(ShiftRecord markerItem);
	void onFinishOutOfPlace();
	void onCheckOut(ShiftRecord markerItem);
	void onOverTime();
	void onForgotChecking();
}
