package app.core;

import android.app.Dialog;
import android.content.Context;

/**
 * A borderless dialog that keeps the context it was made with.
 */
public class BaseProgressDialog extends Dialog {
    protected Context context;

    public BaseProgressDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
    }
}
