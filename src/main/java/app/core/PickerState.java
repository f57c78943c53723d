/*
 * Picker's settings record plus visibility, enabled flag and selected position.
 */
package app.core;

public class PickerState {
    public DetailedRecord settings;
    public boolean visible = true;
    public boolean enabled = true;
    public int selected = 0;
}
