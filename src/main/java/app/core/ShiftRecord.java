package app.core;

import java.io.Serializable;

public class ShiftRecord implements Serializable {

    public boolean selected;

    public int type;

    public int code;

    public int sortOrder;

    // 打卡點
    public GeoPoint extra;

    // 地點名稱
    public String label;

    // 開始時間
    public int startHour;

    // 結束時間
    public int endHour;

    // 地點備註
    public String note;

    public int mode;

    public int priority;

    public String tag;

    public int area;

    public String createdAt = "";

    {
        selected = false;
        // New records default to type 2, the type WorkingPlaceLoadCallback gives check-ins.
        type = 2;
        code = -1;
        sortOrder = 0;
        extra = new GeoPoint();
        label = "";
        startHour = -1;
        endHour = -1;
        note = "";
        mode = 0;
        priority = 0;
        tag = "";
    }

    public ShiftRecord() {
        // Extra is set by the initializer and again here, so every new record holds its own
        // GeoPoint, never null.
        extra = new GeoPoint();
    }

}
