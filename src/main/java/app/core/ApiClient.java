/*
 * Sends form-encoded POSTs through the application's Volley queue and parses each reply as JSON.
 * requestWithToken adds the signed-in user's token to the caller's map, then calls sendRequest.
 * Volley later calls back with either onSuccess and the parsed object or onFailure. postMultipart
 * does not use the queue: it uploads over HttpURLConnection and blocks the calling thread until
 * the reply is read.
 */
package app.core;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import vh.frl.checman.CMApplication;

/**
 * Posts form values to the server on the app's request queue and hands the JSON reply to a
 * callback; a transport error or a reply that is not JSON ends in onFailure.
 */
public class ApiClient {
    private final Context context;

    public ApiClient(Context context) {
        this.context = context;
    }

    // The session's accessToken goes along as a form field.
    public void requestWithToken(String url, HashMap<String, String> params, ResultCallback<JSONObject> callback) {
        CurrentUser user = UserSession.getCurrentUser(context);
        if (user != null) {
            // The token is written into the caller's own map, so it stays there after the call.
            // With no current user, the request goes out without a token.
            params.put("accessToken", user.text);
        }
        sendRequest(url, params, callback);
    }

    public void sendRequest(String url, final HashMap<String, String> params, final ResultCallback<JSONObject> callback) {
        AppLog.dumpMap(url, params);
        StringRequest request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject json;
                try {
                    json = new JSONObject(response);
                } catch (Exception e) {
                    callback.onFailure();
                    return;
                }
                // onSuccess sits outside the try, so an exception thrown inside the callback is
                // not reported as a parse failure.
                callback.onSuccess(json);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onFailure();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley reads these values when it builds the body. A null value is sent as an
                // empty string, so {note=null} posts note with an empty value.
                HashMap<String, String> values = new HashMap<String, String>();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    values.put(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
                }
                return values;
            }
        };
        CMApplication.getInstance().addToRequestQueue(request, url);
    }

    // Blocks until the upload is done; the reply text is appended to builder.
    public void postMultipart(String url, MultipartEntity body, StringBuilder builder) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        // The content type is taken from the entity so that it names the same multipart boundary
        // the body is written with.
        connection.setRequestProperty("Content-Type", body.getContentType().getValue());
        try {
            OutputStream out = connection.getOutputStream();
            try {
                body.writeTo(out);
            } finally {
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try {
                // The whole reply is read into memory before decoding, and the finally closes the
                // stream even if copying throws.
                SpanColorizer.copyStream(in, bytes);
            } finally {
                in.close();
            }
            // The reply bytes are decoded as UTF-8 and appended, so any text already in builder is
            // kept.
            builder.append(bytes.toString("UTF-8"));
        } finally {
            // disconnect runs whether the write or the read succeeds or throws; any exception
            // still reaches the caller.
            connection.disconnect();
        }
    }
}
