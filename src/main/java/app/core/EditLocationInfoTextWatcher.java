/*
 * Shows a live character counter for the location-info field and has the activity refresh its
 * button after each change; only afterTextChanged acts, and the other two callbacks are empty.
 */
package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import vh.frl.checman.activity.util.ActivityEditLocationInfo;

public class EditLocationInfoTextWatcher implements TextWatcher {
    final ActivityEditLocationInfo info;
    private final TextView textView;

    public EditLocationInfoTextWatcher(ActivityEditLocationInfo info, TextView textView) {
        this.info = info;
        this.textView = textView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after){

    }
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if(s != null) {
            // The counter is the current length over a fixed 120; e.g. 37 typed characters give
            // "37/120".
            textView.setText(String.valueOf(s.length()) + "/120");
            ActivityEditLocationInfo.updateButton(info);
        }
    }
}
