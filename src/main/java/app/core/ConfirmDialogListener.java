/*
 * A callback pair for a confirmation dialog: confirm or cancel.
 */
package app.core;

public interface ConfirmDialogListener {
	void onConfirm();
	void onCancel();
}
