package app.core;

public interface RadioButtonListener {
	/**
	 * Gets the value the box was given with setRadioMode when it becomes checked.
	 */
	public void onRadioChecked(int value);
}
