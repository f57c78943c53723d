package app.core;

import android.util.Patterns;

public class EmailValidator {

    /**
     * True when the whole text is one e-mail address.
     */
    public static boolean isValidEmail(String text) {
        return text != null && Patterns.EMAIL_ADDRESS.matcher(text).matches();
    }
}
