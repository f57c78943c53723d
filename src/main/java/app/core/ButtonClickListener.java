package app.core;

import android.view.View;

/**
 * Holds its ViewHolder owner, keeping it reachable while a view keeps this
 * listener.
 */
class ButtonClickListener implements View.OnClickListener {
        final ViewHolder owner;
        ButtonClickListener (final ViewHolder owner) {
            this.owner = owner;
        }
        @Override
        public void onClick(View v) {
            // Clicks are ignored.
        }
    }
