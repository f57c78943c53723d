/*
 * Serializable extension of WorkRecord carrying display and scheduling fields: text, labels, start
 * and end times, step, count, weight, rank, level, flags and visibility switches. listSeparator is
 * a single static, non-final comma string shared by all instances.
 */
package app.core;

import java.io.Serializable;

public class ExtendedItem extends WorkRecord implements Serializable {

    // 列表中文字分隔符
    public static String
        listSeparator = ",";

    public String text;

    public boolean enabled;

    public int position;

    public String title3;

    public String subtitle2;

    public String note;

    public int status2;

    public String code2;

    public String detail;

    public int kind;

    // 開始時間
    public int start;

    // 結束時間
    public int end;

    public int step;

    public int count;

    // id
    public int id;

    public int weight;

    public int rank;

    public String label;

    public String summary;

    // flag
    public int flags;

    // 級別
    public int level;

    public String tag;

    public String hint;

    public boolean visible;

    public boolean clickable;

    public String address;

    {
        text = "";
        enabled = false;
        position = -1;
        title3 = "";
        subtitle2 = "";
        note = "";
        status2 = -1;
        code2 = "";
        detail = "";
        kind = 0;
        start = 0;
        end = 0;
        step = 0;
        count = 0;
        // Position, status2, id and rank start at -1 while the other ints start at 0; strings
        // start empty and booleans false.
        id = -1;
        weight = 0;
        rank = -1;
        label = "";
        summary = "";
        flags = 0;
        level = 0;
        tag = "";
        hint = "";
        visible = false;
        clickable = false;
        address = "";
    }

}
