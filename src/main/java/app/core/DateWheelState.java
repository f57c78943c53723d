/*
 * Serializable year, month and day pick for DateTimeWheelModel; the index fields hold positions in
 * its year, month and day lists.
 */
package app.core;

import java.io.Serializable;

public class DateWheelState implements Serializable {

    public static String startKey = "WHEEL_DATE_START";
    public static String endKey = "WHEEL_DATE_END";

    public int yearIndex = 0;
    public int monthIndex = 0;
    public int dayIndex = 0;

    public int year = 1;
    public int month = 0;

    public int day = 0;
}
