/*
 * Serializable record with id, name, address and two integer coordinates x and y.
 */
package app.core;

import java.io.Serializable;

public class SimpleRecord implements Serializable {

    public int id;

    public String name;

    public String address;

    public int x;

    public int y;

    {
        id = -1;
        name = "";
        address = "";
        x = 0;
        y = 0;
    }

    public SimpleRecord() {}

    /**
     * Sets all five fields; the no-argument form leaves id at -1 and x and y at 0.
     */
    public SimpleRecord(int newId, String n, String addr, int newX, int newY) {
        id = newId;
        name = n;
        address = addr;
        x = newX;
        y = newY;
    }

}
