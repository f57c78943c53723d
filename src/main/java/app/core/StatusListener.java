/*
 * Callback for an operation's outcome: success, failure, cancellation or completion.
 */
package app.core;

public interface StatusListener {
    void onSuccess();
    void onFailure();

    void onCancel();
    void onComplete();
}
