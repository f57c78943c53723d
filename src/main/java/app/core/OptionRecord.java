/*
 * Option entry with name, code, label, value and hint text plus index, parent, depth, order and
 * group; index, parent and group start at -1.
 */
package app.core;

public class OptionRecord {

    public String name;

    public int index;

    public int parent;

    public int depth;

    public String code;

    public String label;

    public String value;

    public String hint;

    public int order;

    public int group;

    {
        name = "";
        index = -1;
        parent = -1;
        depth = 0;
        code = "";
        label = "";
        value = "";
        hint = "";
        order = 0;
        group = -1;
    }

}
