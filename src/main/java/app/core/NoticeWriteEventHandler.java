package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Success (delete thumbnail) clears the link's thumbnail and hides it; cancel (delete link) drops
 * the link and hides its layout. Failure and completion do nothing.
 */
class NoticeWriteEventHandler implements StatusListener {
    final NoticeWriteDialogClickListener host;

    NoticeWriteEventHandler(NoticeWriteDialogClickListener host) {
        this.host = host;
    }

    @Override
    public void onSuccess() {
        ActivityNoticeWrite.getLinkInfo(host.activity).setAddress("");
        ActivityNoticeWrite.getLinkThumbnailImage(host.activity).setVisibility(View.GONE);
    }

    @Override
    public void onFailure() { }

    @Override
    public void onCancel() {
        ActivityNoticeWrite.setLinkInfo(host.activity, null);
        ActivityNoticeWrite.getLinkLayout(host.activity).setVisibility(View.GONE);
    }

    @Override
    public void onComplete() { }
}
