package app.core;

import java.io.Serializable;

/**
 * A mention: where it stands in the text and whom it names.
 */
public class TextRange implements Serializable {
    public int length;
    public int location;
    public String firstName = "";
    public String lastName = "";
    public int userId;
}
