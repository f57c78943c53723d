/*
 * Click handler that closes the bug-report screen by hiding the soft keyboard, dropping focus from
 * the content field and then going back.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

public class BugHideKeyboardClick implements View.OnClickListener {

    final FragmentSettingBug fragment;

    public BugHideKeyboardClick(FragmentSettingBug f) {
        fragment = f;
    }

    // 隱藏鍵盤
    void hideKeyboard() {
        // The keyboard is hidden for the window holding the content edit text, using the input
        // service of the main activity.
        InputMethodManager imm = (InputMethodManager) FragmentSettingBug.getMainActivity(fragment).getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(FragmentSettingBug.getContentInput(fragment).editText.getWindowToken(), 0);
        FragmentSettingBug.getContentInput(fragment).editText.clearFocus();
        FragmentSettingBug.getMainActivity(fragment).onBackPressed();
    }

    @Override
    public void onClick(View v) {
        hideKeyboard();
    }

}
