package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityFindPasssword_1_basicInfo;

/**
 * Re-checks the e-mail after each edit, which also turns the confirm button on or off.
 */
public class FindPasswordBasicInfoTextWatcher implements TextWatcher {
    final ActivityFindPasssword_1_basicInfo info;

    public FindPasswordBasicInfoTextWatcher(ActivityFindPasssword_1_basicInfo info) {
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
        ActivityFindPasssword_1_basicInfo.checkInput(info);
    }
}
