/*
 * Application singleton that holds process-wide state and the entry points the screens call into.
 * onCreate stores the instance, sets up the image loader and records the language, and getInstance
 * hands out that instance until onTerminate clears it. Requests added through addToRequestQueue
 * share one lazily created Volley queue. The fetch and load methods keep server results (profile,
 * config, location info, FAQ keys, emoticons) in fields, so later calls answer from memory until
 * clearUserData, a forced fetch or a setter drops them. GCM registration, per-item counters, the
 * GPS prompt and the last coordinates are kept here too.
 */
package vh.frl.checman;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.location.Criteria;
import android.location.LocationManager;
import android.text.TextUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import app.core.DiskCache;
import app.core.ScheduleRecord;
import app.core.CurrentUser;
import app.core.PickerState;
import app.core.Category;
import app.core.LocalizedNode;
import app.core.CodeInfo;
import app.core.RegistrationRequest;
import app.core.InfoApi;
import app.core.WorkApi;
import app.core.CmApplicationCallback;
import app.core.FaqListCallback;
import app.core.EmoticonStoreCallback;
import app.core.ProfileFetchCallback;
import app.core.ConfigFetchCallback;
import app.core.StatusUpdateCallback;
import app.core.StatusRecordCallback;
import app.core.TimeCheckCallback;
import app.core.AppLog;
import com.android.volley.toolbox.Volley;
import app.core.ResultCallback;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import app.core.UserSession;
import app.core.GcmRegisterTask;
import app.core.GpsSettingsClickListener;
import app.core.GpsCancelClickListener;
import app.core.AppLog;
import app.core.InstallationRegistrar;
import app.core.WorkplaceApi;
import app.core.ListParser;
import app.core.AttendPolicyResponse;
import app.core.HomeStateResponse;
import app.core.HolidayListResponse;
import app.core.GcmUtils;
import app.core.SpanColorizer;
import app.core.StringChecks;

import org.json.JSONException;
import org.json.JSONObject;

public class CMApplication extends Application {

    /**
     * Two-letter language code of the current locale, held statically. It is set in onCreate and
     * refreshed on each configuration change.
     */
    public static String language; // 국가별 언어설정

    static {
        // Runs once when the class loads, so AppLog follows the AppLog debug switch before any
        // instance or request exists.
        AppLog.DEBUG = AppLog.DEBUG; // 로그 출력 여부를 동일하게 설정
    }

    // GCM 설정
    public final String separator = ",";                            // 키 구분 문자열
    /**
     * Used both as the SharedPreferences file name and as the key of the stored emoticon JSON that
     * getEmoticons reads.
     */
    public final String emoticonPrefKey = "PREF_emoticonPlain";     // emoticon key값
    private GoogleCloudMessaging gcm;                               // GCM 객체
    /**
     * Filled by registerGcm from GcmUtils and by setRegistrationId. An empty value makes
     * registerGcm start background registration.
     */
    private String registrationId;                                  // gcm 고유번호 변수

    // Core Lib
    private RequestQueue requestQueue; // 요청 큐
    /**
     * Set in onCreate and cleared in onTerminate, so getInstance returns null outside that window.
     */
    private static CMApplication instance; // Singleton 인스턴스

    private RegistrationRequest session; // 세션 객체
    private AtomicInteger counter = new AtomicInteger(); // 멀티쓰레드용 카운터
    /**
     * Null until the first addItem, and null again after clearItems.
     */
    private ArrayList<CodeInfo> items; // 코드정보 목록
    private boolean ready; // 준비완료 여부
    private String searchQuery = "";
    private String pendingText = "";

    /**
     * Holds keys built by buildKey: "id,0" for leaf nodes and "0,childId" for children. It stays
     * null until buildKeyedItems runs, and loadItems uses that null as its not-loaded-yet test.
     */
    private HashMap<String, Category> keyedItems;
    private HashMap<Integer, ScheduleRecord> emoticons;
    /**
     * Per-item counters keyed by item key. Both maps are created lazily by their getters and
     * setters, and a key absent from a map reads as 0.
     */
    private HashMap<Integer, Integer> primaryCounts;
    private HashMap<Integer, Integer> secondaryCounts;

