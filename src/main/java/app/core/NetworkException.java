package app.core;

import app.core.u157d;

/**
 * Network error that may carry a response, a cause, or neither.
 */
@SuppressWarnings("serial")
public class NetworkException extends BaseNetworkError {
    public NetworkException() {
    }

    public NetworkException(u157d response) {
        super(response);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

}
