package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Turns the login button on or off after each edit of the ID or password field.
 */
public class LoginTextWatcher implements TextWatcher {
    final ActivityLoginMain activity;

    public LoginTextWatcher(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        ActivityLoginMain.refreshLoginButtonOf(activity);
    }
}
