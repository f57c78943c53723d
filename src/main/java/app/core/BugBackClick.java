/*
 * Click handler that submits the bug report: each click passes the fragment it holds to the
 * fragment's static submit method.
 */
package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu6_setting.customerService.FragmentSettingBug;

// 提交
public class BugBackClick implements View.OnClickListener {

    final FragmentSettingBug view;

    public BugBackClick(FragmentSettingBug f) {
        view = f;
    }

    @Override
    public void onClick(View v) {
        submit();
    }

    // 提交
    void submit() {
        FragmentSettingBug.submit(view);
    }

}
