package app.core;

import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * A tap on the screen's background hides the keyboard.
 */
public class LoginRootClickListener implements View.OnClickListener {
    final ActivityLoginMain activity;

    public LoginRootClickListener(ActivityLoginMain activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SpanColorizer.hideKeyboard(activity, v);
    }
}
