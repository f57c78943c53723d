/*
 * Returns the tapped country to the caller. The LocalizedPair at the clicked position goes into a
 * result Intent under COUNTRY_CODE_OBJECT, and the picker closes with RESULT_OK.
 */
package app.core;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityCountryCodePicker;

public class CountryCodeItemClickListener implements AdapterView.OnItemClickListener {
    final ActivityCountryCodePicker picker;

    public CountryCodeItemClickListener(ActivityCountryCodePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent resultIntent = new Intent();
        LocalizedPair item =
                (LocalizedPair)ActivityCountryCodePicker.getCountryAdapter(picker).getItem(position);
        resultIntent.putExtra("COUNTRY_CODE_OBJECT", item);

        picker.setResult(Activity.RESULT_OK, resultIntent);
        picker.finish();
        // Called after finish so that the closing uses no enter animation and plays push_down_out
        // as its exit animation.
        picker.overridePendingTransition(0, R.anim.push_down_out);
    }
}
