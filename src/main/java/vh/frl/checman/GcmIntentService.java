/*
 * Handles incoming GCM intents on the IntentService worker thread and acts only on regular
 * messages; send-error and deleted notices are ignored. For a logged-in user, a message whose
 * "type" extra is "1" opens the location request dialog activity, then vibrates or plays an alert
 * sound according to the ringer mode. Type "999" reloads the main activity on its UI thread if one
 * exists. Other types are only logged.
 */
package vh.frl.checman;

import android.app.IntentService;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import app.core.AppLog;
import app.core.MainReloadTask;
import app.core.UserSession;

import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityDialogLocationRequest;

public class GcmIntentService extends IntentService {
  private final String tag = "GcmIntentService";

  public GcmIntentService() {
    super("GcmIntentService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    Bundle extras = intent.getExtras();
    GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
    String messageType = gcm.getMessageType(intent);

    AppLog.e( tag, "messageType:" + messageType );

    // An empty bundle carries no payload, so nothing is handled.
    if (!extras.isEmpty()) {
      // 일반 GCM 메시지만 처리하고 나머지 타입은 무시한다.
      if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals( messageType )) {
        // 무시
      } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals( messageType )) {
        // 무시
      } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals( messageType )) {

        AppLog.i( tag, "Completed work @ " + SystemClock.elapsedRealtime() );

        handlePushMessage(extras);

      }
    }
  }

  private void handlePushMessage(Bundle extras) {
    AppLog.e(tag, "#######################################################");
    AppLog.e(tag, "## 들어온 값 pushText: " + extras.toString());
    AppLog.e(tag, "#######################################################");

    if(extras == null)
      return;

    // The value is read as Object and compared with "1".equals, so a value stored as anything
    // other than a String never matches.
    Object type = extras.get( "type");

    if ("1".equals(type)) {

      // No dialog or alert is given without a logged-in user.
      if(UserSession.getCurrentUser(this) == null)
        return;

      Intent i = new Intent(this, ActivityDialogLocationRequest.class);

      // This flag is needed to start an activity from a non-Activity context such as the
      // application.
      i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getApplication().startActivity(i);

      // 링거 모드에 따라 진동 또는 알림음을 재생한다.
      try {
        AudioManager audio = (AudioManager) getSystemService(AUDIO_SERVICE);

        switch (audio.getRingerMode()) {
          // Silent mode gives no sound or vibration, but the dialog activity has already been
          // started above.
          case AudioManager.RINGER_MODE_SILENT: // 무음
            break;
          case AudioManager.RINGER_MODE_VIBRATE: // 진동
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Pattern: wait 100 ms, vibrate 100 ms, then 300 ms off. The -1 plays it once without
            // repeating.
            vibrator.vibrate(new long[]{100, 100, 300}, -1);
            break;
          case AudioManager.RINGER_MODE_NORMAL: // 소리
            // The player is created per message and started immediately, on the main thread,
            // whose looper outlives this service and so delivers the completion that releases it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
              @Override
              public void run() {
                MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.alert_01);
                // Out of the catch below now, so a sound that can't be played is skipped here.
                if (mediaPlayer == null) return;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                  @Override
                  public void onCompletion(MediaPlayer mp) {
                    mp.release();
                  }
                });
                mediaPlayer.start();
              }
            });
            break;
        }

      }catch (Exception e){
        e.printStackTrace();
      }

    } else if ("999".equals(type)) {
      // getInstance can return null when no main activity exists. The reload is posted to that
      // activity's UI thread because this method runs on the service's worker thread.
      ActivityMain activity = ActivityMain.getInstance();
      if(activity != null) {
        activity.runOnUiThread(new MainReloadTask(activity));
      }
    }
  }

}
