/*
 * Result callback that, on success, removes every marker from the activity's map and swaps in a
 * fresh empty marker map; the response contents are not read, and onFailure does nothing.
 */
package app.core;

import java.util.HashMap;

import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class ClearMarkersCallback implements ResultCallback<AttendPolicyResponse>
{
    final CopyOfActivityLocation_Notice_Write activity;

    public ClearMarkersCallback(CopyOfActivityLocation_Notice_Write activity)
    {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AttendPolicyResponse result)
    {
        try
        {
            // The map may not exist yet, in which case clearing is skipped, but the marker map is
            // still reset.
            if (CopyOfActivityLocation_Notice_Write.getMap(activity) != null)
            {
                CopyOfActivityLocation_Notice_Write.getMap(activity).clear();
            }
            CopyOfActivityLocation_Notice_Write.setMarkerMap(activity, new HashMap());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure()
    {

    }
}
