package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Success clears the link input and hides its thumbnail; cancel drops the selected place and hides
 * the category layout. Failure and completion do nothing.
 */
class NoticeWriteEventHandler implements StatusListener {
    final NoticeWriteDialogClickListener host;

    NoticeWriteEventHandler(NoticeWriteDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        ActivityNoticeWrite.getLinkInfo(host.activity).handleInputText("");
        ActivityNoticeWrite.getLinkThumbnailImage(host.activity).setVisibility(View.GONE);
    }

    @Override
    public void onFailure() { }

    @Override
    public void onCancel() {
        ActivityNoticeWrite.setSelectedPlace(host.activity, null);
        ActivityNoticeWrite.getCategoryInfoLayout(host.activity).setVisibility(View.GONE);
    }

    @Override
    public void onComplete() { }
}
