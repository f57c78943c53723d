/*
 * Single check that reports whether an int is exactly 1.
 */
package app.core;

public class ValueChecks
{
    public static boolean isOne(int value)
    {
        return value == 1;
    }

}
