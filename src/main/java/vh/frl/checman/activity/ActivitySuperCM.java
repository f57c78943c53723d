/*
 * Base activity that other screens extend. On creation it requests a window with no title, sets
 * the opening transition, registers a CloseActivitiesBroadcaster and creates a progress dialog;
 * onDestroy unregisters that broadcaster. On each resume it asks CMApplication.checkMockLocation
 * and adds or removes a non-touchable overlay view. overlayShown guards against adding it twice.
 * Subclasses must call super.onCreate before setContentView because of requestWindowFeature.
 */
package vh.frl.checman.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.core.AppLog;
import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

public class ActivitySuperCM extends Activity {

  public CloseActivitiesBroadcaster baseHelper;
  private View fakeGpsOverlay;
  private boolean overlayShown = false;
  public CmProgressDialog progressDialog;

  @Override
  public void finish() {
    super.finish();
    // Called after super.finish so this exit animation replaces the default one; subclasses that
    // call overridePendingTransition after finish override it in turn.
    overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
    baseHelper = new CloseActivitiesBroadcaster(this);
    baseHelper.register();
    progressDialog = new CmProgressDialog(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    AppLog.e("",
        "CMApplication.getInstance().isFakeLocation(this):"
            + CMApplication.getInstance().checkMockLocation(this));
    Log.d("aaa", "isFakeLocation::" + CMApplication.getInstance().checkMockLocation(this));
    // checkMockLocation runs three times per resume; only this third result decides whether the
    // overlay is shown.
    if (CMApplication.getInstance().checkMockLocation(this)) {
      showFakeGpsOverlay();
    } else {
      hideFakeGpsOverlay();
    }
  }

  @Override
  public void onPause() {
    super.onPause();

  }

  private void showFakeGpsOverlay() {

    try {
      // If inflating or addView throws, overlayShown stays false, so the next resume tries again.
      if (overlayShown) {
        return;
      }
      LayoutInflater inflater =
          (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      fakeGpsOverlay = inflater.inflate(R.layout.layout_anti_fake_gps, null);

      // set the layout parameters of the overlay
      WindowManager.LayoutParams params =
          new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,

          WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);

      // add the view to the window
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.addView(fakeGpsOverlay, params);
      overlayShown = true;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void hideFakeGpsOverlay() {

    // Also runs on resumes when no overlay was ever added; the exception removeView then raises is
    // caught and printed, and overlayShown ends false either way.
    try {
      WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
      wm.removeView(fakeGpsOverlay);
      overlayShown = false;
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void showProgress(boolean cancelable) {
    // Recreated if a subclass cleared it. Cancelable is applied on every call, so the last
    // caller's choice wins.
    if (progressDialog == null) {
      progressDialog = new CmProgressDialog(this);
    }
    progressDialog.setCancelable(cancelable);
    progressDialog.show();
  }

  public void hideProgress() {

    if ((progressDialog != null) && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public void onDestroy() {
    // The overlay is removed before the activity is torn down so the window view does not outlive
    // it.
    if (overlayShown) {
      hideFakeGpsOverlay();
    }
    super.onDestroy();
    baseHelper.unregister();
  }

}
