/*
 * Callback interface that receives a checkbox's checked state whenever that state is repainted.
 */
package app.core;

public interface CheckBoxStrokeListener {
	public abstract void onStateChanged(boolean isChecked);
}
