/*
 * The received intent is retargeted in place at GcmIntentService and passed to startService, so
 * its action and extras reach the service as sent.
 */
package vh.frl.checman;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

// GCM 메시지를 받아 GcmIntentService 에 넘기는 Receiver
public class GcmBroadcastReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    context.startService(intent.setComponent(new ComponentName(context, GcmIntentService.class)));
  }
}
