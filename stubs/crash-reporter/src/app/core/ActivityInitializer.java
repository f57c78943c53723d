package app.core;

import android.app.Activity;

/**
 * Stand-in for the crash reporter's start call. There is no reporting service to start, so an
 * uncaught exception takes the platform's own path.
 */
public class ActivityInitializer {

    public static void initialize(Activity activity) {
    }
}
