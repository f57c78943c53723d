/*
 * Builds server requests for sign-up, login, password reset, group and location lookups, and for
 * profile and group updates. The asynchronous methods fill a string map and trim text through
 * SpanColorizer.trimOrEmpty, adding optional values only when set. They then call
 * ApiClient.requestWithToken with a callback that holds this instance as owner and parses the
 * reply through owner.context. The three update methods instead build a multipart body led by the
 * current user's access token and post it with ApiClient.postMultipart. They return a parsed
 * result read from the StringBuilder that call fills. When no user is signed in, or anything
 * inside the try throws, they parse an empty JSONObject instead.
 */
package app.core;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerApi {
    // Text parts go as UTF-8; httpmime's default is US-ASCII, which turns other letters into "?".
    private static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * Package-visible so each callback can parse with owner.context after the reply arrives.
     */
    Context context;
    public ServerApi(Context context) {
        this.context = context;
    }

    public void sendAuthEmail(String email, int type, int groupIdx, ResultCallback<CountResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", SpanColorizer.trimOrEmpty(email));
        params.put("type", String.valueOf(type));
        // groupIdx is sent only for type 3 and only when it is 0 or more. For example, type 3 with
        // groupIdx 7 sends groupIdx "7", while type 1 with groupIdx 7, or type 3 with -1, leaves
        // the key out.
        if (type == 3 && groupIdx > -1) {
            params.put("groupIdx", String.valueOf(groupIdx));
        }

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.checkEmailUrl(), params, new SendAuthEmailCallback(this, callback));
    }

    /**
     * Each server key below is filled from the RegistrationRequest field shown beside it, not from a
     * field of the same name. Keep those pairings when renaming either side.
     */
    public void registerCompany(final RegistrationRequest request, final ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // type, email and password are always sent, even when the trimmed text is empty.
        params.put("type", String.valueOf(request.userNo));
        params.put("email", SpanColorizer.trimOrEmpty(request.name));
        params.put("password", SpanColorizer.trimOrEmpty(request.phone));
        //회사와 첫 경영진
        params.put("companyName", SpanColorizer.trimOrEmpty(request.email));
        params.put("ceoLastName", SpanColorizer.trimOrEmpty(request.birthday));
        params.put("ceoFirstName", SpanColorizer.trimOrEmpty(request.address));
        //본사 위치
        params.put("categoryDepth", String.valueOf(request.age));
        params.put("categoryIdx", String.valueOf(request.status));
        // locationIdx is left out only for negative workStart; 0 is a real value and is sent.
        if (request.workStart > -1) {
            params.put("locationIdx", String.valueOf(request.workStart));
        }
        //근무 시간 설정
        if (request.workEnd > -1 && request.weekday > -1) {
            // Work hours are sent only when both workEnd and weekday are set (-1 is unset, 0 is
            // midnight). The four keys travel together, so an unset hour drops all of them.
            params.put("goHour", String.valueOf(request.workEnd));
            // Inside this block the minutes are not checked. breakMinutes and shiftType are sent
            // as they stand. For example, workEnd 9, breakMinutes 30, weekday 18 and shiftType 0
            // give goHour "9", goMinute "30", leaveHour "18" and leaveMinute "0".
            params.put("goMinute", String.valueOf(request.breakMinutes));

            params.put("leaveHour", String.valueOf(request.weekday));
            params.put("leaveMinute", String.valueOf(request.shiftType));
        }

        //근무 요일 설정
        if (request.flag > 0) {
            // goDays is sent only for a positive flag; 0 and negatives leave the key out.
            params.put("goDays", String.valueOf(request.flag));
        }
        //초대정보
        JSONArray employees = new JSONArray();
        // A null or empty attachment list leaves the array empty, so registeringMembers is not
        // sent at all.
        if (request.attachments != null && request.attachments.size() > 0) {
            for (JoinAttachment employee : request.attachments) {
                JSONObject jEmployee = new JSONObject();
                // Each JoinAttachment fills the member keys from fields of other names: index to
                // type, fileName to fullName, filePath to phoneNumber and mimeType to email. An
                // entry is appended only after all four puts succeed. A JSONException skips that
                // one member, and the loop goes on.
                try {
                    jEmployee.put("type", employee.index);
                    Log.d("aaa", "employee.type:" + employee.index);
                    jEmployee.put("fullName", "" + SpanColorizer.trimOrEmpty(employee.fileName));
                    jEmployee.put("phoneNumber", "" + SpanColorizer.trimOrEmpty(employee.filePath));
                    jEmployee.put("email", "" + SpanColorizer.trimOrEmpty(employee.mimeType));
                    employees.put(jEmployee);

                } catch (JSONException e) {
                }
            }
        }
        if (employees.length() > 0) {
            // The member list travels as one string parameter holding the serialised JSON array.
            params.put("registeringMembers", employees.toString());
        }
        // 1.locale, 2.countryCode, 3.countryName, 4.timeZone
        params.put("locale", Locale.getDefault().toString());
        params.put("countryCode", SpanColorizer.trimOrEmpty(request.note));
        params.put("countryName", SpanColorizer.trimOrEmpty(request.memo));
        // The locale above and this offset come from the device, not from the request, so they
        // reflect the phone's settings at send time.
        params.put("timeZone", String.valueOf(AttendanceStateFormatter.getLocalUtcOffset()));

        //본인확인 정보
        params.put("authedPhoneNumber", SpanColorizer.trimOrEmpty(request.photoPath));
        // The phone and invite text come from photoPath and signaturePath, following the same
        // field pairing as the rest of this method.
        params.put("inviteMessage", SpanColorizer.trimOrEmpty(request.signaturePath));

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        // registerMember posts to the same joinUrl, so the two sign-up kinds differ only in the
        // keys they send.
        client.requestWithToken(url.joinUrl(), params, new RegisterCompanyCallback(this, callback));
    }

    /**
     * Reuses RegistrationRequest with its own pairing: userNo to type, name to email, phone to
     * password and memo to countryName. It also maps joinTime and joinDate to first and last name,
     * leaveDate to phone, leaveTime to teamName and reason to position.
     */
    public void registerMember(final RegistrationRequest request, final ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        params.put("type", String.valueOf(request.userNo));
        params.put("email", SpanColorizer.trimOrEmpty(request.name));
        params.put("password", SpanColorizer.trimOrEmpty(request.phone));

        //본사 위치
        params.put("countryName", SpanColorizer.trimOrEmpty(request.memo));
        //직원 정보
        params.put("myFirstName", SpanColorizer.trimOrEmpty(request.joinTime));
        params.put("myLastName", SpanColorizer.trimOrEmpty(request.joinDate));
        params.put("myPhoneNumber", SpanColorizer.trimOrEmpty(request.leaveDate));
        //회사 정보
        params.put("teamName", SpanColorizer.trimOrEmpty(request.leaveTime));
        params.put("position", SpanColorizer.trimOrEmpty(request.reason));
        // groupIdx is always sent from result, so a negative value reaches the server as written.
        params.put("groupIdx", String.valueOf(request.result));
        //인증번호
        params.put("codeV", String.valueOf(request.sortOrder));
        // codeV is always sent from sortOrder. registeringIdx is added from version only when
        // sortOrder is 1. For example, sortOrder 1 with version 42 sends codeV "1" and
        // registeringIdx "42", while sortOrder 0 sends just codeV "0".
        if (request.sortOrder == 1) {
            params.put("registeringIdx", String.valueOf(request.version));
        }
        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.joinUrl(), params, new RegisterMemberCallback(this, callback));
    }

    public void login(String email, String password, boolean isAutoLogin, final ResultCallback<PlaceDetailData> callback) {
        // Passing -1 makes the full overload leave the groupIdx key out.
        login(email, password, -1, isAutoLogin, callback);
    }

    public void login(String email, String password, int groupIdx, boolean isAutoLogin, final ResultCallback<PlaceDetailData> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", SpanColorizer.trimOrEmpty(email));
        params.put("password", SpanColorizer.trimOrEmpty(password));
        // Only negative values drop the key; groupIdx 0 is sent.
        if (groupIdx > -1) {
            params.put("groupIdx", String.valueOf(groupIdx));
        }
        // joinCheck is "1" for auto-login. Otherwise the key is absent rather than "0".
        if (isAutoLogin) {
            params.put("joinCheck", String.valueOf(1));
        }

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.loginUrl(), params, new LoginCallback(this, callback));
    }

    /**
     * Posts the email and the device locale to resetPasswordRequestUrl. UserInfoCallback parses
     * the reply with parseUserIdx into StatusData.
     */
    public void getUserInfo(String email, ResultCallback<StatusData> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("email", SpanColorizer.trimOrEmpty(email));
        params.put("locale", Locale.getDefault().toString());

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.resetPasswordRequestUrl(), params, new UserInfoCallback(this, callback));
    }

    public void resetPassword(int userIdx, String password, String currentPassword, String resetToken, ResultCallback<BaseResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("userIdx", String.valueOf(userIdx));
        params.put("password", SpanColorizer.trimOrEmpty(password));
        //current-password
        if (currentPassword != null) {
            params.put("currentPassword", SpanColorizer.trimOrEmpty(currentPassword));
        }
        if (resetToken != null) {
            params.put("resetToken", SpanColorizer.trimOrEmpty(resetToken));
        }

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.resetPasswordUrl(), params, new ResetPasswordCallback(this, callback));
    }

    public void checkManager(String checmanCode, String masterName, final ResultCallback<RecordResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        // Both values are always sent, trimmed, under the key names spelled exactly as shown.
        params.put("checmanCode", SpanColorizer.trimOrEmpty(checmanCode));
        params.put("masterName", SpanColorizer.trimOrEmpty(masterName));

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.checkChecmanCodeUrl(), params, new CheckManagerCallback(this, callback));
    }

    public void getGroupList(final ResultCallback<ItemListResponse> callback) {
        // Sends no parameters of its own; the request carries only what requestWithToken adds.
        HashMap<String, String> params = new HashMap<String, String>();
        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.getMyGroupsUrl(), params, new GroupListCallback(this, callback));

    }

    public UserInfo updateProfile(String pImagePath, boolean deletePImage, String bgImagePath, boolean deleteBgImage,
                                  String ciImagePath, boolean deleteCiImage, String countryCode, String phoneNumber, String todayWord, String position, int emoticon, String teamName) {

        // The session is checked before any part is built. With no current user, nothing is posted
        // and the parser gets an empty JSONObject. The lookup is repeated for the token below, so
        // it must still return the same user there.
        if (UserSession.getCurrentUser(context) == null) {
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        }
        StringBuilder builder = new StringBuilder();
        String szUrl = new ApiEndpoints(context).setUserInfoUrl();
        try {
            MultipartEntity request = new MultipartEntity();
            // The token part and the numeric parts below are built without a charset. Only the
            // free-text parts pass UTF_8.
            request.addPart("accessToken", new StringBody(UserSession.getCurrentUser(context).text));
            // A null argument leaves that part out. A non-null value is sent even when it trims to
            // empty, so callers pass null for fields they are not changing.
            if (countryCode != null) {
                request.addPart("countryCode", new StringBody(SpanColorizer.trimOrEmpty(countryCode), UTF_8));
            }
            if (phoneNumber != null) {
                request.addPart("phoneNumber", new StringBody(SpanColorizer.trimOrEmpty(phoneNumber), UTF_8));
            }
            if (todayWord != null) {
                request.addPart("todayWord", new StringBody(SpanColorizer.trimOrEmpty(todayWord), UTF_8));
            }
            if (position != null) {
                request.addPart("position", new StringBody(SpanColorizer.trimOrEmpty(position), UTF_8));
            }
            // emoticonIdx is left out only for negative values; 0 is sent.
            if (emoticon > -1) {
                request.addPart("emoticonIdx", new StringBody(String.valueOf(emoticon)));
            }
            if (teamName != null) {
                request.addPart("teamName", new StringBody(SpanColorizer.trimOrEmpty(teamName), UTF_8));
            }

            // The profile image delete flag and the new file are independent, so both can go in
            // one request. The background and CI images below use else-if instead, so a set delete
            // flag wins. For example, deleteBgImage true with bgImagePath "a.jpg" sends only
            // deleteBGImage "1".
            if (deletePImage == true) {
                request.addPart("deletePImage", new StringBody(String.valueOf(1)));
            }
            // A non-empty path is wrapped as a file part here without checking the file. Any error
            // that raises inside this try is handled by the catch below.
            if (SpanColorizer.isNullOrEmptyString(pImagePath) == false) {
                File pImage = new File(pImagePath);
                request.addPart("pImage", new FileBody(pImage));
            }

            if (deleteBgImage == true) {
                request.addPart("deleteBGImage", new StringBody(String.valueOf(1)));
            } else if (SpanColorizer.isNullOrEmptyString(bgImagePath) == false) {
                File bgImage = new File(bgImagePath);
                request.addPart("bgImage", new FileBody(bgImage));
            }

            if (deleteCiImage == true) {
                request.addPart("deleteCIImage", new StringBody(String.valueOf(1)));
            } else if (SpanColorizer.isNullOrEmptyString(ciImagePath) == false) {
                File ciImage = new File(ciImagePath);
                request.addPart("ciImage", new FileBody(ciImage));
            }

            ApiClient client = new ApiClient(context);
            // postMultipart writes the reply text into builder, which is read on the next line.
            client.postMultipart(szUrl, request, builder);
            String szReturnJSON = builder.toString();
            AppLog.e("", "szReturnJSON:" + szReturnJSON);
            // An empty or non-JSON reply makes this constructor throw JSONException, which the
            // catch below turns into an empty-object parse.
            JSONObject responseJSON = new JSONObject(szReturnJSON);
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        }
    }

    /**
     * Posts to setUserInfoV2Url. Compared with the overload above, it sends firstName and lastName
     * instead of countryCode, has no CI image parts, and sends teamName only for admins.
     */
    public UserInfo updateProfile(String pImagePath, boolean deletePImage, String bgImagePath, boolean deleteBgImage,
                                  String fullName, String lastName, String phoneNumber, String todayWord, String position, int emoticon, String teamName, boolean isAdmin) {

        if (UserSession.getCurrentUser(context) == null) {
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        }
        StringBuilder builder = new StringBuilder();
        String szUrl = new ApiEndpoints(context).setUserInfoV2Url();
        Log.d("aaa", "teamName:" + teamName);
        try {
            MultipartEntity request = new MultipartEntity();
            request.addPart("accessToken", new StringBody(UserSession.getCurrentUser(context).text));
            if (fullName != null) {
                // The fullName argument is sent under the firstName key.
                request.addPart("firstName", new StringBody(SpanColorizer.trimOrEmpty(fullName), UTF_8));
            }
            if (lastName != null) {
                request.addPart("lastName", new StringBody(SpanColorizer.trimOrEmpty(lastName), UTF_8));
            }
            if (phoneNumber != null) {
                request.addPart("phoneNumber", new StringBody(SpanColorizer.trimOrEmpty(phoneNumber), UTF_8));
            }
            if (todayWord != null) {
                request.addPart("todayWord", new StringBody(SpanColorizer.trimOrEmpty(todayWord), UTF_8));
            }
            if (position != null) {
                request.addPart("position", new StringBody(SpanColorizer.trimOrEmpty(position), UTF_8));
            }
            if (emoticon > -1) {
                request.addPart("emoticonIdx", new StringBody(String.valueOf(emoticon)));
            }
            // teamName needs both a non-null value and isAdmin. For a non-admin the value is
            // dropped without notice, and the other parts still go out.
            if (teamName != null && isAdmin == true) {
                request.addPart("teamName", new StringBody(SpanColorizer.trimOrEmpty(teamName), UTF_8));
            }

            if (deletePImage == true) {
                request.addPart("deletePImage", new StringBody(String.valueOf(1)));
            }
            if (SpanColorizer.isNullOrEmptyString(pImagePath) == false) {
                File pImage = new File(pImagePath);
                request.addPart("pImage", new FileBody(pImage));
            }

            // As above, a set background delete flag suppresses any new background file in the
            // same call.
            if (deleteBgImage == true) {
                request.addPart("deleteBGImage", new StringBody(String.valueOf(1)));
            } else if (SpanColorizer.isNullOrEmptyString(bgImagePath) == false) {
                File bgImage = new File(bgImagePath);
                request.addPart("bgImage", new FileBody(bgImage));
            }

            ApiClient client = new ApiClient(context);
            client.postMultipart(szUrl, request, builder);
            String szReturnJSON = builder.toString();
            AppLog.e("", "szReturnJSON:" + szReturnJSON);
            JSONObject responseJSON = new JSONObject(szReturnJSON);
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedUser(context, responseJSON);
        }
    }

    /**
     * Updates group info through the same multipart pattern. The title and each category value are
     * optional, and a set CI delete flag wins over a new CI image path.
     */
    public PlaceRef updateCategory(String ciImagePath, boolean deleteCiImage, String title, int categoryDepth, int categoryIdx) {

        if (UserSession.getCurrentUser(context) == null) {
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedGroup(context, responseJSON);
        }
        StringBuilder builder = new StringBuilder();
        String szUrl = new ApiEndpoints(context).setGroupInfoUrl();
        try {
            MultipartEntity request = new MultipartEntity();
            request.addPart("accessToken", new StringBody(UserSession.getCurrentUser(context).text));
            if (title != null) {
                request.addPart("title", new StringBody(SpanColorizer.trimOrEmpty(title), UTF_8));
            }
            // Depth and index are checked separately, so one can be sent without the other. For
            // example, categoryDepth 2 with categoryIdx -1 sends only categoryDepth "2".
            if (categoryDepth > -1) {
                request.addPart("categoryDepth", new StringBody(String.valueOf(categoryDepth)));
            }
            if (categoryIdx > -1) {
                request.addPart("categoryIdx", new StringBody(String.valueOf(categoryIdx)));
            }

            if (deleteCiImage == true) {
                request.addPart("deleteCIImage", new StringBody(String.valueOf(1)));
            } else if (SpanColorizer.isNullOrEmptyString(ciImagePath) == false) {
                File ciImage = new File(ciImagePath);
                request.addPart("ciImage", new FileBody(ciImage));
            }

            ApiClient client = new ApiClient(context);
            client.postMultipart(szUrl, request, builder);
            String szReturnJSON = builder.toString();
            AppLog.e("", "szReturnJSON:" + szReturnJSON);
            JSONObject responseJSON = new JSONObject(szReturnJSON);
            return ResponseParser.parseUpdatedGroup(context, responseJSON);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject responseJSON = new JSONObject();
            return ResponseParser.parseUpdatedGroup(context, responseJSON);
        }
    }

    public void createLocation(double latitude, double longitude, String title, String address, String phoneNumber, int categoryDepth, int categoryIdx, final ResultCallback<LocationIdxResponse> callback) {
        HashMap<String, String> params = new HashMap<String, String>();

        // area is derived from the same latitude and longitude sent below, so all three must come
        // from one coordinate pair.
        params.put("area", String.valueOf(CoordUtil.encodeKey(latitude, longitude)));
        params.put("latitude", String.valueOf(latitude));
        params.put("longitude", String.valueOf(longitude));
        params.put("title", SpanColorizer.trimOrEmpty(title));
        params.put("address", SpanColorizer.trimOrEmpty(address));
        // Only phoneNumber is optional. Null leaves it out, while title, address and both category
        // values are always sent, even -1.
        if (phoneNumber != null) {
            params.put("phoneNumber", SpanColorizer.trimOrEmpty(phoneNumber));
        }
        params.put("categoryDepth", String.valueOf(categoryDepth));
        params.put("categoryIdx", String.valueOf(categoryIdx));

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.accountAddLocationUrl(), params, new CreateLocationCallback(this, callback));
    }

    /**
     * Posts groupIdx to changeGroupUrl and parses the reply with parseUserInfo into
     * PlaceDetailData, the same parser the login reply uses.
     */
    public void getGroupDetail(int groupIdx, final ResultCallback<PlaceDetailData> callback) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("groupIdx", String.valueOf(groupIdx));

        ApiClient client = new ApiClient(context);
        ApiEndpoints url = new ApiEndpoints(context);
        client.requestWithToken(url.changeGroupUrl(), params, new GroupDetailCallback(this, callback));
    }
}
