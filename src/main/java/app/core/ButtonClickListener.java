package app.core;

import android.view.View;

/**
 * Holds its WorkingPlaceDeleteListener owner, keeping it reachable while a view keeps this
 * listener.
 */
class ButtonClickListener implements View.OnClickListener {
        final WorkingPlaceDeleteListener owner;
        ButtonClickListener (final WorkingPlaceDeleteListener owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(View v) {
            // Clicks are ignored.
        }
    }
