/*
 * Shows upload progress on a SeekBar inside a full-screen PopupWindow. The popup view is inflated
 * once in the constructor and shown centred over the anchor's window. setProgress forwards its
 * value to the bar, whose range comes from the layout.
 */
package app.core;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import vh.frl.checman.R;

public class UploadProgressPopup {

    private PopupWindow popupWindow;
    private SeekBar progressBar;
    private Activity activity;
    private View anchorView;
    private float progressValue = 0;
    private boolean pending = false;

    public UploadProgressPopup(Activity activity, View anchor) {
        this.activity = activity;
        this.anchorView = anchor;
        View popupView = activity.getLayoutInflater().inflate(R.layout.notice_write_upload_popup, null);
        // MATCH_PARENT on both axes makes the popup cover the window.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar = (SeekBar)popupView.findViewById(R.id.progressBar1);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public void show() {
        popupWindow.showAtLocation(anchorView, Gravity.CENTER, 0, 0);
    }

    public void hide() {
        // Does nothing when the popup isn't showing, so repeated calls have no effect.
        if( popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }


}
