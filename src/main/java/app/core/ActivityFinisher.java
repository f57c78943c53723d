/*
 * Finishes an activity, calling the transition helper from Lollipop (API 21) on and a plain
 * finish() on older releases.
 */
package app.core;

import android.app.Activity;
import android.os.Build;

public class ActivityFinisher extends ActivityBase {
	
	public static void finishActivity(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			ActivityFinishHelper.finishWithTransition(activity);
		} else {
			activity.finish();
		}
	}
}
