/*
 * Hosts the app's main screen: a bottom tab bar, one fragment container, a progress bar and
 * dialog, and a fused-location client that keeps the most accurate recent fix for attendance
 * checks and the distances in the working dialog. Helper callbacks and fragments reach its private
 * state through static accessors that take the activity, or through the static instance. Image
 * capture runs in two phases: openCamera or openGallery store the callback, output path and target
 * URI in fields, and onActivityResult reads them back to crop, decode, scale, rotate and write a
 * JPEG. Network requests for attendance, profiles and lists are passed to callback objects built
 * with this activity.
 */
package vh.frl.checman.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.location.Location;
import android.location.LocationManager;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import app.core.ImageLoader2;
import app.core.PhotoCacheUtil;
import app.core.NavigationButton;
import app.core.CustomRadioGroup;
import app.core.CmProgressDialog;
import app.core.WorkingStartFinishDialog;
import app.core.ConfirmDialogListener;
import app.core.ToastHelper;
import app.core.ProgressLevels;
import app.core.ShiftRecord;
import app.core.WorkRecord;
import app.core.CategoryApi;
import app.core.WorkApi;
import app.core.AppLog;
import app.core.ResultCallback;
import app.core.MainLayoutListener;
import app.core.MainResultListener;
import app.core.AttendCheckCallback;
import app.core.LocationSubmitCallback;
import app.core.LateProcessCallback;
import app.core.AttendResultCallback2;
import app.core.TabZeroBadgeCallback;
import app.core.TabFourBadgeCallback;
import app.core.PendingTask;
import app.core.RadioGroupListener;
import app.core.ImageDownloadTask;
import app.core.MemberHomeCallback;
import app.core.ProfileCallback;
import app.core.TabTwoBadgeCallback;
import app.core.CurrentUser;
import app.core.UserSession;
import app.core.WorkplaceApi;
import app.core.RemainSettingsCallback;
import app.core.AttendPolicyResponse;
import app.core.HomeStateResponse;
import app.core.SpanColorizer;
import app.core.CloseActivitiesBroadcaster;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityImageViewer;
import vh.frl.checman.activity.util.location.ActivityLocation_1_list;
import vh.frl.checman.activity.util.location.ActivityLocation_viewer;
import vh.frl.checman.fragment.BaseFragment;
import vh.frl.checman.fragment.menu1_home.FragmentGetMyGroup;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

public class ActivityMain extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener{
	
	
	/**
	 * Set in onCreate and never cleared, so getInstance returns the most recently created
	 * ActivityMain, or null before the first one exists.
	 */
	private static ActivityMain instance ;
	
