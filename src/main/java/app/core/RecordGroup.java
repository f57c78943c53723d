/*
 * Titled group of MemberRecord entries; the list starts empty.
 */
package app.core;

import java.util.ArrayList;

public class RecordGroup {

    public String title;

    public ArrayList<MemberRecord> members;

    {
        title = "";
        members = new ArrayList<>();
    }

}