    /**
     * Cached server results. Each one stays until clearUserData, a forced fetch or its static
     * setter replaces it.
     */
    private AttendPolicyResponse profile; // 현재 사용자 정보
    private HolidayListResponse config;
    private HomeStateResponse locationInfo;

    // 위치기능 설정
    private double latitude = -1.0; // 위도
    /**
     * Both coordinates start at -1.0 and keep that value until setLocation is called.
     */
    private double longitude = -1.0; // 경도
    
    /**
     * Kept on the instance so showGpsDialog can check isShowing. Each call to showGpsDialog
     * replaces it.
     */
    AlertDialog gpsDialog; // gps 설정 안내 다이얼로그


    @Override public void onCreate() {
        super.onCreate();
        // Stored first, so code reached from the rest of onCreate can already use getInstance.
        instance = this;

        // ImageLoader must be initialized once before any image is displayed. Doing it here covers
        // every screen.
        initImageLoader(this); // 이미지 로더 초기화

        language = Locale.getDefault().getLanguage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps language in step when the system locale changes while the process is alive.
        language = newConfig.locale.getLanguage();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        instance = null;
    }

    //mock 체크
    public boolean checkMockLocation(Context context){

        boolean isMock = false;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        // The result is true only when addTestProvider throws IllegalArgumentException. A
        // SecurityException and a call that succeeds both leave false.
        try {
            locationManager.addTestProvider("check", false, true, false, true, false, true, false, Criteria.POWER_LOW, Criteria.ACCURACY_COARSE);
        }catch (IllegalArgumentException e){
            isMock = true;
        }catch (SecurityException e){
            isMock = false;
        }

        return isMock;
    }

    /**
     * Synchronized static accessor. It returns null before onCreate and after onTerminate.
     */
    public static synchronized CMApplication getInstance() {
        return instance;
    }

    /**
     * 이미지 로더 초기화
     * - 디스크 캐시, 메모리 캐시, 쓰레드 설정 후 ImageLoader 에 적용
     */
    public void initImageLoader(Context context) {

        DiskCache cacheDirectory = new DiskCache(context);
        int maxFileCount = 200;
        int maxThreads = 5;
        // Thread.NORM_PRIORITY is 5, so loader threads run at priority 3, below normal work.
        int threadPriority = Thread.NORM_PRIORITY -2;
        // Memory cache limit in bytes (about 2 MB). UsingFreqLimitedMemoryCache removes the least
        // frequently used bitmap once the limit is reached.
        int memoryCacheSize = 2000000;

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
        	.discCacheFileCount(maxFileCount)
        	.threadPoolSize(maxThreads)
        	.threadPriority(threadPriority)
        	.denyCacheImageMultipleSizesInMemory()
        	.memoryCache(new UsingFreqLimitedMemoryCache(memoryCacheSize))
        	.discCache(new UnlimitedDiskCache(cacheDirectory.getCacheDir()))
        	.defaultDisplayImageOptions(DisplayImageOptions.createSimple())
        	.writeDebugLogs()
        	.build();
        
        ImageLoader.getInstance().init(config);

    }

    // 요청 큐가 없으면 생성하여 반환
    public RequestQueue getRequestQueue() {
        // Created on first use with the application context, so the queue does not keep an
        // Activity.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // A null or empty tag falls back to "CMApplication", so
        // cancelPendingRequests("CMApplication") cancels every request queued without a tag.
        req.setTag(TextUtils.isEmpty(tag) ? "CMApplication" : (Object) tag); // 태그 설정
        AppLog.debug("Adding request to queue: %s", req.getUrl()); // 로그 출력
        getRequestQueue().add(req); // 요청을 큐에 추가
    }

