/*
 * Dialog callback that, when the option dialog hides, opens the notice link with an ACTION_VIEW
 * intent through the owning fragment.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Link dialog callback; opens the notice link.
 */
class NoticeLinkDialogListener implements DialogListener {

    final NoticeDetailLinkClickListener parent;
    private final NoticeItem item;

    NoticeLinkDialogListener(NoticeDetailLinkClickListener parent, NoticeItem item) {
        this.parent = parent;
        this.item = item;
    }

    @Override
    public void show() {

        // Nothing
    }

    @Override
    public void hide() {

        // The URI string comes from item.link.getCountry(). Any app able to view it may handle the
        // intent, and if none can, the exception is ignored.
        Intent myIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(item.link.getCountry()));
        try {
            parent.fragment.startActivity(myIntent);
        } catch (ActivityNotFoundException e) {
            // No app can open this link
        }
    }
}
