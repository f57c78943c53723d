package app.core;

import java.io.Serializable;

/**
 * A comment with its writer and the mention it holds.
 */
public class Comment implements Serializable {
    public int id = -1;
    public int userId = -1;
    public String text = "";
    public String imageUrl = "";
    public String firstName = "";
    public String lastName = "";
    public String createdAt = "";
    public TextRange textRange;
}
