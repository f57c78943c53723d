/*
 * Closes the notice writing screen on a tap by finishing the activity, without running back
 * handling or setting a result.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

public class NoticeWriteCloseClickListener implements View.OnClickListener
{

    @Override
    public void onClick(View view)
    {
        write.finish();
    }

    final ActivityNoticeWrite write;

    public NoticeWriteCloseClickListener(ActivityNoticeWrite activitynoticewrite)
    {
        write = activitynoticewrite;
    }
}
