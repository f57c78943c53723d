/*
 * Serializable schedule entry with name, description and color text, an id starting at -1 and rank
 * at 0.
 */
package app.core;

import java.io.Serializable;

public class ScheduleRecord implements Serializable {

    public int id;

    public String name;

    public String description;

    public String color;

    public int rank;

    {
        id = -1;
        name = "";
        description = "";
        color = "";
        rank = 0;
    }

}
