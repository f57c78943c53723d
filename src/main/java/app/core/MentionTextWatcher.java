/*
 * Drives mention suggestions while the reply is typed. Only text that starts with '@' is handled.
 * With no member rows loaded, it asks the fragment to load them; otherwise it filters the rows by
 * the text after the '@' into a fresh member list and shows or hides the suggestion list.
 * MentionItemClickListener later reads that same list by position, so the order built here is what
 * a tap selects.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class MentionTextWatcher implements TextWatcher {

    final FragmentNoticeDetail fragment;

    public MentionTextWatcher(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable e) {
        // Only a leading '@' counts; text such as "hi @Ann" brings up no suggestions.
        if(e != null && e.toString().startsWith("@")){
            // When no rows exist yet, this edit only asks for them, and filtering waits for a
            // later edit.
            if(FragmentNoticeDetail.getMemberRows(fragment).size() > 0){
                String str = e.subSequence(1, e.length()).toString();
                // A bare '@', or '@' followed only by spaces, hides the list instead of showing
                // every member.
                if(str.trim().equals("")){
                    FragmentNoticeDetail.getMembersListView(fragment).setVisibility(View.GONE);
                } else {
                    // The list is rebuilt from scratch on each edit rather than cleared, and a new
                    // adapter is made over it below.
                    FragmentNoticeDetail.setMemberList(fragment, new ArrayList<NoticeMember>());
                    for(NoticeMember user : FragmentNoticeDetail.getMemberRows(fragment)){
                        String address = user.firstName + user.lastName;
                        // The match is a case-sensitive substring test on first and last name joined
                        // with no separator. Name "Ann" with query "nn" matches, and a query may
                        // span the joint.
                        if(address.contains(e.subSequence(1, e.length())))
                            FragmentNoticeDetail.getMemberList(fragment).add(user);
                    }
                    if(FragmentNoticeDetail.getMemberList(fragment).size() > 0){
                        FragmentNoticeDetail.getMembersListView(fragment).setVisibility(View.VISIBLE);
                        FragmentNoticeDetail.setReplyAdapter(fragment, new NoticeMembersAdapter(FragmentNoticeDetail.getMainActivity(fragment), FragmentNoticeDetail.getMemberList(fragment)));
                        FragmentNoticeDetail.getMembersListView(fragment).setAdapter(FragmentNoticeDetail.getReplyAdapter(fragment));
                        FragmentNoticeDetail.getReplyAdapter(fragment).notifyDataSetChanged();
                    } else {
                        FragmentNoticeDetail.getMembersListView(fragment).setVisibility(View.GONE);
                    }
                }
            } else
                FragmentNoticeDetail.loadUserList(fragment);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        Log.d("aaa", "beforeTextChanged:" + s);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        Log.d("aaa", "onTextChanged:" + s);
    }
}