    public void cancelPendingRequests(Object tag) { // 태그에 해당하는 요청 취소
        // Nothing can be pending if no queue exists yet. The check also avoids building a queue
        // only to cancel on it.
        if (requestQueue != null) {
            requestQueue.cancelAll(tag);
        }
    }

    // Play 서비스 사용 가능 여부 확인
    public boolean checkPlayServices(Context context) {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        boolean result = true;

        // Both failure branches return false. The context is cast to Activity there, so callers
        // must pass an Activity.
        if (resultCode != ConnectionResult.SUCCESS) {

            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                // A recoverable error shows the Play services dialog that lets the user fix it.
                GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
                        9000).show();

            } else {
                // An unrecoverable error ends the calling Activity.
                AppLog.i("CMApplication", "This device is not supported.");
                ((Activity) context).finish();
            }
            result = false;

        }
        return result;
    }

    // 푸쉬 알림 서비스 등록
    @SuppressLint("NewApi")
    public void registerGcm(Context context) {

        // Registration goes on only when Play services is available. Otherwise checkPlayServices
        // has already shown a dialog or finished the Activity.
        if (checkPlayServices(context)) {
            gcm = GoogleCloudMessaging.getInstance(context);
            registrationId = GcmUtils.getRegistrationId(context);
            AppLog.e("CMApplication", "regid:" + registrationId);
            // An empty stored ID means the device is not registered yet, so registration runs in
            // the background. A stored ID is sent to the server straight away.
            if (registrationId.isEmpty()) {
                registerInBackground(context);
            } else {
                sendStoredRegistrationId(context);
            }
        }
    }

    // 내부 콜백 클래스에서 사용하는 접근자
    public static void setRegistrationId(CMApplication cmApplication, String registrationId) {
        // These static accessors take the instance explicitly, which lets outside classes read and
        // write the private GCM fields.
        cmApplication.registrationId = registrationId;
    }

    public static String getRegistrationId(CMApplication cmApplication) {
        return cmApplication.registrationId;
    }

    public static GoogleCloudMessaging getGcm(CMApplication cmApplication) {
        return cmApplication.gcm;
    }

    public static void setGcm(CMApplication cmApplication, GoogleCloudMessaging gcm) {
        cmApplication.gcm = gcm;
    }

    // 백그라운드에서 GCM 등록
    private void registerInBackground(final Context context) {
        // GcmRegisterTask runs off the main thread and receives this instance and the context.
        new GcmRegisterTask(this,context).execute(null, null, null);
    }

    /**
     * Static bridge that gives outside classes access to the private sendStoredRegistrationId.
     */
    public static void sendStoredRegistrationIdFor(CMApplication cmApplication, Context context) {
        cmApplication.sendStoredRegistrationId(context);
    }

    // gcm 고유번호를 가져와 sendRegistrationId() 로 데이터 전송
    private void sendStoredRegistrationId(Context context) {
        sendRegistrationId(context, registrationId);
    }

    // 설치 ID를 서버에 등록하는 메서드
    private void sendRegistrationId(Context context, String installationId) {
        AppLog.e("CMApplication", "installationId:" + installationId);
        // Nothing is sent without an ID. Nothing is sent without a logged-in user whose text field
        // is filled.
        if (StringChecks.isNullOrEmpty(installationId)) { // ID가 없는 경우
            return;
        }

        CurrentUser user = UserSession.getCurrentUser(context); // 로그인 사용자 정보
        if (user == null || SpanColorizer.isNullOrEmptyString(user.text)) {
            return;
        }

        try {
            // The server's answer goes to CmApplicationCallback. Any exception while building or
            // sending the request is printed and swallowed.
            new InstallationRegistrar(context).registerInstallation(installationId, new CmApplicationCallback(this)); // 서버에 설치 ID 등록
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // 세션 변수 생성
    public RegistrationRequest renewSession() {
        // Dropping the old session first makes getSession build a fresh RegistrationRequest.
        this.session = null;
        return getSession();
    }

    public RegistrationRequest getSession() { // 세션이 없으면 새로 생성
        // Created lazily, so getSession never returns null.
        if (session == null) {
            session = new RegistrationRequest();
        }
        return session;
    }

    public void setSession(RegistrationRequest session) {
        this.session = session;
    }

    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public void setPendingText(String pendingText) {
        this.pendingText = pendingText;
    }
    public String getPendingText() {
        return pendingText;
    }

    // 준비완료 여부를 설정하고 확인
    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean isReady() {
        return ready;
    }

    // 코드정보 목록 반환
    public ArrayList<CodeInfo> getItems() {
        return items;
    }
    // 코드정보 추가
    public void addItem(CodeInfo item) {
        // The list is created on demand, so getItems stays null until the first item is added.
        if (items == null)
            items = new ArrayList<CodeInfo>();
        items.add(item);
    }
    // 코드정보 및 입력값 초기화
    public void clearItems() {
        // Setting items to null, not just clearing it, makes getItems return null again. The two
        // text fields go back to empty strings.
        if (items != null)
        {
            items.clear();
            items = null;
        }
        searchQuery = "";
        pendingText = "";
    }
    // 두 코드로 키 생성
    public String buildKey(int code1, int code2) {
        String key1,key2,keys;
        key1="";
        key2="";
        keys="";
        if (code1 > -1)
            key1 = String.valueOf(code1);
        if (code2 > -1)
            key2= String.valueOf(code2);
        // The raw numbers are joined by separator, negative ones included. buildKey(0, 7) gives
        // "0,7", buildKey(3, 0) gives "3,0" and buildKey(-1, 2) gives "-1,2".
        keys=String.valueOf(code1)+separator+String.valueOf(code2);
        return keys;
    }

    public HashMap<String, Category> getKeyedItems() {
        return keyedItems;
    }
    // 데이터가 없을 때만 요청
    public void loadItems() {
        try {
            // keyedItems is set only by buildKeyedItems, so each call before that sends another
            // FAQ request. The response goes to FaqListCallback.
            if (getKeyedItems() != null)
                return;
            new InfoApi(this).getFaqList(new FaqListCallback(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Static bridge to the private buildKeyedItems. The raw list is passed on unchecked.
     */
    public static void buildKeyedItemsFor(CMApplication cmApplication, ArrayList items) {
        cmApplication.buildKeyedItems(items);
    }
    
    // 하위 항목이 있으면 "0,하위id", 없으면 "id,0" 키로 저장
    private void buildKeyedItems(ArrayList<LocalizedNode> faqList) {
        try {
            // The map is replaced before the loop. If an exception occurs partway, the map holds
            // only the nodes handled so far. Because it is non-null, loadItems will not request
            // again.
            keyedItems = new HashMap<String, Category>();
            for (LocalizedNode node : faqList) {
                // Only one level is walked. A parent with children is not stored itself; its
                // children go in under "0,childId". A node without children goes in under "id,0".
                // When keys are equal, the last entry wins.
                if (node.children != null && node.children.size() > 0) {
                    for (LocalizedNode childNode : node.children)
                        keyedItems.put(buildKey(0, childNode.id), childNode);
                } else
                    keyedItems.put(buildKey(node.id, 0), node);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 저장된 값이 있으면 SharedPreferences 에서 불러온다.
    public HashMap<Integer, ScheduleRecord> getEmoticons() {
        // While emoticons is null, each call rereads the stored JSON. With nothing stored, or with
        // JSON that cannot be parsed, the field stays null and null is returned.
        if (emoticons == null) {
            SharedPreferences pref = getSharedPreferences(emoticonPrefKey, Activity.MODE_PRIVATE);
            String emoticonsStr = pref.getString(emoticonPrefKey, null);
            if (emoticonsStr != null) {
                try {
                    // The parsed entries go through buildEmoticonMap, which sets the emoticons
                    // field.
                    buildEmoticonMap(ListParser.parseEmoticons(this, new JSONObject(emoticonsStr)).entries);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        return emoticons;
    }
    // 데이터가 없을 때만 요청
    public void loadEmoticons() {
        try {
            // A request is sent only when neither memory nor SharedPreferences has emoticons.
            // EmoticonStoreCallback receives the terms list response.
            if (getEmoticons() != null)
                return;
            new InfoApi(this).getTermsList(new EmoticonStoreCallback(this));
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // ScheduleRecord 데이터를 HashMap 으로 저장한다.
    public void buildEmoticonMap(ArrayList<ScheduleRecord> list) {
        try {
            // The map is created before the loop. A null list then throws inside the try and
            // leaves an empty, non-null map, which also stops loadEmoticons from requesting again.
            // When ids repeat, the last item wins.
            emoticons = new HashMap<Integer, ScheduleRecord>();
            for (ScheduleRecord item : list)
                emoticons.put(item.id, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 카운트 초기화
    public void resetCounts(int itemKey) {
        // Only maps that already exist are touched. A missing map already reads every key as 0.
        if (primaryCounts != null)
            primaryCounts.put(itemKey, 0);
        if (secondaryCounts != null)
            secondaryCounts.put(itemKey, 0);
    }

    public int getPrimaryCount(int itemKey) {
        if (primaryCounts == null)
            primaryCounts = new HashMap<Integer, Integer>();
        int count = 0;
        try {
            // A key with no entry returns null, and unboxing that null throws. The catch keeps
            // count at 0, so unknown keys read as 0.
            count = primaryCounts.get(itemKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public int getSecondaryCount(int itemKey) {
        if (secondaryCounts == null)
            secondaryCounts = new HashMap<Integer, Integer>();
        int count = 0;
        try {
            // Same missing-key rule as getPrimaryCount: an absent key reads as 0.
            count = secondaryCounts.get(itemKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public void incrementSecondaryCount(int itemKey) {
        try {
            if (secondaryCounts == null)
                secondaryCounts = new HashMap<Integer, Integer>();
            // An absent key reads as 0, so the first increment stores 1.
            secondaryCounts.put(itemKey, getSecondaryCount(itemKey) + 1);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPrimaryCount(int itemKey, int count) {
        if (primaryCounts == null)
            primaryCounts = new HashMap<Integer, Integer>();
        primaryCounts.put(itemKey, count);
    }

    public void setSecondaryCount(int itemKey, int count) {
        if (secondaryCounts == null)
            secondaryCounts = new HashMap<Integer, Integer>();
        secondaryCounts.put(itemKey, count);
    }

    public void clearUserData() {
        // Clearing the three caches makes the next fetchProfile, fetchConfig, loadProfile and
        // fetchLocationInfo go to the server.
        this.profile = null;
        this.locationInfo = null;
        this.config = null;
    }

    public static void setProfile(CMApplication cmApplication, AttendPolicyResponse profile) {
        cmApplication.profile = profile;
    }

    public static AttendPolicyResponse getProfile(CMApplication cmApplication) {
        return cmApplication.profile;
    }

    public void fetchProfile(boolean force, final ResultCallback<AttendPolicyResponse> callback) {
        try {
            // force drops the cache so a fresh request is sent. With a profile cached, the
            // callback runs synchronously on the calling thread.
            if (force)
                this.profile = null;
            if (this.profile != null) {
                callback.onSuccess(this.profile);
                return;
            }
            // ProfileFetchCallback receives the response together with the caller's callback.
            new WorkplaceApi(this).getTerms(new ProfileFetchCallback(this, callback));
            return;
        } catch (Exception e) {
            // An exception while starting the request is reported as onFailure.
            callback.onFailure();
        }

    }

    public static void setConfig(CMApplication cmApplication, HolidayListResponse config) {
        cmApplication.config = config;
    }

    
    public static HolidayListResponse getConfig(CMApplication cmApplication) {
        return cmApplication.config;
    }

    // 저장된 값이 없을 때만 요청
    public void fetchConfig(final ResultCallback<HolidayListResponse> callback) {
        try {
            // There is no force option here. Once config is cached, it is returned until
            // clearUserData or setConfig replaces it.
            if (this.config != null) {
                callback.onSuccess(this.config);
                return;
            }
            // ConfigFetchCallback receives the alarms response together with the caller's
            // callback.
            new WorkplaceApi(this).getAlarms(new ConfigFetchCallback(this, callback));
        } catch (Exception e) {
            callback.onFailure();
        }

    }

    // 저장된 값이 없을 때만 요청
    public void loadProfile(final ResultCallback<AttendPolicyResponse> callback) {
        try {
            // Same cache check and getTerms request as fetchProfile without force, but the
            // response goes to StatusUpdateCallback.
            if (this.profile != null) {
                callback.onSuccess(profile);
                return;
            }
            new WorkplaceApi(this).getTerms(new StatusUpdateCallback(this, callback));
        } catch (Exception e) {
        	callback.onFailure();
        }

    }
    
    public static void setLocationInfo(CMApplication cmApplication, HomeStateResponse locationInfo) {
        cmApplication.locationInfo = locationInfo;
    }
    
    public static HomeStateResponse getLocationInfo(CMApplication cmApplication) {
        return cmApplication.locationInfo;
    }

    // 위치 정보 요청 메서드
    public void fetchLocationInfo(boolean force, final ResultCallback<HomeStateResponse> callback) {
        try {
            if (force)
                this.locationInfo = null;
            if (this.locationInfo != null) {
                callback.onSuccess(this.locationInfo);
                return;
            }
            WorkApi workApi = new WorkApi(this);
            // With no logged-in user, the method returns without calling onSuccess or onFailure,
            // so the caller gets no answer.
            if(UserSession.getCurrentUser(this) == null)
                return;
            // The user is looked up again here for its idx. The memo request's result goes to
            // StatusRecordCallback along with the caller's callback.
            workApi.requestTargetUserMemo(UserSession.getCurrentUser(this).idx, new StatusRecordCallback(this, callback));
            return;
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while starting the request is printed and reported as onFailure.
            callback.onFailure();
        }

    }

    // 있던 위치정보 새로고침 및 요청
    public void refreshLocationInfo(final ResultCallback<PickerState> callback) {
        // This always forces a new request. TimeCheckCallback sits between the location-info
        // result and the caller's PickerState callback.
        CMApplication.getInstance().fetchLocationInfo(true, new TimeCheckCallback(this, callback));
    }

    // GPS 설정 안내 다이얼로그 표시
    public void showGpsDialog(final Context context) {
        
        // The settings button goes to GpsSettingsClickListener with the context, and the cancel
        // button goes to GpsCancelClickListener. Each call builds a new dialog and stores it in
        // gpsDialog.
        gpsDialog = SpanColorizer.createDialog(context, null, getString(R.string.alert_no_gps_enabled), new GpsSettingsClickListener(this, context),
                getString(R.string.button_setting), new GpsCancelClickListener(this),
                getString(R.string.button_cancel), false);

        // The dialog is shown only when one was built and it is not already on screen.
        if (gpsDialog != null && !gpsDialog.isShowing())
            gpsDialog.show();

    }

    // 위치 설정 화면 열기
    public static void openLocationSettingsFor(CMApplication cmApplication, Context context) {
        cmApplication.openLocationSettings(context);
    }
    private void openLocationSettings(Context context) {
        // Opens the system location source settings screen from the given context.
        Intent i = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(i);
    }

    // 위도 경도 설정
    public void setLocation(double latitude, double longitude){
        this.latitude   = latitude;
        this.longitude  = longitude;
    }
    // 위도 경도 게터.
    public double getLatitude(){
        return this.latitude;
    }

    public double getLongitude(){
        return this.longitude;
    }

}
