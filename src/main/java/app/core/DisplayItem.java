/*
 * Supplies the text that the list adapters display for an item.
 */
package app.core;

public interface DisplayItem {

	public String getDisplayName();

}
