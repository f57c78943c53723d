package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityFindPasssword_2_newPWInput;

/**
 * Re-checks the three fields after each edit, which also turns the confirm button on or off.
 */
public class FindPasswordNewPwTextWatcher implements TextWatcher {
    final ActivityFindPasssword_2_newPWInput input;

    public FindPasswordNewPwTextWatcher(ActivityFindPasssword_2_newPWInput input) {
        this.input = input;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityFindPasssword_2_newPWInput.checkInput(input);
    }
}
