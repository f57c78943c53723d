/*
 * Registers a caller-supplied receiver for the EMOTICON_LOADER action on a given context, and
 * offers a static sender for that action that needs no instance. Register and unregister do
 * nothing when the context is null.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class EmoticonBroadcaster {

	private Context context;

	private BroadcastReceiver receiver;

	public EmoticonBroadcaster(Context context, BroadcastReceiver receiver) {
		this.context = context;
		this.receiver = receiver;
	}

	public void register() {

		IntentFilter intentFilter = new IntentFilter("EMOTICON_LOADER");

		if (this.context != null)
			this.context.registerReceiver(this.receiver, intentFilter);
	}

	public void unregister() {

		if (this.context != null)
			this.context.unregisterReceiver(this.receiver);

	}

	public static void sendLoadBroadcast(Context context) {

		Intent intent = new Intent("EMOTICON_LOADER");
		context.sendBroadcast(intent);
	}

}
