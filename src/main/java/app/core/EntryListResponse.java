package app.core;

import java.util.ArrayList;

/**
 * Reply carrying ListEntry items, starting as an empty list.
 */
public class EntryListResponse extends BaseResponse {
    public ArrayList<ListEntry> entries = new ArrayList<ListEntry>();
}
