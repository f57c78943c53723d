/*
 * Serializable member record; id and level start at -1, score and count at 0, and text fields
 * empty.
 */
package app.core;

import java.io.Serializable;

public class MemberRecord implements Serializable {

    public int id;

    public String name;

    public String address;

    public String phone;

    public String email;

    public int score;

    public int count;

    public int level;

    {
        id = -1;
        name = "";
        address = "";
        phone = "";
        email = "";
        score = 0;
        count = 0;
        level = -1;
    }

}
