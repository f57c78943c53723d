package app.core;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class CloseActivitiesReceiver extends BroadcastReceiver {

	final CloseActivitiesBroadcaster owner;

	CloseActivitiesReceiver(CloseActivitiesBroadcaster owner) {
		this.owner = owner;
	}

	/**
	 * Finishes the Activity the broadcaster registered from; any other context makes this throw
	 * ClassCastException.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		((Activity) owner.context).finish();
	}

}
