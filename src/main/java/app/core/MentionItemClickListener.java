/*
 * Completes a mention when a member is picked from the suggestion list. It cuts the reply text
 * from its first '@' to the end and appends the picked member's formatted name, coloured cyan. It
 * then moves the cursor to the end, records the member with the name's length and start in the
 * fragment's location field, and hides the suggestion list.
 */
package app.core;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.R;
import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class MentionItemClickListener implements AdapterView.OnItemClickListener {

    final FragmentNoticeDetail fragment;

    public MentionItemClickListener(FragmentNoticeDetail fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {
        String address = LocaleTextFormatter.formatPair(FragmentNoticeDetail.getMemberList(fragment).get(position).firstName, FragmentNoticeDetail.getMemberList(fragment).get(position).lastName);
        String body = FragmentNoticeDetail.getReplyEdit(fragment).getText().toString();

        // When the text has no "@", start is the end of the text and the member is appended.
        int start = body.indexOf("@");
        int end = body.length();
        if (start < 0) start = end;

        // replace drops every occurrence of the tail, not only the one at start. For example, "hi
        // @An" gives start 3, tail "@An" and str "hi ". With no '@' the tail is empty and the text
        // stays as it was.
        String str = body.replace(body.substring(start, end), "");
        FragmentNoticeDetail.setReplyBuilder(fragment, new SpannableStringBuilder(str));
        StringBuilder builder = new StringBuilder(address);
        FragmentNoticeDetail.getReplyBuilder(fragment).append(builder.toString());

        int cyan = fragment.getResources().getColor(R.color.color_cyan);
        // The span covers exactly the appended name, from the builder length minus the name's
        // length up to the end. Because the span is exclusive at both ends, text typed next to the
        // name is not coloured.
        FragmentNoticeDetail.getReplyBuilder(fragment).setSpan(new ForegroundColorSpan(cyan), FragmentNoticeDetail.getReplyBuilder(fragment).length()-builder.length(), FragmentNoticeDetail.getReplyBuilder(fragment).length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        FragmentNoticeDetail.getReplyEdit(fragment).setText(FragmentNoticeDetail.getReplyBuilder(fragment));

        // ----- to put the cursor at the end of the new text ----- //
        FragmentNoticeDetail.getReplyEdit(fragment).setSelection(FragmentNoticeDetail.getReplyEdit(fragment).length());
        NoticeMember user = FragmentNoticeDetail.getMemberList(fragment).get(position);
        // start is where the name now begins, since everything from start onward was removed
        // before appending; for a seven-character name after "hi ", this records length 7 at start
        // 3.
        fragment.location = new SimpleRecord(user.id, user.firstName, user.lastName, address.length(), start);
        FragmentNoticeDetail.getMembersListView(fragment).setVisibility(View.GONE);
    }

}
