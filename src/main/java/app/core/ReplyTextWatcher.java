/*
 * Text watcher on the notice detail reply box. It passes whether the box holds text, together with
 * the fragment's click listener, to the send button's setClickable.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

/**
 * Makes the send button clickable, with the fragment's send listener, while the reply holds text.
 */
public class ReplyTextWatcher implements TextWatcher {
    final FragmentNoticeDetail fragment;

    public ReplyTextWatcher(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Uses the raw length, so a reply made only of spaces still enables send; for example, "
        // " has length 2.
        FragmentNoticeDetail.getSendButton(fragment).setClickable(e.length() > 0, FragmentNoticeDetail.getClickListener(fragment));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
