/*
 * Item click listener for the member detail list. It holds the fragment, but its onItemClick body
 * is empty, so item taps do nothing.
 */
package app.core;

import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.fragment.menu2_member.FragmentMember_Detail;

public class MemberDetailItemClickListener implements AdapterView.OnItemClickListener {
    final FragmentMember_Detail detail;

    public MemberDetailItemClickListener(FragmentMember_Detail detail) {
        this.detail = detail;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
}
