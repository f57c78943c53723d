/*
 * Handles one page of comments for the notice detail screen. On status 1 it puts the comments into
 * the fragment's shared item list and updates the count label, and once the list reaches the
 * server total it disables the load-more row. Mode 2 inserts the page ahead of the existing
 * comments; any other mode appends it. Status -3003 shows the message and leaves the screen. On
 * every outcome the loading indicator is hidden, the adapter is refreshed and, if asked, the list
 * scrolls to its last row a second later.
 */
package app.core;

import android.util.Log;

import java.util.Collections;

import vh.frl.checman.fragment.menu5_notice.FragmentNoticeDetail;

public class CommentPageCallback implements ResultCallback<CommentListResponse> {

    final FragmentNoticeDetail fragment;
    private final boolean scrollToBottom;
    private final int mode;

    public CommentPageCallback(FragmentNoticeDetail fragment, boolean scrollToBottom, int mode) {
        this.fragment = fragment;
        this.scrollToBottom = scrollToBottom;
        this.mode = mode;
    }

    @Override
    public void onSuccess(CommentListResponse result) {
        try {
            if (result.status == 1){
                // Mode 2 inserts every comment at one fixed index, which would reverse the page,
                // so the page is reversed first to keep the response order. For example, [a,b]
                // becomes [b,a]; inserting b and then a at index 5 leaves a at 5 and b at 6.
                if(mode == 2)
                    Collections.reverse(result.comments);

                int insertPos = FragmentNoticeDetail.getFirstRepleIndex(fragment);
                for(Comment item : result.comments){
                    Log.d("aaa", "CMComment:" + item.text);
                    if(item.textRange != null) {
                        Log.d("aaa", "CMCommentTag:" + item.textRange.firstName);
                    }
                    if(mode == 2)
                        FragmentNoticeDetail.getItems(fragment).add(insertPos, item);
                    else
                        FragmentNoticeDetail.getItems(fragment).add(item);
                }

                FragmentNoticeDetail.getRepleCountText(fragment).setText(Integer.toString(result.count));

                // Once the item list holds at least the server's total count, the load-more title
                // is blanked and its layout is disabled.
                if(FragmentNoticeDetail.getItems(fragment).size() >= result.count) {
                    FragmentNoticeDetail.getRepleTitleText(fragment).setText("");
                    FragmentNoticeDetail.getRepleLayout(fragment).setEnabled(false);
                }
            } else if (result.status == -3003) {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
                FragmentNoticeDetail.goBack(fragment);
            } else {
                AlertToast.showErrorLong(FragmentNoticeDetail.getMainActivity(fragment), result.message);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This is in finally, so it still runs when the try block throws part way through.
            FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
            FragmentNoticeDetail.getAdapter(fragment).notifyDataSetChanged();
            // The scroll is posted to run 1000 ms later rather than now, so it comes after the
            // notifyDataSetChanged above.
            if(scrollToBottom)
                FragmentNoticeDetail.getListView(fragment).postDelayed(new ScrollToBottomTask(CommentPageCallback.this), 1000L);
        }
    }

    @Override
    public void onFailure() {
        FragmentNoticeDetail.getMainActivity(fragment).hideLoading();
    }
}
