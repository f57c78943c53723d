/*
 * Click handler that cancels the toast last shown by AlertToast.
 */
package app.core;

import android.view.View;

class ToastCancelListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        AlertToast.toast.cancel();
    }
}
