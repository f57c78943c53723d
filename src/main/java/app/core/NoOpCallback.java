package app.core;

/**
 * Empty CompletionCallback implementation.
 */
final class NoOpCallback
        implements CompletionCallback {
    /**
     * Package-private, so only classes in app.core can create it.
     */
    NoOpCallback() {
    }
}
