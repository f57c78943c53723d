/*
 * Selectable entry with a code, label, value and hint, unselected by default.
 */
package app.core;

public class HelpItem {
    public int code = -1;
    public String label = "";
    public String value = "";
    public String hint = "";
    public boolean selected = false;
}
