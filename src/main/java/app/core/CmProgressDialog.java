/*
 * Progress dialog that shows the progress-bar layout and, when created, makes one of two progress
 * bars visible according to the platform API level.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import vh.frl.checman.R;

public class CmProgressDialog extends BaseProgressDialog {

    public static String TAG = "DialogCMProgress";

    public CmProgressDialog(Context context) {
        super(context);
        this.context = context;
        // The layout is set in the constructor, so onCreate can find both bars as soon as it runs.
        setContentView(R.layout.widget_progressbar);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ProgressBar progressBar;

        // Only the chosen bar's visibility is changed here; the other keeps whatever the layout
        // gives it.
        if (Build.VERSION.SDK_INT >= 14) { // ICE CREAM SANDWICH
            progressBar = (ProgressBar) findViewById(R.id.widgetProgressbar_ProgressBarHolo);
        } else {
            progressBar = (ProgressBar) findViewById(R.id.widgetProgressbar_ProgressBarGinger);
        }
        progressBar.setVisibility(View.VISIBLE);
    }

}
