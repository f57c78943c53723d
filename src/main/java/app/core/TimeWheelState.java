/*
 * Serializable hour and minute pick for DateTimeWheelModel, with each value's position in that
 * model's hour and minute lists.
 */
package app.core;

import java.io.Serializable;

public class TimeWheelState implements Serializable {

    public static String startKey = "WHEEL_DATE_START";
    public static String endKey = "WHEEL_DATE_END";

    public int hourIndex = 0;
    public int minuteIndex = 0;
    public int hour = 1;
    public int minute = 0;
}
