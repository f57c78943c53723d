package app.core;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;

/**
 * Text and items start empty, never null. Spec and the four ReportSummary rows start null until
 * assigned.
 */
public class LayoutBlock {

    public int alignment;

    public SpannableStringBuilder text;

    public int width;

    public int height;

    public ArrayList<ReportSummary> items;

    public int spacing;

    // 規格
    public WorkRecord spec;

    public ReportSummary headerRow;

    public ReportSummary middleRow;

    public ReportSummary lastRow;

    public ReportSummary footerRow;

    {
        alignment = 0;
        text = new SpannableStringBuilder();
        width = 0;
        height = 0;
        items = new ArrayList<>();
        spacing = 0;
    }

}
