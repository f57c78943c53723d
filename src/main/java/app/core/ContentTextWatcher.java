package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Refreshes the post button on each edit. A new line ends the line before it, which may be a
 * link to preview.
 */
public class ContentTextWatcher implements TextWatcher {
    final ActivityNoticeWrite activity;

    public ContentTextWatcher(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityNoticeWrite.updateSubmitButton(activity);
        if (s.length() > 0 && s.charAt(s.length() - 1) == '\n') activity.handleInputText(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
