/*
 * Category tree node adding an id, an icon URL and child nodes.
 */
package app.core;

import java.util.ArrayList;

public class LocalizedNode extends Category {

    public int id = -1;
    public String iconUrl = "";
    public ArrayList<LocalizedNode> children = new ArrayList<>();
}
