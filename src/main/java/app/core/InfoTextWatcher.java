/*
 * Text watcher for the settings profile screen. Each time an edit has been applied, it has the
 * fragment re-evaluate its save button; the beforeTextChanged and onTextChanged hooks do nothing.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

/**
 * Any edit of the profile fields turns the save button on.
 */
public class InfoTextWatcher implements TextWatcher {
    final FragmentSettingMyInfo info;

    public InfoTextWatcher(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        FragmentSettingMyInfo.refreshSaveButton(info);
    }
}
