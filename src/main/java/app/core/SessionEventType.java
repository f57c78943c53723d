/*
 * Ten kinds of session event, from CREATE through INSTALL.
 */
package app.core;

enum SessionEventType {
	CREATE, START, RESUME, SAVE_INSTANCE_STATE, PAUSE, STOP, DESTROY, ERROR, CRASH, INSTALL
}
