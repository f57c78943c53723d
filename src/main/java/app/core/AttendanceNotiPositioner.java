/*
 * Places the attendance notice under the header's right button. It builds wrap-content layout
 * params with a side margin from resources and a top margin halfway between the button's bottom
 * and the header's bottom, then applies them. Any exception is only logged.
 */
package app.core;

import android.widget.RelativeLayout;

import vh.frl.checman.R;

class AttendanceNotiPositioner implements Runnable {

    final AttendanceNotiView parent;

    // constructor
    AttendanceNotiPositioner(final AttendanceNotiView parent) {
        this.parent = parent;
    }


    @Override
    public void run() {
        try {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = parent.fragment.getResources().getDimensionPixelSize(R.dimen.layoutHeader_attendanceNoti_marginSide);
            HeaderLayout header = parent.fragment.getHeaderButtonGroup();
            // Example: button bottom 80 px and header bottom 121 px give 80 + 41 / 2 = 100 px,
            // since integer division rounds down. The bottoms hold real values only after layout.
            params.topMargin = header.rightButton.getBottom() + (header.getBottom() - header.rightButton.getBottom()) / 2;

            parent.fragment.getAttendanceNotice().setLayoutParams(params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
