/*
 * Reply carrying a year, month and day, each 0 until filled.
 */
package app.core;

public class DateResponse extends BaseResponse {
    public int year = 0;
    public int month = 0;
    public int day = 0;
}
