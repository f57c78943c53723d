/*
 * Record extending BaseModel with a list of ShiftItem rows, spanned text lines, and layout numbers
 * such as size, padding, gravity and margins.
 */
package app.core;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

public class DetailedRecord extends BaseModel {

    public ArrayList<ShiftItem> rows;

    public ArrayList<SpannableStringBuilder> spannedLines;

    public int lineCount;
    public int charCount;
    public int startIndex;
    public int endIndex;

    public int width;
    public int height;
    public int padding;
    public int gravity;
    public String label;
    public String hint;
    public int marginTop;
    public int marginBottom;
    public int state;
    /**
     * createdAt starts empty, but rows and spannedLines start null, so both must be assigned
     * before anything iterates over them.
     */
    public String createdAt = "";

    {
        rows = null;
        lineCount = 0;
        charCount = 0;
        startIndex = 0;
        endIndex = 0;
        width = 0;
        height = 0;
        padding = 0;
        gravity = 0;
        label = "";
        hint = "";
        marginTop = 0;
        marginBottom = 0;
    }

}
