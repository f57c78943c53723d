/*
 * Broadcast receiver that only logs Parse push payloads. It reads the action, the
 * "com.parse.Channel" extra and the JSON text in "com.parse.Data", then writes one debug line per
 * JSON key and value. Malformed JSON is caught and logged instead of thrown.
 */
package vh.frl.checman;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

// Parse 푸시 데이터를 로그로 출력하는 Receiver
public class CMParseReceiver extends BroadcastReceiver {

  @Override
  public void onReceive(Context context, Intent intent) {
    try {
      String action = intent.getAction();
      String channel = intent.getExtras().getString("com.parse.Channel");
      JSONObject json = new JSONObject(intent.getExtras().getString("com.parse.Data"));

      Log.d("MyCustomReceiver", "got action " + action + " on channel " + channel + " with:");
      // keys() returns a raw Iterator, so each key is cast to String below.
      Iterator itr = json.keys();
      
      // JSON 객체(key-value) 의 내용을 콘솔 로그에 표기한다.
      while (itr.hasNext()) {
        String key = (String) itr.next();
        Log.d("MyCustomReceiver", "..." + key + " => " + json.getString(key));
        
      }
    } catch (JSONException e) {
      Log.d("MyCustomReceiver", "JSONException: " + e.getMessage());
    }
  }
}
