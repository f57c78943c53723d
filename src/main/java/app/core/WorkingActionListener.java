package app.core;

/**
 * Each callback is followed by the dialog closing itself.
 */
public interface WorkingActionListener {	
	void onStartOutOfPlace();
	void onCheckIn(MarkerItem markerItem);
	void onFinishOutOfPlace();
	void onCheckOut(MarkerItem markerItem);
	void onOverTime();
	void onForgotChecking();
}
