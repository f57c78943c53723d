package app.core;

import android.content.Intent;
import android.view.View;

import java.util.Calendar;

import vh.frl.checman.activity.util.ActivityTodayWord;
import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

/**
 * Confirm in the edit-permission dialog: asks for the reason (ActivityTodayWord type 3) for the
 * record's day; the answer comes back to the fragment as request 4789.
 */
public class TodayWordClickListener implements View.OnClickListener {
    final FragmentMember_Detail detail;
    private final DetailedRecord record;

    public TodayWordClickListener(FragmentMember_Detail detail, DetailedRecord record) {
        this.detail = detail;
        this.record = record;
    }

    @Override
    public void onClick(View v) {
        Calendar month = detail.getCurrentMonth().date;
        Intent intent = new Intent(detail.getMainActivity(), ActivityTodayWord.class);
        intent.putExtra("TYPE", 3);
        intent.putExtra("YEAR", month.get(Calendar.YEAR));
        intent.putExtra("MONTH", month.get(Calendar.MONTH) + 1);
        intent.putExtra("DAY", record.charCount);
        detail.startActivityForResult(intent, 4789);
    }
}
