/*
 * Runs as a Callable that calls delete() on the core's ʿ field and returns that Boolean outcome.
 * An exception thrown while deleting or logging is caught, logged along with the exception, and
 * turned into false, so call() returns a value instead of throwing.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.u1d5f;
import app.core.u6c35;

/**
 * Deletes the initialization marker file and logs the result.
 */
final class InitMarkerDeleter
        implements Callable {
    private u6c35 core;

    InitMarkerDeleter(u6c35 crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    @Override
    public final Object call() {
        return deleteInitMarker();
    }

    private Boolean deleteInitMarker() {
        try {
            boolean isDeleted = core.ʿ.delete();
            u1d5f.ˊ().ˋ().ˊ("Crashlytics", "Initialization marker file removed: " + isDeleted);
            return isDeleted;
        } catch (Exception e) {
            u1d5f.ˊ().ˋ().ˊ("Crashlytics", "Problem encountered deleting Crashlytics initialization marker.", e);
            return false;
        }
    }
}
