/*
 * Parses the ranks reply into a PlaceDetailLists with RankParser.getRankings. The isCalendar flag
 * given to CalendarApi.loadCalendar is stored as useCache and reaches the parser as its third
 * argument.
 */
package app.core;

import org.json.JSONObject;

class CalendarHandler implements ResultCallback<JSONObject> {
    final CalendarApi api;
    private final ResultCallback callback;
    private final boolean useCache;

    CalendarHandler(CalendarApi api, ResultCallback cb, boolean isCalendar) {
        this.api = api;
        this.callback = cb;
        this.useCache = isCalendar;
    }

    @Override
    public void onSuccess(JSONObject output) {
        final PlaceDetailLists result = RankParser.getRankings(api.context, output, useCache);
        callback.onSuccess(result);
    }

    @Override
    public void onFailure() {
        callback.onFailure();
    }
}
