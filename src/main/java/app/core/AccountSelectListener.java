/*
 * Dialog click handler for a list of saved accounts. The tapped entry is split at its first comma:
 * the text before it goes into the login screen's ID field and the rest into its password field.
 */
package app.core;

import android.content.DialogInterface;

import java.util.ArrayList;

import vh.frl.checman.activity.join.ActivityLoginMain;

/**
 * Fills the ID and password fields from the chosen "id,password" entry and closes the list.
 */
public class AccountSelectListener implements DialogInterface.OnClickListener {
    final ActivityLoginMain activity;
    private final ArrayList<String> accounts;

    public AccountSelectListener(ActivityLoginMain activity, ArrayList<String> accounts) {
        this.activity = activity;
        this.accounts = accounts;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String account = accounts.get(which);
        // Only the first comma splits, so "user,pw,1" gives the ID "user" and the password "pw,1".
        // An entry with no comma gives -1, and substring(0, -1) then throws.
        int idx = account.indexOf(",");
        ActivityLoginMain.getIdInput(activity).editText.setText(account.substring(0, idx));
        ActivityLoginMain.getPwInput(activity).editText.setText(account.substring(idx + 1));
        dialog.dismiss();
    }
}
