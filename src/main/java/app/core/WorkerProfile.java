/*
 * Serializable employee profile with contact text, numeric rank, score, level and state fields, a
 * ShiftRecord schedule, a PlaceDetail profile, and lists of members and tags.
 */
package app.core;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 員工資料
 */
public class WorkerProfile implements Serializable {

    public int id;

    public String name;

    public String address;

    public String memo;

    public int rank;

    public String phone;

    public String email;

    public String website;

    public String remark;

    public String note;

    public int score;

    public int count;

    public int level;

    public int flags;

    public int mode;

    public String fax;

    public String mobile;

    public ShiftRecord schedule;

    public int state;

    public int kind;

    public int status;

    public ArrayList<MemberEntry> members;

    public ArrayList<String> tags;

    public PlaceDetail profile;

    {
        id = -1;
        // Unlike the other strings, name starts null, so callers must check it before use.
        name = null;
        address = "";
        memo = "";
        rank = -1;
        phone = "";
        email = "";
        website = "";
        remark = "";
        note = "";
        score = 0;
        count = 0;
        level = 0;
        flags = 0;
        mode = 0;
        fax = "";
        mobile = "";
        // schedule and profile start null while both lists start empty, so the lists can be
        // appended to without a null check.
        schedule = null;
        state = 0;
        kind = 0;
        status = 0;
        members = new ArrayList<>();
        tags = new ArrayList<>();
        profile = null;
    }

    public WorkerProfile() {}

}