	private final String TAG = "ActivityMain";
	/**
	 * Shared by every instance: high-accuracy updates every 5000 ms, accepting fixes as often as
	 * every 16 ms. Delivery stops in onLocationChanged once a fix is better than 10 m.
	 */
	private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);;	
	private GoogleApiClient googleApiClient;	
	
	/**
	 * Best fix seen so far. It stays null until the client connects and reports a fix, and
	 * submitLocation sends -1, -1 in that case.
	 */
	private Location lastLocation;
	private CustomRadioGroup radioGroup ;
	private ProgressBar progressBar;
	
	private ResultCallback imageCallback;
	private Bitmap defaultBitmap;
	/**
	 * Non-null only while a WorkingStartFinishDialog is in use; both location callbacks refresh
	 * its distances while it is showing.
	 */
	private WorkingStartFinishDialog locationDialog;
	/**
	 * Target of onActivityResult's default branch. It is replaced each time a fragment is shown,
	 * whether with or without animation.
	 */
	private BaseFragment currentFragment;
	public FragmentManager fragmentManager = null;	
	
	private LinearLayout rootLayout;
	private NavigationButton navButton2;
	private NavigationButton navButton3 ;
	private ConfirmDialogListener sideMenu;
	private ImageLoader2 fileHelper;
	private CloseActivitiesBroadcaster appManager;
	
	private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
	private Handler handler = new Handler();
	/**
	 * One listener instance, so registerLayoutListener and unregisterLayoutListener add and remove
	 * the same object.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new MainLayoutListener(this);
	private boolean flag = false;
	public static ActivityMain getInstance(){
		return instance;
	}
	
	  protected CmProgressDialog progressDialog;
	  long lastBackPressTime ;
	  
	  public Runnable pendingTask = new PendingTask(this);
	  public Handler uiHandler = new Handler();
	/**
	 * Static accessors like this one let helper classes that hold an ActivityMain read or change
	 * its private fields.
	 */
	public static BaseFragment getCurrentFragment(ActivityMain activityMain) {
		return activityMain.currentFragment;
	}

	public static LinearLayout getRootLayout(ActivityMain activityMain) {
		return activityMain.rootLayout;
	}

	public static NavigationButton getNavButton2(ActivityMain activityMain) {
		return activityMain.navButton2;
	}

	public static ConfirmDialogListener getSideMenu(ActivityMain activityMain) {
		return activityMain.sideMenu;
	}
	
	public ImageLoader2 getFileHelper() {
		// Lazily created on first use. decodeAndShowImage also uses it to clear the image cache
		// after writing a new file.
		if (fileHelper == null ) {
			fileHelper = new ImageLoader2(this);
		}
		return fileHelper;
	}

	public void setSideMenu(ConfirmDialogListener listener) {
		this.sideMenu = listener;
	}

	/**
	 * Both the content view and the tab group must exist before updateNavigationLabels and the
	 * first tab selection run. Users whose position is above -1 get the first tab and start
	 * loading data. Other users see FragmentGetMyGroup instead.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_main);
		// Published before any helper is built, so callbacks created below can already reach this
		// activity through getInstance.
		instance = this; 
		
		// Paired with the unregister call in onDestroy.
		appManager = new CloseActivitiesBroadcaster(this);
		appManager.register();//register AppManager (acitvity activation manager) 
		
		PhotoCacheUtil.clearPhotoCache(this);
	
		rootLayout = (LinearLayout) findViewById(R.id.activityMain_LinearLayout_root);
		
		
		TextView devView = (TextView) findViewById(R.id.activityMain_Textview_devView);
		if(AppLog.debugEnabled ) devView.setVisibility(View.VISIBLE);
		else devView.setVisibility(View.GONE);
		
		navButton2 = (NavigationButton) findViewById(R.id.activityMain_CheckBoxNavigationButton_2) ;
		navButton3 = (NavigationButton) findViewById(R.id.activityMain_CheckBoxNavigationButton_3) ;
		
		progressBar = (ProgressBar) findViewById(R.id.activityMain_ProgressBar);
		radioGroup = (CustomRadioGroup) findViewById(R.id.activityMain_CustomRadioGroup);
		
		radioGroup.setRadioGroupListener(new RadioGroupListener(this));
		
		lastBackPressTime = 0;
		// Gives currentFragment a non-null value before any tab is chosen, because
		// onActivityResult forwards unknown request codes to it.
		currentFragment  = new FragmentMypage();		
		
		fragmentManager = getSupportFragmentManager();

		CurrentUser cmUser = UserSession.getCurrentUser(this);
		// Only masks whether the token is present; the token itself is never written to the log.
		if(cmUser != null ) AppLog.e(TAG, "cmUser.accessToken:"+(cmUser.text != null ? "***" : null));
		if(cmUser != null ) AppLog.e(TAG, "cmUser.userLevel:"+cmUser.flags);
		
		// Runs for every user. For users with a company it also clears app user data and starts a
		// profile fetch, before the first tab is checked below.
		updateNavigationLabels();
		if(cmUser != null && cmUser.position > -1){	//user with a company
			radioGroup.buttons.get(0).setChecked(true);
			
		      CMApplication.getInstance().registerGcm(this);
		      CMApplication.getInstance().loadEmoticons();
		      CMApplication.getInstance().loadItems();
			loadEmoticons();
			loadLocations();
			loadCategories();
			fetchServiceInfo();
		} else {
			reserved();
			showFragment(new FragmentGetMyGroup());
		}
		
		// Built only once per instance. onStart connects it and onStop disconnects it, so location
		// updates run only while the activity is visible.
		if (googleApiClient == null) {
			googleApiClient = new GoogleApiClient.Builder(this)
			.addApi(LocationServices.API)
			.addConnectionCallbacks(this)
			.addOnConnectionFailedListener(this)
			.build();
		}
	}
	
	@Override
	protected void onStart() {
		super.onStart();
	    LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
	    // Checks only the GPS provider. If it is off, a prompt is shown but the client still
	    // connects, and the fused provider may deliver network fixes.
	    boolean statusOfGPS = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    if (!statusOfGPS) {
	    	CMApplication.getInstance().showGpsDialog(this);
	    }
	    if (googleApiClient != null) {
	    	googleApiClient.connect();			
		}
	}
	
	@Override
	protected void onStop() {
		
		if (googleApiClient != null) {
	    	googleApiClient.disconnect();			
		}
		super.onStop();
	}
	
	@Override
	public void onConnectionFailed(ConnectionResult arg0) {
		
	}

	@Override
	public void onConnectionSuspended(int errorcode) {
		
	}

	@Override
	public void onConnected(Bundle arg0) {
		// Updates are requested on every connect, so they resume after onLocationChanged removed
		// them once the activity is stopped and started again.
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, (LocationListener) this);
		
		// The last known location is fetched again for each use below, so in principle the stored
		// fix and the reported coordinates can come from different calls.
		if(fusedLocationApi != null && fusedLocationApi.getLastLocation(googleApiClient) != null){
			lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
			// The latitude and longitude are also stored app-wide, so code outside this activity
			// can read them.
			CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(),
					fusedLocationApi.getLastLocation(googleApiClient).getLongitude());
			if(locationDialog != null && locationDialog.isShowing() ) {
				locationDialog.refreshDistances(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(),
						fusedLocationApi.getLastLocation(googleApiClient).getLongitude());
			}
		}
	}
	@Override
	public void onLocationChanged(Location location) {
		
		// Refreshes from the client's last known location first, but only while the client is
		// connected; the incoming fix is compared next.
		if(fusedLocationApi != null && googleApiClient.isConnected() && fusedLocationApi.getLastLocation(googleApiClient) != null){
			lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
			if(locationDialog != null && locationDialog.isShowing() ) {
				locationDialog.refreshDistances(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(),
						fusedLocationApi.getLastLocation(googleApiClient).getLongitude());
			}
		}
		// Keeps whichever fix has the smaller accuracy radius. For example, with a stored 25 m
		// fix, an incoming 8 m fix replaces it and, being under 10 m, also stops further updates.
		if(lastLocation == null || location.getAccuracy() < lastLocation.getAccuracy() ) {
			
			lastLocation = location;
			if(lastLocation.getAccuracy() < 10){ //10 메터 이하 
				fusedLocationApi.removeLocationUpdates(googleApiClient, (LocationListener) this);
			}
		}
	}
	public static Location getLastLocation(ActivityMain activityMain) {
		return activityMain.lastLocation;
	}
	
	public void selectFirstTab(){
		radioGroup.buttons.get(0).setChecked(true);
	}
	public static Handler getHandler(ActivityMain activityMainX ) {
		return activityMainX.handler;
	}

	public void hideTabs(){
		if(radioGroup != null) radioGroup.setVisibility(View.GONE);
	}
	
	public void showTabs(){
		if(radioGroup != null) radioGroup.setVisibility(View.VISIBLE);
	}
	
	

	public static void  setFlag(ActivityMain activityMainX, boolean flag ) {
		activityMainX.flag = flag;
	}

	public static boolean getFlag(ActivityMain activityMainX) {
		return activityMainX.flag;
	}

	

	public void registerLayoutListener(){
		// Call unregisterLayoutListener before adding again, or the same listener is registered
		// twice.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
	}
	
	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	public void unregisterLayoutListener(){
		// API 16 renamed the removal method; older devices only have the deprecated spelling.
		if(Build.VERSION.SDK_INT >= 16 ){
			rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
		} else {
			rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);		
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
		super.onActivityResult(requestCode, responseCode, intent);
		AppLog.e(TAG, "onActivityResult resultCode: " + responseCode + intent);
		
		// Cancelled or failed results stop here, so the image callback gets neither onSuccess nor
		// onFailure.
		if( responseCode != Activity.RESULT_OK ){
			return ;
		}
		
		// Request codes: 1 is an uncropped gallery pick whose URI comes back in the intent; 2 and
		// 3 are camera captures still to be cropped; 5 is a final image already at imageUri. Any
		// other code goes to the current fragment.
		switch (requestCode) {
		case 1: // 갤러리 사진
			if( intent == null ) return;
			handleImageResult(intent.getData());
			break;
			
		case 2: // 프로필 촬영하기
		case 3:
		{
			// Crops the captured file in place: the same imageUri is both input and output, and
			// the crop result returns here as code 5.
			Intent intentCrop = new Intent("com.android.camera.action.CROP");
			intentCrop.setDataAndType(imageUri, "image/*");
			intentCrop.putExtra("crop", "true");
			if (requestCode == 3) {
				// Code 3 asks for a 114:72 frame; code 2 asks for a square one.
				intentCrop.putExtra("aspectX", 114);
				intentCrop.putExtra("aspectY", 72);
			} else { // 1:1
				intentCrop.putExtra("aspectX", 1);
				intentCrop.putExtra("aspectY", 1);
			}
			intentCrop.putExtra("scale", true);
			intentCrop.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intentCrop.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intentCrop, 5);

			break;
		}
			
		case 5:
		{
			handleImageResult(imageUri);;
			break;
		}

		default:
			if( intent == null ) return;
			// Fragments only get results that carry an intent; RESULT_OK results without one are
			// dropped.
			currentFragment.onActivityResult(requestCode, responseCode, intent);
			break;

		} 

	}
	
    /**
     * Runs a blocking network download, so callers must call it off the main thread. It returns
     * the saved file's absolute path, or null on any error.
     */
    public static String downloadFileFor(ActivityMain activityMainX, String urlCode, String outputPath){
    	return activityMainX.downloadUrl(urlCode, outputPath);
    }
    
    
	private String downloadUrl(String url, String outputPath){
		File file = new File(outputPath);
		try {
			URL u = new URL(url);
			InputStream is = u.openStream();
			try {
				// Creates or overwrites the file at outputPath. Both streams are closed in finally
				// blocks even if the copy throws.
				FileOutputStream fos = new FileOutputStream(file);
				try {
					SpanColorizer.copyStream(is, fos);
				} finally {
					fos.close();
				}
			} finally {
				is.close();
			}

			return file.getAbsolutePath();
		} catch (Exception e) {
			AppLog.d(TAG, "Exception: " +e.getMessage());
			e.printStackTrace();
			return null;
		}
	}
	
	public void showFragment( BaseFragment frag ) {
		if(frag == null ) return;
		// Slides the fragment in on top of the current one; the back key returns to it.
		addFragmentWithAnim(frag);
    }    
    
	/**
	 * Used for tab switches: unlike showFragment it skips the slide animation and resets the back
	 * stack.
	 */
	public static void showFragmentFor( ActivityMain activityMainX, BaseFragment fragment ) {
		activityMainX.commitFragment(fragment);
    }    
	
	
	private void commitFragment( BaseFragment frag ) {
		currentFragment = frag;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// Pops back to the oldest stack entry, with flag 1, before adding the new one.
		// Tab screens therefore do not pile onto the existing stack.
		if( fragmentManager.getBackStackEntryCount() > 0 ){
			int id = fragmentManager.getBackStackEntryAt(0).getId();
			// Flag 1 makes the pop inclusive, so every entry goes and the stack holds only the new
			// fragment, one entry. onBackPressed counts that as fewer than two and asks to exit
			// rather than going back.
			fragmentManager.popBackStack(id , 1);
		}
		ft.addToBackStack(frag.getTag());		
		ft.replace( R.id.activityMain_FrameLayout_contentframe, frag, frag.getTag() );
		ft.commit();
    }

	private void addFragmentWithAnim( BaseFragment frag ) {
		currentFragment = frag;
		FragmentTransaction ft = fragmentManager.beginTransaction();
		// The four animations cover enter, exit, and the pop enter and exit used when the back key
		// removes this fragment.
		ft.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_left,R.anim.slide_out_left );  
		ft.addToBackStack(frag.getTag());		
		ft.replace( R.id.activityMain_FrameLayout_contentframe, frag, frag.getTag() );
		ft.commit();
    }
	
	
	public void setTabBadge( int position, int badge) {
		// Position indexes the tab group's button list, and an index outside it throws. Every
		// button is assumed to be a NavigationButton.
		NavigationButton button = (NavigationButton) radioGroup.buttons.get(position);
		button.setBadge(badge);
	}
	
	public void hideBadge( int position ) {
		NavigationButton button = (NavigationButton) radioGroup.buttons.get(position);
		button.hideBadge();
	}
	
	public void updateTab( int position ){
		NavigationButton button = (NavigationButton) radioGroup.buttons.get(position);
		button.updateState();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event) ;
	}
	

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		AppLog.e(TAG, "onSaveInstanceState ~~: " );
		
		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onDestroy() {
		AppLog.e(TAG, "onDestroy ~~: " );
		super.onDestroy();	
		// Unregistered after super.onDestroy; it must stay paired with the register call in
		// onCreate.
		appManager.unregister();	//unregister app manager
		
		CurrentUser cmUser = UserSession.getCurrentUser(this);		
		// Clears the stored session when the current user's clickable field is false.
		if(cmUser != null && !cmUser.clickable ) UserSession.clearSession(this);
		
		recycleDefaultBitmap();
	}
	
	
	private void recycleDefaultBitmap(){
		try {
			if(defaultBitmap != null ){
				// Null-checked and isRecycled-checked so repeated calls, as in onDestroy after an
				// image decode, do not fail.
				if(!defaultBitmap.isRecycled() ) defaultBitmap.recycle();
				defaultBitmap = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	protected void onRestart() {
		AppLog.e(TAG, "onRestart ~~: " );
		super.onRestart();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		AppLog.e(TAG, "onConfigurationChanged ~~: " +newConfig.orientation );
		super.onConfigurationChanged(newConfig); 
	}
	
	@Override
	public void onBackPressed() {
		int fragStackCount = fragmentManager.getBackStackEntryCount();
		AppLog.e(TAG, "onBackPressed() FragStckCount: " +fragStackCount );
		// With zero or one back stack entry, the first press only shows a toast and records the
		// time. A second press within 5000 ms finishes the activity. Since the time starts at 0,
		// the first press always gets the toast.
		if(fragStackCount < 2){
			long currentTime = System.currentTimeMillis();
			if (currentTime - lastBackPressTime >= 5000 ) {
				ToastHelper.showResId(this,R.string.main_app_finish);
				lastBackPressTime = currentTime;
				return;	
			} else {
				finish();
			}
		}
		super.onBackPressed();		
	}

	
	public void showProgress(){
		progressBar.setVisibility(View.VISIBLE);
	}
	
	/**
	 * Hides both the progress bar and the progress dialog, whichever the request showed.
	 */
	public void hideProgress(){
		progressBar.setVisibility(View.GONE);
		dismissProgressDialog();
	}
	
	public void showProgressDialog(boolean cancbleDialog){
		AppLog.e(TAG, " showVHProgressDialog() - mDialogCMProgress:" + progressDialog );
		// Created once and reused. Each call only updates whether the user can cancel it and shows
		// it again.
		if(progressDialog == null) 	progressDialog = new CmProgressDialog(this);
		if(progressDialog != null) {
			progressDialog.setCancelable(cancbleDialog);
			progressDialog.show();
		}
	}
	
	public static void dismissProgressFor(ActivityMain activityMainX){
		activityMainX.dismissProgressDialog();
	}
	
	private void dismissProgressDialog(){
		// Guarded so it can be called any number of times, as hideLoading does by dismissing
		// through both hideProgress and directly.
		if(progressDialog != null ){
			if(progressDialog.isShowing()) progressDialog.dismiss();
		}
	}
	
	public void hideLoading(){
		hideProgress();
		dismissProgressDialog();
	}
	
	//======================= camera , gallery  
	
	public void setImageCallback(ResultCallback callback, String outputPath ){
		// Both fields stay set until the next open call replaces them. decodeAndShowImage writes
		// to this outputPath and reports to this callback.
		this.imageCallback = callback;
		this.outputPath = outputPath;
	}

	public void openCamera(ResultCallback callback ,String outputPath,  Uri imageUri, boolean cropping, boolean wantFlexible){	
		// imageUri must be set before the intent is built, because startCameraIntent reads the
		// field rather than taking a parameter.
		this.imageUri = imageUri;
		startCameraIntent(callback, outputPath, cropping, wantFlexible);
	}
	
	public void startCameraIntent(ResultCallback callback ,String outputPath, boolean cropping, boolean wantFlexible ){	
		setImageCallback(callback, outputPath);
		
		// With cropping, the capture returns as code 3 for the 114:72 frame or 2 for a square, and
		// onActivityResult starts the crop. Without it, the photo goes straight to code 5 and is
		// decoded from imageUri.
		if(cropping){
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			try {
				if (wantFlexible) {
					startActivityForResult(intent, 3);
				} else { // 1:1
					startActivityForResult(intent, 2);
				}
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        	intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			try {
				startActivityForResult(intent, 5);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}
		
    
	public void openGallery(ResultCallback callback ,String outputPath, Uri imageUri , boolean cropping, boolean wantFlexible){	
		this.imageUri = imageUri;
		startGalleryIntent(callback, outputPath, cropping, wantFlexible);
	}
	
	
	public void startGalleryIntent(ResultCallback callback ,String outputPath, boolean cropping, boolean wantFlexible ){	
		
		setImageCallback(callback, outputPath);
		
		// The cropping branch asks the picker to crop and write to imageUri itself, returning as
		// code 5. The plain branch uses ACTION_PICK, code 1, whose URI arrives in the result
		// intent.
		if(cropping){
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setType("image/*");
			intent.putExtra("crop", "true");
			if (wantFlexible) {
				intent.putExtra("aspectX", 114);
				intent.putExtra("aspectY", 72);
			} else { // 1:1
				intent.putExtra("aspectX", 1);
				intent.putExtra("aspectY", 1);
			}
			
			intent.putExtra("scale", true);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
			intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
			startActivityForResult(intent, 5);
		} else {
			startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
		}
	}
	
	
	/**
	 * Shared between the open methods and onActivityResult; each open call overwrites them, so
	 * only the latest request can be completed.
	 */
	private String outputPath = null;
	private Uri imageUri = null;
	private void handleImageResult(Uri imageUri) { 				
		
		try {			
			if(imageUri == null || imageUri.getPath() == null) return;
			String imagepath = "";
			// Any URI whose string contains "content" is resolved to a file path through the media
			// store; other URIs use their path part directly.
			if (imageUri.toString().indexOf("content") != -1) {
				imagepath = getRealPathFromUri(this, imageUri); // path 경로
			} else {
				imagepath = imageUri.getPath();
			}
			
			// 이 경우 서버에서 사진을 다운받아서 컴팩션하여 후 첨부시켜야함
			if (imagepath != null && imagepath.toLowerCase().startsWith("http")) {
				AppLog.e(TAG, "imagePath:" + imagepath);
				showProgressDialog(false);
				new Thread(new ImageDownloadTask(this, imagepath)).start();
				return;
			}
			
			decodeAndShowImage(imagepath);
			
		} catch (Exception e) { 
			e.printStackTrace(); 
		}
	}
	
    public static void decodeImageFor(ActivityMain activityMainX, String imagepath) {
    	 activityMainX.decodeAndShowImage(imagepath);
     }
	
	int imageWidth;
	int imageHeight;
	/**
	 * Longest side, in pixels, for decoded images; computeSampleOptions and scaleBitmap both work
	 * from these limits.
	 */
	final int targetWidth = 800;
	final int targetHeight = 800;
	private void decodeAndShowImage(String imagePath){
		// An unresolved picked image or a failed download gives no path.
		if (imagePath == null) {
			if (imageCallback != null)	imageCallback.onFailure();
			return;
		}
		
		AppLog.e(TAG, "imagePath:" + imagePath);
		
		BitmapFactory.Options options = new BitmapFactory.Options();	
		// The first pass reads only the dimensions, with no pixel memory, so a sample size can be
		// chosen before the real decode.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imagePath, options);
		imageWidth =  options.outWidth;
		imageHeight = options.outHeight;	
		AppLog.e(TAG, "setCropAndSetimage !! result 0 w: " + imageWidth + ", h:" + imageHeight );		
		
		// The previous bitmap is freed before the full decode so two large bitmaps are not held at
		// once.
		recycleDefaultBitmap();	
	    
		AppLog.e(TAG, "setCropAndSetimage mDefatultBitmap1 count: " + defaultBitmap  );	
	    options = computeSampleOptions(options);
	    
	    // Decode bitmap with inSampleSize set
	    defaultBitmap = BitmapFactory.decodeFile(imagePath, options);	    
	    
	    AppLog.e(TAG, "setCropAndSetimage !! result 0 options.w: " + options.outWidth + ", options-h:" + options.outHeight );
	    
		// An inSampleSize of 0 means computeSampleOptions either skipped small images or found the
		// image below the target. The image is then scaled to 800 on the width-based ratio. For
		// example, a 400x300 decode becomes 800x600.
		if(options.inSampleSize <= 0 ) {	// 작은사이즈 사진은 어쩔수 없지.
		
			int changeW = 0;
			int changeH = 0;
			if(options.outWidth > options.outHeight ) {
				float sizeRatio = targetWidth / (float)options.outWidth;				
				changeW = targetWidth;
				changeH = (int) (options.outHeight * sizeRatio);
			} else {
				float sizeRatio = targetWidth / (float) options.outWidth;
				changeW = targetHeight;
				changeH = (int) (options.outHeight * sizeRatio);
			}	
			defaultBitmap = Bitmap.createScaledBitmap(defaultBitmap, changeW, changeH, true);
		}
	    
	    
	   
	    if(defaultBitmap != null ) {
	    	AppLog.e(TAG, "setCropAndSetimage mDefatultBitmap2 count: " + defaultBitmap  );
	    	AppLog.e(TAG, "setCropAndSetimage !! result 1 w: " + defaultBitmap.getWidth() + ", h:" + defaultBitmap.getHeight() );	    	
	    	// Caps the longest side at 800 after sampling, since power-of-two sampling can leave
	    	// up to twice that. For example, 1500x1000 sampled at 1 becomes 800x533.
	    	defaultBitmap = scaleBitmap(defaultBitmap);
	    	AppLog.e(TAG, "setCropAndSetimage !! result 2 w: " + defaultBitmap.getWidth() + ", h:" + defaultBitmap.getHeight() );
	    }
	    
	    int exifDegree = 0;
	    if(defaultBitmap != null ) {
	    	try {	// 회전
		    	// Rotation uses the EXIF tag of the source file, because the decoded bitmap
		    	// carries no orientation of its own.
		    	exifDegree = exifToDegrees((new ExifInterface(imagePath)).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
		    	if(exifDegree > 0 ) {
		    		AppLog.e(TAG, "setCropAndSetimage mDefatultBitmap1 exifDegree: " + exifDegree  );
		    		defaultBitmap = rotateBitmap(defaultBitmap, exifDegree);
		    	}
			} catch (IOException e1) {
				e1.printStackTrace();
			}
    	}    		    
	    
	    if(defaultBitmap != null ) {	    	
	    	
	    	try {
	    		FileOutputStream fos = new FileOutputStream(outputPath);
	    		// Written as JPEG at quality 100 to outputPath, overwriting any earlier file; a
	    		// write error reports onFailure and skips onSuccess.
	    		defaultBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
	    		fos.close();
	    	} catch (IOException e) {
	    		e.printStackTrace();
	    		if (imageCallback != null)	imageCallback.onFailure();
	    		return;
	    	}	
	    	// The loader's cache is cleared before onSuccess, so a view that reloads the same path
	    	// gets the new image and not a cached one.
	    	getFileHelper().clearCache();
	    	AppLog.e(TAG, "setCropAndSetimage !! result 3 w: " + defaultBitmap.getWidth() + ", h:" + defaultBitmap.getHeight() );	    		
	    	if (imageCallback != null)	imageCallback.onSuccess(outputPath);
	    	
	    } else {
	    	// A failed decode reports onFailure to the waiting caller instead of onSuccess.
	    	if (imageCallback != null)	imageCallback.onFailure();
	    }	    
	}
	
	public int exifToDegrees(int exifOrientation) { 
	    // Only the three plain rotations are mapped; any other value, including flips and
	    // transposes, gives 0 and leaves the bitmap unrotated.
	    if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) {  
	    	return 90;   
	    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {   
	    	return 180;   
	    } else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {   
	    	return 270;  
	    }
	    return 0;
	}
	
	
	public String getRealPathFromUri(Context context, Uri contentUri) { 
	      Cursor cursor = null; 
	      try {  
	           // Reads the legacy DATA column of the first row. If there is no row, or the column
	           // is missing and getColumnIndexOrThrow throws, the method returns null, and
	           // decodeAndShowImage then reports onFailure.
	           cursor = context.getContentResolver().query(contentUri, null,  null, null, null); 
	           if (cursor != null  && cursor.moveToFirst()) {   
	                int column_index  = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);   
	                return cursor.getString(column_index);  
	           }
	      } catch (Exception e) {   
	           e.printStackTrace(); 
	      } finally {  
	           if (cursor  != null) { 
	                cursor.close();  
	           }
	      } 
	      return null; 
	}

	public BitmapFactory.Options computeSampleOptions(BitmapFactory.Options options){
		
		int bitmapWidth = options.outWidth;
		int bitmapHeight = options.outHeight;
		
		
		int changeW = 0;
		int changeH = 0;
		float sizeRatio = 0.0f;
		// Works out the size the image would have with its width at 800. For example, 3200x2400
		// gives a ratio of 0.25 and 800x600.
		if(options.outWidth > options.outHeight ) {
			sizeRatio = targetWidth / (float)options.outWidth;
			changeW = targetWidth;
			changeH = (int) (options.outHeight * sizeRatio);
		} else {
			sizeRatio = targetWidth / (float) options.outWidth;
			changeW = targetHeight;
			changeH = (int) (options.outHeight * sizeRatio);
		}
		
		
		AppLog.e(TAG, "getBitmapSize changeW: " + changeW +", changeH: " + changeH);
		AppLog.e(TAG, "getBitmapSize sizeRatio: " + sizeRatio);
		// Samples along whichever dimension changes more. For 3200x2400 the height changes by 1800
		// and the width by 2400, so the width is used and sampleSize is 3200/800 = 4.0.
		Boolean scaleByHeight = Math.abs(options.outHeight - changeH) >=Math.abs(options.outWidth - changeW);
		
		// Images under 16384 when width times height is doubled, such as 80x100 with 16000, keep
		// inSampleSize at 0 and skip sampling.
		if (bitmapWidth * bitmapHeight * 2 >= 16384) {
            double sampleSize = scaleByHeight
                    ? bitmapHeight / (double) changeH
                    : bitmapWidth / (double) changeW;
                    
            AppLog.e(TAG, "getBitmapSize sampleSize: " + sampleSize);
            // Rounds down to a power of two: 4.0 gives 4, 3.0 gives 2, and 0.5 for an image below
            // target gives 0.5, truncated to 0.
            options.inSampleSize = (int) Math.pow(2d, Math.floor(Math.log(sampleSize) / Math.log(2d)));
            
        }
		
        // The same options object is reused for the real decode, so bounds-only mode must be
        // switched off here.
        options.inJustDecodeBounds = false;        
        options.inTempStorage = new byte[16 * 1024];

        return options;
	}

	public Bitmap scaleBitmap(Bitmap bm) {
	    int width = bm.getWidth();  
	    int height = bm.getHeight();  
	  
	    if (width > height) {  
	        // landscape  
	        int longest = targetWidth;  
	        // Only shrinks; a side already at or under 800 is kept, though a new scaled bitmap is
	        // still requested.
	        if (longest < width) {  
	            float ratio = (float) longest / width;  
	            width = longest;  
	            height = (int) (height * ratio);  
	        }  
	    } else {  
	        // portrait or square  
	        int longest = targetWidth;  
	        if (longest < height) {  
	            float ratio = (float) longest / height;  
	            height = longest;  
	            width = (int) (width * ratio);  
	        }  
	    }
	  
	    return Bitmap.createScaledBitmap(bm, width, height, true);  
	}
	
	public Bitmap rotateBitmap(Bitmap source, int angle){ 
		if (angle == 0 || source == null) {
			return source;
		}
	    Matrix matrix = new Matrix(); 
	    // Rotates about the centre and lets createBitmap fit the result, so width and height swap
	    // for 90 and 270 degrees.
	    matrix.setRotate(angle, (float) source.getWidth() / 2, (float) source.getHeight() / 2); 
	    
	    Bitmap tmpBitmap = source;
	    try {
	    	tmpBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
	    	// The source is recycled only when a new bitmap was returned. On OutOfMemoryError the
	    	// original is returned unrotated.
	    	if (source != tmpBitmap) {
	    		source.recycle();
		    	source = tmpBitmap;
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		return source;
	}
	
	public static String getOutputPath(ActivityMain activityMainX) {
		return activityMainX.outputPath;
	}
	
	public void openImageViewer(String title, String path){
		Intent intent = new Intent(this, ActivityImageViewer.class);
		intent.putExtra("PATH", path);
		intent.putExtra("TITLE", title);
		startActivity(intent);
	}
	
	public void fetchServiceInfo(){
		try {
			new WorkplaceApi(this).getServiceInfo(new RemainSettingsCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	public void showRecordDetail(WorkRecord employeeWorkRecord){
		if(employeeWorkRecord == null) return;
		CurrentUser cmUser = UserSession.getCurrentUser(this);
		// Without user info the page shows the session user.
		if(cmUser != null && cmUser.idx == employeeWorkRecord.recordNo ){
			showFragment(new FragmentMypage());
		} else {
			FragmentMypage detail = new FragmentMypage();
			detail.setUserInfo(employeeWorkRecord);
			showFragment(detail);
		}
	}
	
	public void showMemberProfile( int membershipId ){
		try {
			CurrentUser cmUser = UserSession.getCurrentUser(this);
			// The user's own id shows the page at once with no request; other ids show a
			// non-cancelable dialog while MemberHomeCallback waits for the profile.
			if(cmUser != null && cmUser.idx == membershipId ){
				showFragment(new FragmentMypage());
			} else {
		        showProgressDialog(false);
		        new WorkApi(this).requestUserProfile(membershipId, new MemberHomeCallback(this));			
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void showMemberStatus( int membershipId ){
		try {
		        showProgressDialog(false);
		        new WorkApi(this).requestUserStatus(membershipId, new MemberHomeCallback(this));	 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private void reserved(){
		
	}
	

	public void openLocationMode0() {
		Intent intent = new Intent(this, ActivityLocation_1_list.class);
		intent.putExtra("LOCATION_MODE" , 0);
		startActivity(intent);
		
	}
	

	public void openLocationMode1() {
		Intent intent = new Intent(this, ActivityLocation_1_list.class);
		intent.putExtra("LOCATION_MODE" , 1);
		startActivity(intent);
		
	}

	public void openLocationMode2() {
		Intent intent = new Intent(this, ActivityLocation_1_list.class);
		intent.putExtra("LOCATION_MODE" , 2);
		startActivity(intent);
		
	}
	
	public void updateNavigationLabels(){
		navButton2.setText(getString(R.string.navigation_2_myAttendance)); 
		navButton3.setText(getString(R.string.navigation_3_staff)); 
		CurrentUser cmUser = UserSession.getCurrentUser(this);
		if(cmUser != null && ProgressLevels.isAlmostComplete(cmUser.flags)){
			navButton2.setText(getString(R.string.navigation_2)); 
			navButton3.setText(getString(R.string.navigation_3)); 
		}
		if(cmUser != null && cmUser.position > -1){	//user with a company
			  CMApplication.getInstance().clearUserData();
		      CMApplication.getInstance().fetchProfile(true, new ProfileCallback(this, cmUser));
		      return;
		}
	}
	
	public static WorkingStartFinishDialog getWorkingDialog(ActivityMain activityMainX) {
		return activityMainX.locationDialog;
	}

	public static void setWorkingDialog(	ActivityMain activityMainX, WorkingStartFinishDialog workingDialog) {
		activityMainX.locationDialog = workingDialog;
	}
	
	public void showWorkingDialog(int status) {
		try {
			// Drops the reference to any earlier dialog before the new one is built; the earlier
			// dialog is not dismissed here.
			locationDialog = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		locationDialog = new WorkingStartFinishDialog(this, status);
		locationDialog.show();
		// The profile fetch runs after the dialog is already showing, and MainResultListener
		// handles its result.
		CMApplication.getInstance().fetchProfile(false, new MainResultListener(this));
	}
	
	//========================   근태처리 
	
	public void checkAttendRule( AttendPolicyResponse rule, boolean isAutoCheckIn ){
		
		// Location info is fetched first. AttendCheckCallback gets the rule and auto-check flag,
		// and goes on from there.
		CMApplication.getInstance().fetchLocationInfo(true, 
				new AttendCheckCallback(this, rule, isAutoCheckIn));
	}
	
	public void submitLocation(HomeStateResponse homeState, AttendPolicyResponse rule, int typeWorking, boolean isAutoCheckIn) {
		try {
			// Without a fix, -1, -1 is sent, so the server search runs on those coordinates within
			// rule.goRadius.
			double latitude = -1d;
			double longitude = -1d;			
			if(lastLocation != null ){
				latitude = lastLocation.getLatitude();
				longitude = lastLocation.getLongitude();
			}
			new WorkApi(this).requestNearbyPlaces(latitude, longitude, 
					rule.goRadius, new LocationSubmitCallback(this, rule, isAutoCheckIn, typeWorking, homeState));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void processLateFor(ActivityMain activityMainX, HomeStateResponse homeState) {
		activityMainX.processLate(homeState);
	}
	
	private void processLate(HomeStateResponse homeState) {		
		try {	
			int prevAttendId = -1;
			// A null homeState or previousState leaves the id at -1 rather than failing the whole
			// request.
			try { prevAttendId = homeState.previousState.id;} catch (Exception e) { }

			showProgressDialog(false);
			new WorkApi(this).requestAttendHistory(prevAttendId, new LateProcessCallback(this));
			
			
		} catch (Exception e) {
			e.printStackTrace();
			// Closes the dialog opened above if building or sending the request throws.
			dismissProgressDialog();
		}
	}
	
	
	
	/**
	 * Reloads the attendance state and buttons of the home page last shown, if any.
	 */
	public void reloadHomeState() {
		// Acts only on the page reachable through FragmentMypage.getInstance; with none, nothing
		// is reloaded.
		FragmentMypage mypage = FragmentMypage.getInstance();
		if(mypage != null) mypage.refreshData();
	}
	
	public static void startMarkingFor(ActivityMain activityMainX, ShiftRecord location_item, int typeWorking ){
		activityMainX.submitAttendance(location_item, typeWorking);
	}
	
	private void submitAttendance(ShiftRecord location_item, int typeWorking) {
		try {	
			int centerId = location_item.code;
			// Coordinates come from the chosen place record, not from the device fix in
			// lastLocation.
			double latitude = location_item.extra.latitude;
			double longitude = location_item.extra.longitude;

			showProgressDialog(false);
			new WorkApi(this).submitAttendance( typeWorking, centerId, latitude, longitude, new AttendResultCallback2(this, typeWorking));
			
		} catch (Exception e) {
			e.printStackTrace();
			dismissProgressDialog();
		}
	}
	
	//============ 목록 획득

	public void loadCategories(){
		// Each list loader makes its own CategoryApi and reports to its own callback. Construction
		// or request errors are only logged.
		try {
			CategoryApi cateApi = new CategoryApi(this);    	
			cateApi.getCategoryList(new TabZeroBadgeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadLocations(){
		try {
			CategoryApi cateApi = new CategoryApi(this);    	
			cateApi.getLocationList(new TabFourBadgeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void loadEmoticons(){
		try {
			CategoryApi cateApi = new CategoryApi(this);    	
			cateApi.getEmoticonList(new TabTwoBadgeCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void openLocationViewer(ShiftRecord location) {
		Intent intent = new Intent(this , ActivityLocation_viewer.class);
		// With CLEAR_TOP and SINGLE_TOP, an existing viewer is brought to the front, and any
		// activities above it in the task are closed.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("DATA_CMLOCATION", location);

		startActivity(intent);
	}
	
	
}
