package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 리스트뷰 클릭 리스너
 * 
 */
public class MypageItemClickListener implements AdapterView.OnItemClickListener {

	final FragmentMypage fragment;
	
	// constructor
	public MypageItemClickListener(FragmentMypage frag) {
		fragment = frag;
	}
	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// PlaceInfo rows open a message only when a work is selected and it has a non-empty owner.
		// Load-more rows switch to mode 2, and other rows do nothing.
		if (FragmentMypage.getItems(fragment).get(position) instanceof PlaceInfo) {
			if (FragmentMypage.getSelectedWork(fragment) != null && !SpanColorizer.isNullOrEmptyString(FragmentMypage.getSelectedWork(fragment).owner)) {
				// The name uses the firstName_lastName format, filled with subtitle and memo.
				FragmentMypage.getActivity(fragment).showMessageTo(String.format(fragment.getString(R.string.firstName_lastName), FragmentMypage.getSelectedWork(fragment).subtitle, FragmentMypage.getSelectedWork(fragment).memo), FragmentMypage.getSelectedWork(fragment).owner);
			}

		} else if (FragmentMypage.getItems(fragment).get(position) instanceof LoadMoreItem) {
			FragmentMypage.changeMode(fragment, 2);
		}
	}
}
