package app.core;

import android.content.Context;

import vh.frl.checman.R;

/**
 * The text shown for a failed reply: the server's message, or a generic one when it sent none.
 */
public class ErrorMessages {
    public static String getErrorMessage(Context context, int status, String message) {
        if (SpanColorizer.isNullOrEmptyString(message)) {
            return context.getString(R.string.error_unexpected);
        }
        return message;
    }
}
