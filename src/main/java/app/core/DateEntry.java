/*
 * Labelled date holder; label starts empty and date stays null until assigned.
 */
package app.core;

import java.util.Calendar;

// 日期資料
public class DateEntry {

    public String label;

    public Calendar date;

    {
        label = "";
        date = null;
    }

}
