/*
 * Overlapping threshold tests on a progress value: complete at 99 or more, almost complete at 75
 * or more, half at 50 or more.
 */
package app.core;

public class ProgressLevels
{
    public static boolean isComplete(int progress)
    {
        return progress >= 99;
    }

    public static boolean isAlmostComplete(int progress)
    {
        return progress >= 75;
    }

    public static boolean isHalfComplete(int progress)
    {
        return progress >= 50;
    }
}
