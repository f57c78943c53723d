/*
 * Wraps the caller's callback for WorkplaceApi.getAlarms: a successful JSON reply is parsed by
 * ResponseParser.getHolidays with the owner's context and forwarded, and failures pass straight
 * through.
 */
package app.core;

import org.json.JSONObject;

class AlarmListCallback  implements ResultCallback<JSONObject> {
    final WorkplaceApi owner;
    private final ResultCallback callback;

    AlarmListCallback(WorkplaceApi owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(JSONObject result) {
        callback.onSuccess(ResponseParser.getHolidays(owner.context, result));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
