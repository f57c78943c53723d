/*
 * Handles a tap on a member row by returning that member's jobId as the "userIdx" extra with
 * RESULT_OK and closing the adapter's activity.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import vh.frl.checman.R;

class HomeMemberClickListener implements View.OnClickListener {

    final HomeMemberListAdapter adapter;
    private final EmployeeInfo member;

    HomeMemberClickListener(HomeMemberListAdapter adapter, EmployeeInfo member) {
        this.adapter = adapter;
        this.member = member;
    }

    @Override
    public void onClick(View v) {

        Intent returnIntent = new Intent();
        returnIntent.putExtra("userIdx",member.jobId);
        adapter.activity.setResult(Activity.RESULT_OK,returnIntent);
        adapter.activity.finish();
        // Called right after finish, so the closing screen leaves with push_down_out and the next
        // one gets no enter animation (0).
        adapter.activity.overridePendingTransition(0, R.anim.push_down_out);
    }
}
