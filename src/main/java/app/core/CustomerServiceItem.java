/*
 * Holds a name and label with a start and end index, all four set through the constructor.
 */
package app.core;

public class CustomerServiceItem {

    public int startIndex = -1;
    public int endIndex = -1;
    public String name = "";
    public String label = "";

    public CustomerServiceItem(int startIndex, int endIndex, String name, String label) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.name = name;
        this.label = label;
    }
}
