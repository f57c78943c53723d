package app.core;

/**
 * Receives the outcome of an asynchronous request: the parsed result, or a failure with no payload.
 */
public interface ResultCallback<T> {
    void onSuccess(T result);

    void onFailure();
}
