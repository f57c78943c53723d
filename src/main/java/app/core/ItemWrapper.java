/*
 * Wraps a WorkRecord, which starts null, together with text and a count.
 */
package app.core;

public class ItemWrapper {

    public WorkRecord item;

    // 內容
    public String text;

    public int count;

    {
        item = null;
        text = "";
        count = 0;
    }

}
