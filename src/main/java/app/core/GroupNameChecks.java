/*
 * Returns true when the group name is the literal "<team_etc>" or equals the context's allGroup or
 * noGroup string resource.
 */
package app.core;

import android.content.Context;

import vh.frl.checman.R;

public class GroupNameChecks
{
    public static boolean isSpecialGroup(Context context, String groupName)
    {
        return "<team_etc>".equals(groupName) || context.getString(R.string.allGroup).equals(groupName) || context.getString(R.string.noGroup).equals(groupName);
    }
}
