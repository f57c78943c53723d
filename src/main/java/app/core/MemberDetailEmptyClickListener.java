package app.core;

import android.view.View;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

/**
 * Cancel in the edit-permission dialog; the dialog closes by itself.
 */
public class MemberDetailEmptyClickListener implements View.OnClickListener {
    final FragmentMember_Detail detail;

    public MemberDetailEmptyClickListener(FragmentMember_Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onClick(View v) {
    }
}
