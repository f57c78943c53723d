/*
 * Time-table entry combining date and time parts, start and end hours, and display text such as
 * title, place, memo, color and tag. Year, month, minute and second start at -1, while day, hour
 * and the start and end hours start at 0.
 */
package app.core;

// 上班時間表
public class TimeRecord {

    public int year;

    public int month;

    public int day;

    public int hour;

    public int minute;

    public int second;

    public int startHour;

    public int endHour;

    public String title;

    public String subtitle;

    public String place;

    public String memo;

    public String color;

    public String tag;

    public int weight;

    public int rank;

    public int flags;

    {
        // 年
        year = -1;
        // 月
        month = -1;
        // 日
        day = 0;
        // 小時
        hour = 0;
        // 分
        minute = -1;
        // 秒
        second = -1;
        // 開始小時
        startHour = 0;
        // 結束小時
        endHour = 0;
        // 標題
        title = "";
        // 副標題
        subtitle = "";
        // 地點名稱
        place = "";
        // 備註
        memo = "";
        // 顏色
        color = "";
        // 標籤
        tag = "";
        // 重要度
        weight = 0;
        // 等級
        rank = 0;
        // 標記
        flags = 0;
    }

}
