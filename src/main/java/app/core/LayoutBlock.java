package app.core;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/**
 * Text and items start empty, never null. Spec and the four ShiftItem rows start null until
 * assigned.
 */
public class LayoutBlock {

    public int alignment;

    public SpannableStringBuilder text;

    public int width;

    public int height;

    public ArrayList<ShiftItem> items;

    public int spacing;

    // 規格
    public WorkRecord spec;

    public ShiftItem headerRow;

    public ShiftItem middleRow;

    public ShiftItem lastRow;

    public ShiftItem footerRow;

    {
        alignment = 0;
        text = new SpannableStringBuilder();
        width = 0;
        height = 0;
        items = new ArrayList<>();
        spacing = 0;
    }

}
