/*
 * Splash screen that fills in version text, spinners and an optional image box, then leaves for
 * the login or main screen. onCreate starts a profile fetch with an IntroLoadListener and a
 * notice-list request with an IntroResultListener, and posts message 0 to an IntroHandler after
 * 2000 ms, each bound to this activity. Two public flags, readyToProceed and skipPending, decide
 * in presentDialog whether an empty result moves on at once or is deferred. Code outside this
 * class can set them. The newest instance is kept in a static field that getInstance returns.
 */
package vh.frl.checman.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.core.ActivityInitializer;
import app.core.AppLog;
import app.core.AppUpdateManager;
import app.core.SpanColorizer;
import app.core.ConfirmDialog;
import app.core.DateUtils2;
import app.core.ImageLoader2;
import app.core.ImageLoadingDefaults;
import app.core.InfoApi;
import app.core.IntroHandler;
import app.core.IntroLoadListener;
import app.core.IntroResultListener;
import app.core.UserSession;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.join.ActivityLoginMain;

public class ActivityIntro extends Activity implements ImageLoadingDefaults
  {
    private ImageLoader2 introHelper;
    private ImageView ciImage;
    private final String tag = "ActivityIntro";
    Context context = null;
    public ActivityIntro activity;
    /**
     * Set by presentDialog when there was nothing to show but readyToProceed was still false, so
     * moving on is left for later.
     */
    public boolean skipPending = false;
    /**
     * While false, presentDialog(null) does not open the next screen; this class never sets it, so
     * another class must.
     */
    public boolean readyToProceed = false;
    /**
     * Assigned in onCreate and never cleared here, so getInstance returns null before the first
     * onCreate and otherwise the latest instance.
     */
    private static ActivityIntro current;
    /**
     * Created on first call and reused afterwards, so the image box and any later caller share one
     * loader.
     */
    public ImageLoader2 getIntroHelper() {
      if(introHelper == null) introHelper = new ImageLoader2(this);
      return introHelper;
    }
    /**
     * Built at construction with this activity; onCreate later queues message 0 on it with a 2000
     * ms delay.
     */
    Handler delayHandler = new IntroHandler(this);
    private ConfirmDialog dialog;

    public static ActivityIntro getInstance() {
      return current;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityInitializer.initialize(this);

      // requestWindowFeature must come before setContentView, or Android throws.
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      setContentView(R.layout.activity_intro);
      AppLog.e(tag, "AWSTimeParsingUtil.getCurrentCalendar_timeStamp():"
          + DateUtils2.getCalendar());
      current = this;
      CMApplication.getInstance().fetchProfile(true, new IntroLoadListener(this));

      // Any failure here is swallowed, so both TextViews keep whatever text the layout gives them.
      try {
        PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        TextView tv = (TextView) findViewById(R.id.activityIntro_TextView_tv1);
        tv.setText("ver " + pInfo.versionName);
        tv = (TextView) findViewById(R.id.activityIntro_TextView_version);
        tv.setText("ver " + pInfo.versionName);
      } catch (Exception e) {}

      ProgressBar spinner;
      ProgressBar spinner2;
      // API 14 or later uses the Holo spinner for the first slot, older versions the Ginger one;
      // the second slot is Holo2 in both branches.
      if (Build.VERSION.SDK_INT >= 14) {
        spinner = (ProgressBar) findViewById(R.id.activityIntro_ProgressBarHolo1);
        spinner2 = (ProgressBar) findViewById(R.id.activityIntro_ProgressBarHolo2);
      } else {
        spinner = (ProgressBar) findViewById(R.id.activityIntro_ProgressBarGinger1);
        spinner2 = (ProgressBar) findViewById(R.id.activityIntro_ProgressBarHolo2);
      }

      spinner.setVisibility(View.VISIBLE);
      spinner2.setVisibility(View.VISIBLE);

      TextView tv = (TextView) findViewById(R.id.activityIntro_TextView_tv2);
      tv.setText(Html.fromHtml(getString(R.string.intro_text2)));

      tv = (TextView) findViewById(R.id.activityIntro_TextView_tv2_1);
      tv.setText(Html.fromHtml(getString(R.string.intro_text2_1)));

      // The image box is shown only when a session exists and its ciImage is not null or empty.
      if (UserSession.getCurrentUser(this) != null
          && !SpanColorizer.isNullOrEmptyString(UserSession.getCurrentUser(this).ciImage)) {
        findViewById(R.id.activityIntro_RelativeLayout_ciBox).setVisibility(View.VISIBLE);

        tv = (TextView) findViewById(R.id.activityIntro_TextView_ciName);

        ciImage = (ImageView) findViewById(R.id.activityIntro_ImageView_ciImage);

        try {

          WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
          Display display = wm.getDefaultDisplay();
          int width = display.getWidth(); // deprecated
          // Defaults 114 by 72 stay only if the display reports width 0. Width 1080 gives height
          // 1080*72/114 = 682, then both divided by 1.5 give 720 by 454, keeping about a 114:72
          // ratio.
          int tmpWidth = 114;
          int tmpHeight = 72;
          if (display.getWidth() > 0) {
            tmpWidth = display.getWidth();
            tmpHeight = display.getWidth() * 72 / 114;
            tmpWidth = (int) (tmpWidth / 1.5);
            tmpHeight = (int) (tmpHeight / 1.5);
          }

          RelativeLayout.LayoutParams l = new RelativeLayout.LayoutParams(tmpWidth, tmpHeight);

          // -1 is RelativeLayout.TRUE, centring the image in the box.
          l.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
          ciImage.setLayoutParams(l);
        } catch (Exception e1) {
          e1.printStackTrace();
        }

        getIntroHelper().displayImage(UserSession.getCurrentUser(this).ciImage, ciImage);
      }

      delayHandler.sendEmptyMessageDelayed(0, 2000l);
      activity = this;
      loadConfig();
    }

    /**
     * If building InfoApi or the request throws right away, the app falls back to an update check.
     * Its dialog, or null, goes through presentDialog so the flow can still move on.
     */
    private void loadConfig() {
      try {
      new InfoApi(this).getNoticeList(new IntroResultListener(this));} catch (Exception e) {
        e.printStackTrace();
        ConfirmDialog tmp = AppUpdateManager.checkForUpdate(this);
        presentDialog(tmp);
      }
    }

    public void presentDialog(ConfirmDialog tmp) {
      if (tmp == null) {
        // Nothing to show: continue now if allowed, otherwise remember to continue later
        if (readyToProceed) {
          openNextScreen();
        } else skipPending = true;
      } else {
        // Dismissing the old dialog first keeps only one on screen when presentDialog is called
        // again.
        if (dialog != null) dialog.dismiss();
        dialog = tmp;
        dialog.show();
      }
    }

    /**
     * The session at the moment of the call picks the target. CLEAR_TOP with SINGLE_TOP reuses an
     * existing instance of that screen, and finish drops the splash from the back stack.
     */
    public void openNextScreen() {
      Intent i;
      if (UserSession.getCurrentUser(this) == null) i = new Intent(getApplicationContext(),
          ActivityLoginMain.class);
      else i = new Intent(getApplicationContext(), ActivityMain.class);
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(i);
      finish();

    }

  }
