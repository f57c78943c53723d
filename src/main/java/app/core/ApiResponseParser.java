/*
 * Converts server JSON replies into typed response objects for notices, notice details, comments,
 * categories, teams, respect toggles, link previews and member lists. Every method follows one
 * shape. SimpleResultParser.parseBase reads the common envelope, copyFrom moves it into the
 * specific response, and only a status of 1 lets the method read the payload. Any exception while
 * reading the payload sets status to -1 and returns the partly filled object, so callers must
 * check status before trusting its lists. Relative image paths become full URLs by prefixing
 * ApiEndpoints(context).storageUrl().
 */
package app.core;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import vh.frl.checman.CMApplication;

public class ApiResponseParser {

	/**
	 * Parses the "notices" array into NoticeItem objects. The array is required, so if it is
	 * absent an exception is thrown and the status becomes -1. Items added before a failing
	 * element stay in response.notices.
	 */
	public static NoticeListResponse getNotices(Context context, JSONObject object) {
		NoticeListResponse response = new NoticeListResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			// Any non-success envelope status is returned as is, before any notice is read.
			if(response.status != 1) {
				return response;
			}

			JSONArray notices = object.getJSONArray("notices");
			int i;
			for(i = 0; i < notices.length(); ++i) {
				JSONObject noticeJson = notices.getJSONObject(i);
				NoticeItem item = new NoticeItem();
				// Missing ids fall back to -1, while counters such as likes and comments fall back
				// to 0.
				item.id = JsonUtils.getIntOrDefault(noticeJson, "idx", -1);
				item.userId = JsonUtils.getIntOrDefault(noticeJson, "userIdx", -1);
				item.firstName = JsonUtils.getStringSafe(noticeJson, "firstName");
				item.lastName = JsonUtils.getStringSafe(noticeJson, "lastName");
				item.position = JsonUtils.getStringSafe(noticeJson, "position");
				item.title = JsonUtils.getStringSafe(noticeJson, "title");
				item.titleKr = JsonUtils.getStringSafe(noticeJson, "title_kr");
				item.notice = JsonUtils.getStringSafe(noticeJson, "notice");
				item.createdAt = JsonUtils.getStringSafe(noticeJson, "createdAt");
				// Team names pass through SpanColorizer.replaceTeamPlaceholders with the context
				// before they are stored.
				item.teamNames = SpanColorizer.replaceTeamPlaceholders(context, JsonUtils.getStringSafe(noticeJson, "teamNames"));
				item.likeCount = JsonUtils.getIntOrDefault(noticeJson, "lCount", 0);
				item.commentCount = JsonUtils.getIntOrDefault(noticeJson, "cCount", 0);
				item.linkIdx = JsonUtils.getIntOrDefault(noticeJson, "linkIdx", 0);
				item.imageCount = JsonUtils.getIntOrDefault(noticeJson, "images", 0);
				item.locationIdx = JsonUtils.getIntOrDefault(noticeJson, "locationIdx", 0);
				item.categoryIdx = JsonUtils.getIntOrDefault(noticeJson, "categoryIdx", 0);

				// The URL is built only when the icon path is non-empty, so otherwise iconUrl
				// keeps its default. The pImage block below follows the same rule.
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(noticeJson, "icon"))) {
					item.iconUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(noticeJson, "icon");
				}

				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(noticeJson, "pImage"))) {
					item.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(noticeJson, "pImage");
				}

				// Besides filling the item, each notice writes its rCount and cCount into
				// application-wide state keyed by notice id. Parsing a list therefore also updates
				// those counts for other users of CMApplication. cCount is read both here and into
				// commentCount.
				CMApplication.getInstance().setPrimaryCount(item.id, JsonUtils.getIntSafe(noticeJson, "rCount"));
				CMApplication.getInstance().setSecondaryCount(item.id, JsonUtils.getIntSafe(noticeJson, "cCount"));
				item.isRead = JsonUtils.getIntSafe(noticeJson, "isRead");
				response.notices.add(item);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Reads the "detail" object, its required "members" array, and the required respectCount and
	 * respected ints. org.json's getJSONObject, getJSONArray and getInt throw when these are
	 * missing, which ends in status -1.
	 */
	public static DetailResponse getNoticeDetail(Context context, JSONObject object) {
		DetailResponse response = new DetailResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONObject detail = object.getJSONObject("detail");
			JSONArray members = detail.getJSONArray("members");
			response.respectCount = detail.getInt("respectCount");
			response.respected = detail.getInt("respected");
			// link and location are optional: the getObjectSafe results are null-checked before
			// use.
			JSONObject link = JsonUtils.getObjectSafe(detail, "link");
			JSONObject location = JsonUtils.getObjectSafe(detail, "location");
			if(location != null) {
				// The location is stored in a ShiftRecord whose fields are reused as slots:
				// phoneNumber goes into label, category1Idx into startHour, category2Idx into
				// endHour and isMain into priority.
				ShiftRecord marker = new ShiftRecord();
				marker.code = JsonUtils.getIntOrDefault(location, "idx", -1);
				marker.area = JsonUtils.getIntSafe(location, "area");
				marker.priority = JsonUtils.getIntSafe(location, "isMain");
				marker.extra.latitude = JsonUtils.getDoubleSafe(location, "latitude");
				marker.extra.longitude = JsonUtils.getDoubleSafe(location, "longitude");
				marker.extra.title = JsonUtils.getStringSafe(location, "title");
				marker.extra.address = JsonUtils.getStringSafe(location, "address");
				marker.label = JsonUtils.getStringSafe(location, "phoneNumber");
				marker.startHour = JsonUtils.getIntSafe(location, "category1Idx");
				marker.endHour = JsonUtils.getIntSafe(location, "category2Idx");
				marker.createdAt = JsonUtils.getStringSafe(location, "createdAt");
				response.location = marker;
			}

			if(link != null) {
				// Every link field is read with org.json's strict getInt and getString. A link
				// missing any of its seven keys therefore throws, and the whole detail reports
				// status -1.
				response.link = new PlaceDetail(link.getInt("idx"), link.getString("title"), link.getString("thumbnail"), link.getString("host"), link.getString("createdAt"), link.getString("description"), link.getString("url"));
			}

			// Each image entry is a relative path. It is prefixed with the storage base and added
			// to images in array order.
			JSONArray images = JsonUtils.getArraySafe(detail, "images");
			int i;
			for(i = 0; i < images.length(); ++i) {
				response.images.add(new ApiEndpoints(context).storageUrl() + images.getString(i));
			}

			for(i = 0; i < members.length(); ++i) {
				JSONObject memberJson = members.getJSONObject(i);
				MemberEntry member = new MemberEntry();
				member.id = JsonUtils.getIntOrDefault(memberJson, "idx", -1);
				// The member's "respected" value is kept in role, and the profile image URL in
				// memo.
				member.role = JsonUtils.getIntOrDefault(memberJson, "respected", 0);
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(memberJson, "pImage"))) {
					member.memo = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(memberJson, "pImage");
				}

				response.members.add(member);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Parses the required "comments" array into Comment objects, along with the overall cCount,
	 * which defaults to 0.
	 */
	public static CommentListResponse getComments(Context context, JSONObject object) {
		CommentListResponse response = new CommentListResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray comments = object.getJSONArray("comments");
			response.count = JsonUtils.getIntOrDefault(object, "cCount", 0);
			for(int i = 0; i < comments.length(); ++i) {
				JSONObject commentJson = comments.getJSONObject(i);
				Comment comment = new Comment();
				JSONArray tags = JsonUtils.getArraySafe(commentJson, "tags");
				if(tags.length() > 0) {
					int j;
					// Each tag overwrites comment.textRange, so after the loop a comment holds
					// only the range from its last tag. A comment with no tags keeps its default
					// textRange.
					for(j = 0; j < tags.length(); ++j) {
						JSONObject tagJson = tags.getJSONObject(j);
						TextRange range = new TextRange();
						range.length = JsonUtils.getIntSafe(tagJson, "length");
						range.location = JsonUtils.getIntSafe(tagJson, "location");
						range.firstName = JsonUtils.getStringSafe(tagJson, "firstName");
						range.lastName = JsonUtils.getStringSafe(tagJson, "lastName");
						range.userId = JsonUtils.getIntSafe(tagJson, "userIdx");
						comment.textRange = range;
					}
				}

				comment.id = JsonUtils.getIntOrDefault(commentJson, "idx", -1);
				comment.userId = JsonUtils.getIntOrDefault(commentJson, "userIdx", -1);
				comment.text = JsonUtils.getStringSafe(commentJson, "comment");
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(commentJson, "pImage"))) {
					comment.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(commentJson, "pImage");
				}

				comment.firstName = JsonUtils.getStringSafe(commentJson, "firstName");
				comment.lastName = JsonUtils.getStringSafe(commentJson, "lastName");
				comment.createdAt = JsonUtils.getStringSafe(commentJson, "createdAt");
				response.comments.add(comment);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Both nameKo and nameEn are filled from the same "title" field, so the two names are equal
	 * for every category.
	 */
	public static EntryList getCategories(Context context, JSONObject object) {
		EntryList response = new EntryList();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray categories = object.getJSONArray("categories");
			for(int i = 0; i < categories.length(); ++i) {
				JSONObject categoryJson = categories.getJSONObject(i);
				LocalizedNode node = new LocalizedNode();
				node.id = JsonUtils.getIntSafe(categoryJson, "idx");
				node.nameKo = JsonUtils.getStringSafe(categoryJson, "title");
				node.nameEn = JsonUtils.getStringSafe(categoryJson, "title");
				if(!SpanColorizer.isNullOrEmptyString(JsonUtils.getStringSafe(categoryJson, "icon"))) {
					node.iconUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(categoryJson, "icon");
				}

				response.entries.add(node);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Team entries carry no icon. As with categories, the single "name" field fills both localized
	 * names.
	 */
	public static EntryList getTeams(Context context, JSONObject object) {
		EntryList response = new EntryList();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray teams = object.getJSONArray("teams");
			for(int i = 0; i < teams.length(); ++i) {
				JSONObject teamJson = teams.getJSONObject(i);
				LocalizedNode node = new LocalizedNode();
				node.id = JsonUtils.getIntSafe(teamJson, "idx");
				node.nameKo = JsonUtils.getStringSafe(teamJson, "name");
				node.nameEn = JsonUtils.getStringSafe(teamJson, "name");
				response.entries.add(node);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Reads the updated respect count and respected flag from the top level of the reply, not from
	 * a nested object.
	 */
	public static NoticeSaveResponse getRespect(Context context, JSONObject object) {
		NoticeSaveResponse response = new NoticeSaveResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			response.respectCount = JsonUtils.getIntSafe(object, "respectCount");
			response.respected = JsonUtils.getIntSafe(object, "respected");
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * linkInfo is optional, and place stays unset when it is absent. Only idx is read strictly, so
	 * a missing idx throws and gives status -1, while the text fields use the safe getters.
	 */
	public static PlaceHolder getLinkInfo(Context context, JSONObject object) {
		PlaceHolder response = new PlaceHolder();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONObject linkInfo = JsonUtils.getObjectSafe(object, "linkInfo");
			if(linkInfo != null) {
				response.place = new PlaceDetail(linkInfo.getInt("idx"), JsonUtils.getStringSafe(linkInfo, "title"), JsonUtils.getStringSafe(linkInfo, "thumbnail"), JsonUtils.getStringSafe(linkInfo, "host"), JsonUtils.getStringSafe(linkInfo, "createdAt"), JsonUtils.getStringSafe(linkInfo, "description"), JsonUtils.getStringSafe(linkInfo, "url"));
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}

	public static UserListResponse getAllMembers(Context context, JSONObject object) {
		UserListResponse response = new UserListResponse();
		try {
			BaseResponse baseResult = SimpleResultParser.parseBase(context, object);
			response.copyFrom(baseResult);
			if(response.status != 1) {
				return response;
			}

			JSONArray allMembers = object.getJSONArray("allMembers");
			for(int i = 0; i < allMembers.length(); ++i) {
				JSONObject memberJson = allMembers.getJSONObject(i);
				NoticeMember member = new NoticeMember();
				member.id = JsonUtils.getIntSafe(memberJson, "idx");
				member.firstName = JsonUtils.getStringSafe(memberJson, "firstName");
				member.lastName = JsonUtils.getStringSafe(memberJson, "lastName");
				member.position = JsonUtils.getStringSafe(memberJson, "position");
				// Unlike the other image fields, the storage prefix is added here without the
				// empty check, so imageUrl is set for every member.
				member.imageUrl = new ApiEndpoints(context).storageUrl() + JsonUtils.getStringSafe(memberJson, "pImage");
				response.members.add(member);
			}
		}
		catch(Exception e) {
			response.status = -1;
			e.printStackTrace();
		}

		return response;
	}
}
