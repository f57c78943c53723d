/*
 * Lets an Activity be finished through a CLOSE_ACTIVITIES broadcast. The constructor binds a
 * CloseActivitiesReceiver to this object, register listens on the stored context, and
 * sendCloseBroadcast emits the action; each unregister should follow an earlier register.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class CloseActivitiesBroadcaster {

	private final String action = "CLOSE_ACTIVITIES";

	Context context;

	private BroadcastReceiver receiver;

	public CloseActivitiesBroadcaster(Context context) {
		this.context = context;

		receiver = new CloseActivitiesReceiver(this);
	}

	public void register() {

		IntentFilter intentFilter = new IntentFilter(this.action);

		// With a null context, register, unregister and sendCloseBroadcast all do nothing.
		if (this.context != null)
			this.context.registerReceiver(receiver, intentFilter);
	}

	public void unregister() {

		if (this.context != null)
			this.context.unregisterReceiver(receiver);

	}

	public void sendCloseBroadcast() {

		Intent intent = new Intent(this.action);
		if (this.context != null)
			this.context.sendBroadcast(intent);
	}

}
