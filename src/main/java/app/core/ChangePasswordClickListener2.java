/*
 * Opens the password change activity from the my-info fragment.
 */
package app.core;

import android.content.Intent;
import android.view.View;

import vh.frl.checman.activity.util.ActivityChangePasssword;
import vh.frl.checman.fragment.menu6_setting.FragmentSettingMyInfo;

public class ChangePasswordClickListener2 implements View.OnClickListener {
    final FragmentSettingMyInfo info;

    public ChangePasswordClickListener2(FragmentSettingMyInfo info) {
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // The activity is started through the fragment rather than the activity, so the result
        // comes back to the fragment's onActivityResult with request code 8934.
        info.startActivityForResult(new Intent(FragmentSettingMyInfo.getMainActivity(info), ActivityChangePasssword.class), 8934);
    }
}
