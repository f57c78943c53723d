/*
 * Forwards a click on any view it is attached to to the fragment's main activity as a back press.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;

public class BackClickListener3 implements View.OnClickListener {
	final FragmentGetMyGroup fragment;

	public BackClickListener3(FragmentGetMyGroup fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getMainActivity().onBackPressed();
	}

}
