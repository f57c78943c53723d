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
		// The header row shows the page's background photo full screen, if it has one. The
		// load-more row loads older comments (mode 2), and other rows do nothing.
		if (fragment.getItems().get(position) instanceof PlaceInfo) {
			if (fragment.getUserInfo() != null && !SpanColorizer.isNullOrEmptyString(fragment.getUserInfo().owner)) {
				// The name uses the firstName_lastName format, filled with subtitle and memo.
				fragment.getMainActivity().openImageViewer(String.format(fragment.getString(R.string.firstName_lastName), fragment.getUserInfo().subtitle, fragment.getUserInfo().memo), fragment.getUserInfo().owner);
			}

		} else if (fragment.getItems().get(position) instanceof LoadMoreItem) {
			fragment.loadItems(2);
		}
	}
}
