/*
 * BaseModel extension holding margin sizes, left, right, top and bottom positions and a gap, all
 * starting at 0.
 */
package app.core;

public class MarginRecord extends BaseModel {

    public int leftMargin;

    public int rightMargin;

    public int topMargin;

    public int bottomMargin;

    public int left;

    public int right;

    public int top;

    public int bottom;

    public int gap;

    {
        leftMargin = 0;
        rightMargin = 0;
        topMargin = 0;
        bottomMargin = 0;
        left = 0;
        right = 0;
        top = 0;
        bottom = 0;
        gap = 0;
    }

}
