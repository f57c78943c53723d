package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.util.ActivityJoin_PreLoginForm;

/**
 * Re-checks the password after each edit, which also turns the confirm button on or off.
 */
public class PreLoginTextWatcher implements TextWatcher {
    final ActivityJoin_PreLoginForm form;

    public PreLoginTextWatcher(ActivityJoin_PreLoginForm form) {
        this.form = form;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityJoin_PreLoginForm.refreshConfirmButton(form);
    }
}
