/*
 * Serializable notice record that travels whole in Intent extras such as "cmnotice". Text fields
 * start empty and the two id fields start at -1, so unset text reads as empty rather than null.
 * The images and members lists start as empty lists, not null.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A notice in the board list. The detail screen adds respected, images, link, location and members.
 */
public class NoticeItem implements Serializable {
    /**
     * -1 is the default until a reply fills the item in.
     */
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
    public int respected;
    public ArrayList<String> images = new ArrayList<String>();
    public PlaceDetail link;
    public ShiftRecord location;
    public ArrayList<MemberEntry> members = new ArrayList<MemberEntry>();
}
