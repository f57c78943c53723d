/*
 * A VolleyError subtype whose constructors pass nothing, a NetworkResponse or a cause straight to
 * the matching VolleyError constructor.
 */
package app.core;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

@SuppressWarnings("serial")
public class NetworkException extends VolleyError {
    public NetworkException() {
    }

    public NetworkException(NetworkResponse response) {
        super(response);
    }

    public NetworkException(Throwable cause) {
        super(cause);
    }

}
