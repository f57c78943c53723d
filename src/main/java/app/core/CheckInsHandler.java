/*
 * Adapts a raw JSON reply about one member's monthly check-ins into ProfileData for the caller,
 * reading it against the attendance policy and holiday list fixed at construction.
 */
package app.core;

import org.json.JSONObject;

/**
 * Parses one member's month with the policy and holidays it was asked with.
 */
class CheckInsHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final AttendPolicyResponse policy;
    private final HolidayListResponse holidays;
    private final ResultCallback<ProfileData> callback;

    CheckInsHandler(ApiContext ctx, AttendPolicyResponse policy, HolidayListResponse holidays, ResultCallback<ProfileData> cb) {
        this.context = ctx;
        this.policy = policy;
        this.holidays = holidays;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        // Parsing uses the Android context held by the ApiContext.
        callback.onSuccess(ListDataParser.parseCheckIns(context.context, output, policy, holidays));
    }

    @Override
    public void onFailure() {
        // A failed request reaches the caller unchanged, with nothing parsed.
        callback.onFailure();
    }
}
