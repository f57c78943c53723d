/*
 * Serializable member data with id starting at -1, role at 0, and name, address and memo empty.
 */
package app.core;

import java.io.Serializable;

/**
 * 成員資料
 */
public class MemberEntry implements Serializable {

    public int id;

    public String name;

    public String address;

    public String memo;

    public int role;

    {
        id = -1;
        name = "";
        address = "";
        memo = "";
        role = 0;
    }

    public MemberEntry() {}

}
