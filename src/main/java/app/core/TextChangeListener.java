package app.core;

/**
 * Listener for text changes of a {@link DeletableEditText}.
 */
public interface TextChangeListener {

	/**
	 * On text cleared.
	 */
	void onTextCleared();

	/**
	 * On text changed.
	 */
	void onTextChanged();

}
