/*
 * Watches the bug report's content field and calls the fragment's refreshButtonState after every
 * edit, so the header button follows the current text.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

/**
 * Re-checks the header button as the content text changes.
 */
public class BugContentWatcher implements TextWatcher {
    final FragmentSettingBug fragment;

    public BugContentWatcher(FragmentSettingBug f) {
        fragment = f;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only afterTextChanged acts, so the state is checked once per edit against the final
        // text; the other two callbacks are empty.
        FragmentSettingBug.refreshButtonState(fragment);
    }
}
