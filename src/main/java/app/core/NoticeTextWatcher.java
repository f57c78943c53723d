/*
 * Re-evaluates the notice edit screen's submit button through updateSubmitButton after every text
 * change. The other two TextWatcher hooks are left empty because afterTextChanged already sees the
 * final text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.notice.ActivityNoticeEdit;

public class NoticeTextWatcher implements TextWatcher {
    final ActivityNoticeEdit activity;

    public NoticeTextWatcher(ActivityNoticeEdit activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityNoticeEdit.updateSubmitButton(activity);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
