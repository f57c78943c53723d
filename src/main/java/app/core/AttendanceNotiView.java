package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Places the home page's attendance notice under the header's attend button once the header has
 * been laid out.
 */
public class AttendanceNotiView {
	final FragmentMypage fragment;

	public AttendanceNotiView(FragmentMypage fragment) {
		this.fragment = fragment;
	}

	public void start() {
		fragment.getHeaderButtonGroup().post(new AttendanceNotiPositioner(this));
	}
}
