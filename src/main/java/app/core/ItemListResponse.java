/*
 * Reply holding CodeInfo items in a list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public class ItemListResponse extends BaseResponse {
    public ArrayList<CodeInfo> items = new ArrayList<CodeInfo>();
}
