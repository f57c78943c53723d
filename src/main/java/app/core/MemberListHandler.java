/*
 * Sits between a raw JSON reply and a typed member-list callback. It keeps the policy, the
 * holidays and the two int values from the request. On success it passes them with the JSON to the
 * parser and hands the result on; a failure is simply forwarded.
 */
package app.core;

import org.json.JSONObject;

/**
 * Parses the day's member list with the policy and holidays it was asked with.
 */
class MemberListHandler implements ResultCallback<JSONObject> {
    final ApiContext context;
    private final AttendPolicyResponse policy;
    private final HolidayListResponse holidays;
    private final int today;
    private final int holiday;
    private final ResultCallback<EntryListResponse> callback;

    MemberListHandler(ApiContext ctx, AttendPolicyResponse policy, HolidayListResponse holidays, int today, int holiday,
                      ResultCallback<EntryListResponse> cb) {
        this.context = ctx;
        this.policy = policy;
        this.holidays = holidays;
        this.today = today;
        this.holiday = holiday;
        this.callback = cb;
    }

    @Override
    public void onSuccess(JSONObject output) {
        // If the parser throws, the exception leaves onSuccess, and the wrapped callback gets
        // neither result.
        callback.onSuccess(ListDataParser.parseMembers(context.context, policy, holidays, output, today, holiday));
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
