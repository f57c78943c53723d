/*
 * Touch listener that returns true for every event, so the view it is set on consumes each touch
 * it receives; the adapter reference is only stored.
 */
package app.core;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumer implements View.OnTouchListener {
    final SettingListAdapter adapter;

    TouchConsumer(SettingListAdapter address) {
        this.adapter = address;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
