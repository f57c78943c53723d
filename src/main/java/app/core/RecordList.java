/*
 * Titled list of OptionRecord items; the list starts empty.
 */
package app.core;

import java.util.ArrayList;

public class RecordList {

    public String title;

    public ArrayList<OptionRecord> items;

    {
        title = "";
        items = new ArrayList<>();
    }

}
