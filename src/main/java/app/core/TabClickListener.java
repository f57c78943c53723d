/*
 * Delete handler for thumbnails on the notice write screen. It finds the tab that holds the tapped
 * button, removes the matching item and then redraws the tabs and rechecks submit.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * A thumbnail's delete button: drops that photo, or the place when it is the location tab.
 */
public class TabClickListener implements View.OnClickListener {
    final ActivityNoticeWrite activity;

    public TabClickListener(ActivityNoticeWrite activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ViewGroup strip = ActivityNoticeWrite.getTabs(activity).getTabsLayout();
        View tab = v;
        while (tab.getParent() != strip) tab = (View) tab.getParent();
        // The loop climbs from the button to the strip's direct child. That child's index is used
        // as the item index, so the strip and the item list must stay in the same order.
        int index = strip.indexOfChild(tab);
        OptionItem item = (OptionItem) ActivityNoticeWrite.getTabItems(activity).remove(index);
        if (item.getLabel().equals("location")) {
            ActivityNoticeWrite.setLocation(activity, null);
            ActivityNoticeWrite.getLocationButton(activity).setSelected(false);
        }
        ActivityNoticeWrite.getTabs(activity).setchildtab(ActivityNoticeWrite.getTabItems(activity));
        ActivityNoticeWrite.updateSubmitButton(activity);
    }
}
