/*
 * Parses four list-style API responses (app version, groups, categories, emoticons) into response
 * objects. Each method copies status and message from SimpleResultParser.parseBase, reads the
 * payload only when status is 1, and sets status to -1 if any JSON access throws. Non-empty image
 * paths are made absolute by prefixing the storage URL from ApiEndpoints.
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Class for parsing JSON list responses into result objects
 * based on the status code.
*/

public class ListParser {

	public static ProfileResponse parseAppVersion(Context ctx, JSONObject json) {
		// Get APP VERSION
		ProfileResponse notList = new ProfileResponse();

		try {
			notList.copyFrom(SimpleResultParser.parseBase(ctx, json));

			if (notList.status == 1) {
				// ProfileResponse name fields are reused for version data: iOS to firstName,
				// iOSURL to lastName, Android to email, AndroidURL to phoneNumber, and
				// Android_force to status3.
				notList.firstName = JsonUtils.getStringSafe(json, "iOS");
				notList.lastName = JsonUtils.getStringSafe(json, "iOSURL");
				notList.email = JsonUtils.getStringSafe(json, "Android");
				notList.phoneNumber = JsonUtils.getStringSafe(json, "AndroidURL");
				notList.status3 = JsonUtils.getIntSafe(json, "Android_force");
			}
		} catch (Exception ex) {
			notList.status = -1;
			ex.printStackTrace();
		}

		return notList;
	}
	
	public static ItemListResponse parseGroups(Context ctx, JSONObject json) {
		ItemListResponse result = new ItemListResponse();
		
			try {
				result.copyFrom(SimpleResultParser.parseBase(ctx, json));
				
				 if (result.status == 1) {
					// getJSONArray throws when "groups" is absent, and the catch turns that into
					// status -1; items parsed before a failing element stay in the list.
					JSONArray arrGroups = json.getJSONArray("groups");
					for (int i = 0; i < arrGroups.length(); i++) {
						CodeInfo facility = new CodeInfo();
	
						JSONObject objGroups = arrGroups.getJSONObject(i);
						facility.order = JsonUtils.getIntSafe(objGroups, "idx");
						facility.code = JsonUtils.getStringSafe(objGroups, "title");
						
						// An empty or missing ciImage leaves shortName at its initial value;
						// otherwise shortName becomes the storage URL followed by the path, e.g.
						// prefix + "logo.png".
						if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objGroups, "ciImage"))) {
							facility.shortName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objGroups, "ciImage");
						}
						facility.description = JsonUtils.getStringSafe(objGroups, "createdAt");
						facility.nameKo = JsonUtils.getStringSafe(objGroups, "firstName");
						facility.nameEn = JsonUtils.getStringSafe(objGroups, "lastName");
	
						result.items.add(facility);
					}
				}
			} catch (Exception ex) {
				result.status = -1;
				ex.printStackTrace();
			}
		
		return result;
	}
	
	public static GroupResponse parseCategories(Context ctx, JSONObject json) {
		GroupResponse result = new GroupResponse();
		
		try {
			result.copyFrom(SimpleResultParser.parseBase(ctx, json));
			
			if (result.status == 1) {
				// groupName keeps the whole raw response text, not a name.
				result.groupName = json.toString();
				JSONArray arrCategories = json.getJSONArray("categories");
				for (int i = 0; i < arrCategories.length(); i++) {
					LocalizedNode local = new LocalizedNode();

					JSONObject objLocate = arrCategories.getJSONObject(i);
					local.id = JsonUtils.getIntSafe(objLocate, "idx");
					local.nameKo = JsonUtils.getStringSafe(objLocate, "krName");
					local.nameEn = JsonUtils.getStringSafe(objLocate, "enName");
					// Top-level categories get level 1, and their "relations" entries get level 2
					// inside children; nesting deeper than that is not read.
					local.level = 1 ;
					
					if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objLocate, "icon"))) {
						local.shortName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objLocate, "icon");
					}
					
					// Every category must carry a "relations" array; a missing one throws and
					// marks the whole response -1.
					JSONArray arrRelations = objLocate.getJSONArray("relations");
					for (int j = 0; j < arrRelations.length(); j++){
						LocalizedNode local2 = new LocalizedNode();
						// objLocate now points at the relation. The parent's fields were all read
						// above, so any parent read added after this loop would get the last
						// relation instead.
						objLocate = arrRelations.getJSONObject(j);
						
						local2.level = 2;
						local2.id = JsonUtils.getIntSafe(objLocate, "idx");
						local2.nameKo = JsonUtils.getStringSafe(objLocate, "krName");
						local2.nameEn = JsonUtils.getStringSafe(objLocate, "enName");
						
						if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objLocate, "icon"))) {
							local2.shortName = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objLocate, "icon");
						}
						
						local.children.add(local2);
					}

					result.groups.add(local);
				}
			}
		} catch (Exception ex) {
			result.status = -1;
			ex.printStackTrace();
		}
		
		return result;
	}

	public static HolidayGroupResponse parseEmoticons(Context ctx, JSONObject json) {
		HolidayGroupResponse result = new HolidayGroupResponse();
		
		try {
			result.copyFrom(SimpleResultParser.parseBase(ctx, json));
			
			if (result.status == 1) {
				// As in parseCategories, groupName holds the raw response text.
				result.groupName = json.toString();
				JSONArray arrCategories = json.getJSONArray("emoticons");
				for (int i = 0; i < arrCategories.length(); i++) {
					ScheduleRecord terms = new ScheduleRecord();
					
					JSONObject objMap = arrCategories.getJSONObject(i);
					
					// ScheduleRecord fields are reused: the image URL goes to name, title_kr to
					// description, title_en to color, and code to rank.
					terms.id = JsonUtils.getIntOrDefault(objMap, "idx", -1);
					if (!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(objMap, "image"))) {
						terms.name = (new ApiEndpoints(ctx)).storageUrl() + JsonUtils.getStringSafe(objMap, "image");
					}
					terms.description = JsonUtils.getStringSafe(objMap, "title_kr");
					terms.color = JsonUtils.getStringSafe(objMap, "title_en");
					terms.rank = JsonUtils.getIntSafe(objMap, "code");
				
					result.entries.add(terms);
				}
			}
		} catch (Exception ex) {
			result.status = -1;
			ex.printStackTrace();
		}
		
		return result;
	}
}
