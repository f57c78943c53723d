/*
 * Parses ranking replies into lists of ItemWrapper entries: attendance and lateness rankings
 * always, and a competition ranking cut to its first three entries when requested. Each list is
 * built by parseRankList, which maps one JSON array into wrappers.
 */
package app.core;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankParser {
	public RankParser() {
		super();
	}

	public static PlaceDetailLists getRankings(Context context, JSONObject object, boolean includeCompRank) {
		PlaceDetailLists response = new PlaceDetailLists();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray attendRank = JsonUtils.getArraySafe(object, "attendRank");
			if(attendRank != null) {
				response.rootItems = RankParser.parseRankList(context, attendRank);
			}

			JSONArray lateRank = JsonUtils.getArraySafe(object, "lateRank");
			if(lateRank != null) {
				response.childItems = RankParser.parseRankList(context, lateRank);
			}

			// When includeCompRank is false, the method returns before extraItems is assigned.
			if(!includeCompRank) {
				return response;
			}

			JSONArray compRank = JsonUtils.getArraySafe(object, "compRank");
			// extraItems is created before the compRank null check, so a requested but absent
			// competition ranking yields an empty list.
			response.extraItems = new ArrayList<ItemWrapper>();
			if(compRank == null) {
				return response;
			}

			ArrayList<ItemWrapper> compList = RankParser.parseRankList(context, compRank);
			if(response.extraItems == null) {
				return response;
			}

			// only the top three entries are kept
			int i;
			for(i = 0; i < compList.size() && i < 3; ++i) {
				response.extraItems.add(compList.get(i));
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Unlike the response parsers, this method sets no status. On an exception it returns the
	 * entries parsed so far, so a malformed element silently truncates the list.
	 */
	public static ArrayList<ItemWrapper> parseRankList(Context context, JSONArray array) {
		ArrayList<ItemWrapper> list = new ArrayList<ItemWrapper>();
		int i;
		try {
			i = 0;
			while(i < array.length()) {
				JSONObject rankJson = array.getJSONObject(i);
				ItemWrapper wrapper = new ItemWrapper();
				JSONObject userInfo = JsonUtils.getObjectSafe(rankJson, "userInfo");
				// Without userInfo, the wrapper keeps a null item but still gets its count and
				// text.
				if(userInfo != null) {
					// User fields are stored in reused WorkRecord fields: firstName in subtitle,
					// lastName in memo, teamName in remark, position in createdAt and the full
					// image URL in status.
					wrapper.item = new WorkRecord();
					wrapper.item.recordNo = JsonUtils.getIntSafe(userInfo, "idx");
					wrapper.item.subtitle = JsonUtils.getStringSafe(userInfo, "firstName");
					wrapper.item.memo = JsonUtils.getStringSafe(userInfo, "lastName");
					wrapper.item.type = JsonUtils.getIntSafe(userInfo, "emoticonIdx");
					wrapper.item.remark = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(userInfo, "teamName"));
					wrapper.item.createdAt = JsonUtils.getStringSafe(userInfo, "position");
					wrapper.item.status = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(userInfo, "pImage");
				}

				wrapper.count = JsonUtils.getIntSafe(rankJson, "lateCount");
				wrapper.text = JsonUtils.getStringSafe(rankJson, "attendDate");
				list.add(wrapper);
				++i;
			}

			return list;
		}
		catch(Exception e) {
			return list;
		}

	}
}
