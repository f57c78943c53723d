package app.core;

import java.io.Serializable;

/**
 * A member who can be mentioned.
 */
public class NoticeMember implements Serializable {
    public int id;
    public String firstName = "";
    public String lastName = "";
    public String position = "";
    public String imageUrl = "";
}
