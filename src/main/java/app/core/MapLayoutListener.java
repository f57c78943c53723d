/*
 * One-shot layout listener: on the root view's first global layout pass it unregisters itself,
 * marks the activity's map as ready and starts the first marker refresh.
 */
package app.core;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import vh.frl.checman.activity.util.location.CopyOfActivityLocation_Notice_Write;

public class MapLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener
{
    final CopyOfActivityLocation_Notice_Write activity;
    private final View rootView;

    public MapLayoutListener(CopyOfActivityLocation_Notice_Write activity, View rootView)

    {
        this.activity = activity;
        this.rootView = rootView;
    }

    @SuppressLint("NewApi")
    @Override
    public void onGlobalLayout()
    {
        // Below API 16 only the older removal method exists. Removing the listener right away
        // stops it from running again on every later layout pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) //API Version 16 //onGlobalLayout마다 호출됨
        {
            rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        }
        else
        {
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        activity.mapReady = true;

        CopyOfActivityLocation_Notice_Write.refreshMarkers(activity);
    }
}
