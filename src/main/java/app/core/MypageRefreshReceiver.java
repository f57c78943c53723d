/*
 * Redraws the fragment's list on every broadcast it receives and ignores the intent's contents.
 * Which broadcasts arrive depends on where it is registered.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 리스트를 갱신하기 위한 receiver
 * 
 */
public class MypageRefreshReceiver extends BroadcastReceiver {

	final FragmentMypage fragment;

	// constructor
	public MypageRefreshReceiver(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		fragment.getAdapter().notifyDataSetChanged();
	}
}
