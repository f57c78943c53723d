/*
 * Cancel action for the delete-member dialog; its click handler is empty, so no deletion request
 * reaches the adapter's listener.
 */
package app.core;

import android.view.View;

class CancelDeleteClickListener implements View.OnClickListener {
    final DeleteMemberClickListener parent;

    CancelDeleteClickListener(DeleteMemberClickListener staff) {
        parent = staff;
    }

    @Override
    public void onClick(View v) {
    }
}
