/*
 * Reply holding invited WorkerProfile entries in a list that starts empty.
 */
package app.core;

import java.util.ArrayList;

public class InviteListResponse extends BaseResponse {
    public ArrayList<WorkerProfile> invites = new ArrayList<WorkerProfile>();
}
