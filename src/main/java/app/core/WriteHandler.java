package app.core;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

import vh.frl.checman.R;
import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Receives the photo upload's messages on the main thread: 0 progress (arg1 percent), 1 done (obj
 * the stored paths, then the notice is posted), 2 failed.
 */
public class WriteHandler extends Handler {
    final ActivityNoticeWrite activity;

    public WriteHandler(ActivityNoticeWrite activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            ActivityNoticeWrite.getPreview(activity).setProgress(msg.arg1);
            return;
        }
        ActivityNoticeWrite.getPreview(activity).hide();
        if (msg.what == 1) {
            activity.controller.show();
            ActivityNoticeWrite.uploadNotice(activity, (ArrayList) msg.obj);
        } else {
            AlertToast.showErrorLong(activity, activity.getString(R.string.error_unexpected));
        }
    }
}
