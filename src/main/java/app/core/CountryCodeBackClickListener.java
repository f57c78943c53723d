/*
 * Routes a tap on the country-code picker's back control to the activity's own back handling, so
 * both exits behave alike.
 */
package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityCountryCodePicker;

public class CountryCodeBackClickListener implements View.OnClickListener {
    final ActivityCountryCodePicker picker;

    public CountryCodeBackClickListener(ActivityCountryCodePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onClick(View v) {
        picker.onBackPressed();
    }
}
