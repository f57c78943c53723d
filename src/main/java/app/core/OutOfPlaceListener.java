/*
 * Callbacks for out-of-place start and finish, overtime, and forgotten checks.
 */
package app.core;

public interface OutOfPlaceListener {	
	void onStartOutOfPlace();
	void onFinishOutOfPlace();	
	void onOverTime();
	void onForgotChecking();
}
