/*
 * Click handler that sends a view tap to the host activity's back-press handling, so the tapped
 * view acts like the system back key.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class BackClickListener2 implements View.OnClickListener
{
    final CopyOfActivityLocation_Notice_Write activity;

    public BackClickListener2(CopyOfActivityLocation_Notice_Write activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.onBackPressed();
    }
}
