/*
 * Converts the installation-registration reply into a BaseResponse with
 * SimpleResultParser.parseBaseOrEmpty, using the context held by the InstallationRegistrar that
 * created it, and forwards success or failure to the callback.
 */
package app.core;

import org.json.JSONObject;

class InstallationHandler implements ResultCallback<JSONObject> {
    final InstallationRegistrar registrar;
    private final ResultCallback callback;

    InstallationHandler(InstallationRegistrar registrar, ResultCallback cb) {
        this.registrar = registrar;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final BaseResponse result = SimpleResultParser.parseBaseOrEmpty(registrar.context, output);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
