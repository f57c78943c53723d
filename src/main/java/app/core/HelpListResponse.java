/*
 * Reply holding HelpItem entries in a list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public class HelpListResponse extends BaseResponse {
    public ArrayList<HelpItem> helps = new ArrayList<HelpItem>();
}
