package app.core;

import java.io.Serializable;

/**
 * A notice in the board list.
 */
public class NoticeItem implements Serializable {
    public int id = -1;
    public int userId = -1;
    public String firstName = "";
    public String lastName = "";
    public String position = "";
    public String title = "";
    public String titleKr = "";
    public String notice = "";
    public String createdAt = "";
    public String teamNames = "";
    public int likeCount;
    public int commentCount;
    public int linkIdx;
    public int imageCount;
    public int locationIdx;
    public int categoryIdx;
    public String iconUrl = "";
    public String imageUrl = "";
    public int isRead;
}
