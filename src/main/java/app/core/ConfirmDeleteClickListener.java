/*
 * Yes action for the delete-member dialog; it forwards the row position to the adapter's listener
 * through onPageSelected.
 */
package app.core;

import android.view.View;

class ConfirmDeleteClickListener implements View.OnClickListener {
    final DeleteMemberClickListener parent;
    private final int position;

    ConfirmDeleteClickListener(DeleteMemberClickListener staff, int position) {
        parent = staff;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // If no listener is set, confirming the deletion does nothing.
        if(parent.adapter.actionListener != null) {
            parent.adapter.actionListener.onPageSelected(position);
        }
    }
}
