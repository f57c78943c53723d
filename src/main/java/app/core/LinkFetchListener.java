/*
 * Callback for a link-preview request on the notice writing screen. The reply comes in the
 * place-detail shape: name, memo and region fill the title, host and description.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * Shows the fetched link preview and keeps it as the notice's link.
 */
public class LinkFetchListener implements ResultCallback<PlaceHolder>, ImageLoadingDefaults {
    final ActivityNoticeWrite activity;

    public LinkFetchListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(PlaceHolder result) {
        // A non-1 status or a missing detail changes nothing, so any earlier preview and link stay
        // in place; onFailure does nothing as well.
        if (result.status != 1 || result.place == null) return;
        PlaceDetail link = result.place;
        ActivityNoticeWrite.setLinkInfo(activity, link);
        ActivityNoticeWrite.getLinkTitleText(activity).setText(link.getName());
        ActivityNoticeWrite.getLinkHostText(activity).setText(link.getMemo());
        ActivityNoticeWrite.getLinkDescriptionText(activity).setText(link.getRegion());
        // getAddress is the thumbnail URL; without one the image stays hidden.
        if (SpanColorizer.isNullOrEmptyString(link.getAddress())) {
            ActivityNoticeWrite.getLinkThumbnailImage(activity).setVisibility(View.GONE);
        } else {
            ActivityNoticeWrite.getLinkThumbnailImage(activity).setVisibility(View.VISIBLE);
            imageLoader.displayImage(link.getAddress(), ActivityNoticeWrite.getLinkThumbnailImage(activity), displayOptions, null);
        }
        // The preview block is shown only after all of its fields have been filled.
        ActivityNoticeWrite.getLinkLayout(activity).setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailure() {
    }
}
