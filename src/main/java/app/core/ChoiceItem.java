/*
 * Selectable list entry with a title and subtitle; position starts at 0 and selected at false.
 */
package app.core;

public class ChoiceItem {

    public ChoiceItem() {

    }

    public String title;

    public String subtitle;

    public int position;

    public boolean selected;

    {
        position = 0;
        selected = false;
    }

}
