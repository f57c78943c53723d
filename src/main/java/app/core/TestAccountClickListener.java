/*
 * Click handler that holds an already built AlertDialog and shows that same instance on every tap.
 */
package app.core;

import android.app.AlertDialog;
import android.view.View;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Debug button: shows the list of test accounts.
 */
public class TestAccountClickListener implements View.OnClickListener {
    private final AlertDialog dialog;

    public TestAccountClickListener(ActivityLoginMain activity, AlertDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.show();
    }
}
