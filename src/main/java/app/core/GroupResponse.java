/*
 * Reply with a group name, null until set, and a LocalizedNode list.
 */
package app.core;

import java.util.ArrayList;

public class GroupResponse extends BaseResponse {
    public String groupName = null;
    public ArrayList<LocalizedNode> groups = new ArrayList<LocalizedNode>();
}
