/*
 * Opens a confirmation dialog when a staff row's activation box is tapped, and picks the question
 * from the member's current depth flag. The yes button gets a ConfirmActivationClickListener that
 * carries that flag and the row position and reports the requested state to the adapter's
 * listener. The cancel button gets a listener that does nothing.
 */
package app.core;

import android.view.View;

import vh.frl.checman.R;

class ActivationToggleClickListener implements View.OnClickListener {
    final StaffListAdapter adapter;
    private final OptionRecord member;
    private final int position;

    ActivationToggleClickListener(StaffListAdapter adapter, OptionRecord member, int position) {
        this.adapter = adapter;
        this.member = member;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String alerttext;

        // Read when the tap happens and handed to the confirm action, so that action works from
        // the same state the question was based on.
        final int activeFlag = member.depth;

        if (activeFlag == 1) {
            alerttext = adapter.context.getString(R.string.want_to_disable);
        } else {
            alerttext = adapter.context.getString(R.string.want_to_activate);
        }

        ConfirmDialog dlg = new ConfirmDialog(adapter.context, alerttext);
        dlg.setNegativeButton(adapter.context.getString(R.string.button_cancel), new CancelActivationClickListener(this));
        dlg.setPositiveButton(adapter.context.getString(R.string.button_yes), new ConfirmActivationClickListener(this, activeFlag, position));
        dlg.show();
    }
}
