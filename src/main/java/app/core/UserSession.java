/*
 * Static holder for the signed-in user; every method is synchronized so that concurrent callers
 * share a single cached value.
 */
package app.core;

import android.content.Context;

/**
 * The current session: the signed-in user, read once from AutoLoginStore and kept in memory.
 */
public class UserSession {
    private static CurrentUser currentUser;

    public static synchronized CurrentUser getCurrentUser(Context context) {
        // If the load returns null, the cache stays empty and the next call reads storage again.
        if (currentUser == null) {
            currentUser = new AutoLoginStore().loadSession(context);
        }
        return currentUser;
    }

    public static synchronized void save(Context context, CurrentUser user) {
        currentUser = user;
        new AutoLoginStore().saveSession(context, user);
    }

    public static synchronized void clearSession(Context context) {
        // Clearing memory together with storage stops a later call from returning the old user.
        currentUser = null;
        new AutoLoginStore().clearSession(context);
    }
}
