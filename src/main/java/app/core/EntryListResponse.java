package app.core;

import java.util.ArrayList;

/**
 * Reply carrying the staff tab's member rows, starting as an empty list.
 */
public class EntryListResponse extends BaseResponse {
    public ArrayList<LayoutBlock> entries = new ArrayList<LayoutBlock>();
}
