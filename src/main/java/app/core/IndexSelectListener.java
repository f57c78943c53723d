package app.core;

/**
 * Told by a CustomRadioGroup which of its buttons was checked, by position.
 */
public interface IndexSelectListener {
	public void onPageSelected(int index);
}
