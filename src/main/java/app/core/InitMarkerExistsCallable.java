/*
 * Returns, as a boxed Boolean, the result of exists() on the core's ʿ field: call() starts from
 * true and drops to false only when exists() says no.
 */
package app.core;

import java.util.concurrent.Callable;

import app.core.u6c35;

/*
 * Checks whether the initialization marker file exists.
 */
final class InitMarkerExistsCallable
        implements Callable {
    private u6c35 core;

    InitMarkerExistsCallable(u6c35 crashlyticsCore) {
        this.core = crashlyticsCore;
    }

    @Override
    public final Object call() {
        boolean exists = true;
        if (!this.core.ʿ.exists()) {
            exists = false;
        }
        return exists;
    }
}
