/*
 * One object is both the click handler and the upload thread's body: onClick fills the photos list
 * and starts a new thread on itself, and run reads that list. The worker never touches views; it
 * reports only by messages to activity.handler: 0 with a percent, 1 with the stored paths, 2 on
 * failure.
 */
package app.core;

import android.view.View;

import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Posts the notice. Chosen photos are first stored one by one under the storage URL, with the
 * progress shown in the upload popup; the handler then posts the notice with their paths.
 */
public class WriteClickListener implements View.OnClickListener, Runnable {
    final ActivityNoticeWrite activity;
    private final ArrayList<String> photos = new ArrayList<String>();

    public WriteClickListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Cleared first so a second click does not upload the previous click's photos again.
        photos.clear();
        for (Object item : ActivityNoticeWrite.getTabItems(activity)) {
            String label = ((OptionItem) item).getLabel();
            // Every tab item except the one labelled location is taken as a photo, with its label
            // used as a local file path.
            if (!label.equals("location")) photos.add(label);
        }
        // With no photos there is nothing to upload, so the notice is posted at once with an empty
        // path list, without the popup or a thread.
        if (photos.isEmpty()) {
            activity.controller.show();
            ActivityNoticeWrite.uploadNotice(activity, new ArrayList<String>());
            return;
        }
        UploadProgressPopup preview = new UploadProgressPopup(activity, v);
        ActivityNoticeWrite.setPreview(activity, preview);
        preview.show();
        new Thread(this).start();
    }

    @Override
    public void run() {
        ArrayList<String> paths = new ArrayList<String>();
        try {
            String storage = new ApiEndpoints(activity).storageUrl();
            for (int i = 0; i < photos.size(); i++) {
                // The index after the millisecond time keeps photos named in the same millisecond
                // apart, as in <time>_0.jpg and <time>_1.jpg.
                String path = "/notice/" + System.currentTimeMillis() + "_" + i + ".jpg";
                HttpURLConnection connection = (HttpURLConnection) new URL(storage + path).openConnection();
                try {
                connection.setRequestMethod("PUT");
                connection.setDoOutput(true);
                try (InputStream in = new FileInputStream(photos.get(i)); OutputStream out = connection.getOutputStream()) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                }
                // A non-2xx status, like a read or write error, ends the whole loop in the catch,
                // so later photos are not sent and no paths are posted.
                if (connection.getResponseCode() / 100 != 2) throw new Exception("upload failed: " + connection.getResponseCode());
                } finally {
                    connection.disconnect();
                }
                paths.add(path);
                // Percent after each photo: with 3 photos, 1*100/3 = 33, then 66, then 100.
                activity.handler.obtainMessage(0, (i + 1) * 100 / photos.size(), 0).sendToTarget();
            }
            activity.handler.obtainMessage(1, paths).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.obtainMessage(2).sendToTarget();
        }
    }
}
