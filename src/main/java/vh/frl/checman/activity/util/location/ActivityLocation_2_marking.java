package vh.frl.checman.activity.util.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.core.Category;
import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.ImageLoadingDefaults;
import app.core.AppLog;
import app.core.LocationApi;
import app.core.MarkingBackListener;
import app.core.CheckinStatusCallback;
import app.core.CheckoutResultCallback;
import app.core.AttendResultCallback;
import app.core.CheckinResultCallback;
import app.core.CheckInCallback;
import app.core.StartCheckInClickListener;
import app.core.AlreadyRequestingClickListener;
import app.core.RefreshClickListener;
import app.core.ReloadClickListener;
import app.core.SubmitClickListener;
import app.core.ConfirmClickListener2;
import app.core.CloseClickListener;
import app.core.MapClickListener;
import app.core.ShiftRecord;
import app.core.WorkApi;
import app.core.WorkplaceApi;
import app.core.AttendanceStateFormatter;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityEditLocationInfo;

public class ActivityLocation_2_marking extends FragmentActivity implements ImageLoadingDefaults
{
    public final String tag = "ActivityLocation_2_marking";
    private GoogleMap      map;

    /**
     * Stays -1 when the intent has no LOCATION_MODE extra; only 0, 1, 2, 3 and 10 pick a header
     * title and an action button, so any other value leaves both as the layout sets them.
     */
    private      int                         locationMode         = -1;
    public       CmProgressDialog            progressDialog;
    private      CloseActivitiesBroadcaster  headerHelper;
    private      HeaderLayout                headerButtonGroup;

    /**
     * Null when the extra is missing or not a ShiftRecord; onCreate and setUpMapIfNeeded check for
     * that, while in the action methods a missing record throws inside their try, so only the
     * catch runs.
     */
    private      ShiftRecord locationData;
    private      TextView                    checkInNumberView;
    private      ImageButtonIconText2         requestLocationOnButton;

    private      ImageButtonIconText2         requestLocationOffButton;
    private      ImageButtonIconText2         startWorkingButton;
    private      ImageButtonIconText2         finishWorkingButton;
    private      ImageButtonIconText2         checkInButton;
    private      ImageButtonIconText2         informLocationButton;       // 주소알림
    private      ImageButtonIconText2         selectLocationButton;
    /**
     * Kept so that showLocationOnMap can remove the previous marker before it adds a new one.
     */
    private      Marker                      locationMarker;

    // Static accessors used by the listener and callback classes
    public static int getLocationMode(ActivityLocation_2_marking activity)
    {
        return activity.locationMode;
    }

    public static TextView getCheckInNumberView(ActivityLocation_2_marking activity)
    {
        return activity.checkInNumberView;
    }

    public static ImageButtonIconText2 getRequestLocationOnButton(ActivityLocation_2_marking activity)
    {
        return activity.requestLocationOnButton;
    }

    public static ImageButtonIconText2 getRequestLocationOffButton(ActivityLocation_2_marking activity)
    {
        return activity.requestLocationOffButton;
    }

    public ShiftRecord getLocationData()
    {
        return locationData;
    }

    /**
     * Every exit goes through here, including returnLocationResult and the back key, so each one
     * plays the slide-down animation.
     */
    @Override
    public void finish()
    {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // Pairs with the register call in onCreate; headerHelper is set there and is not null by
        // the time the activity is destroyed.
        headerHelper.unregister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the window feature request fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Intent intent = null;
        // Any exception while reading the extras is only logged; fields set before the failure
        // keep their values, and the rest keep their defaults (-1 and null).
        try
        {
        	intent = this.getIntent();
			locationMode = intent.getIntExtra("LOCATION_MODE", -1);
			locationData = (ShiftRecord)intent.getSerializableExtra("DATA_CMLOCATION");
        } catch(Exception ex){
        	ex.printStackTrace();
        }
        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        setContentView(R.layout.activity_location_marking);

        headerHelper = new CloseActivitiesBroadcaster(this);
        headerHelper.register();

        progressDialog = new CmProgressDialog(this);
        headerButtonGroup = (HeaderLayout)findViewById(R.id.activityLocationMarking_WriteHeaderButtonGroup);
        headerButtonGroup.leftButton.setOnClickListener(new MarkingBackListener(this));

        requestLocationOnButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_requestLocationOn);
        requestLocationOffButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_requestLocationOff);
        startWorkingButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_startWorking);
        finishWorkingButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_finishWorking);
        checkInButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_checkIn);
        informLocationButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_informCurrentLocation);
        selectLocationButton = (ImageButtonIconText2)findViewById(R.id.activityLocationMarking_ImageButtonIconText_selectCurrentLocation);

        requestLocationOnButton.setOnClickListener(new StartCheckInClickListener(this));
        requestLocationOffButton.setOnClickListener(new AlreadyRequestingClickListener(this));
        startWorkingButton.setOnClickListener(new RefreshClickListener(this));
        finishWorkingButton.setOnClickListener(new ReloadClickListener(this));
        checkInButton.setOnClickListener(new SubmitClickListener(this));
        informLocationButton.setOnClickListener(new ConfirmClickListener2(this));
        selectLocationButton.setOnClickListener(new CloseClickListener(this));

        // Mode to title: 0 start working, 1 finish working, 2 check in, 3 inform location, 10
        // location-info notice.
        if (locationMode == 0){
        	headerButtonGroup.titleText.setText(R.string.header_startWorking);
        } else if (locationMode == 1){
        	headerButtonGroup.titleText.setText(R.string.header_finishWorking);
        }	else if (locationMode == 2){
        	headerButtonGroup.titleText.setText(R.string.header_checkIn);
        }	else if (locationMode == 3){
        	headerButtonGroup.titleText.setText(R.string.header_informLocation);
        }	else if (locationMode == 10){
        	headerButtonGroup.titleText.setText(R.string.header_LocationInfo_notice);
        }
        
        checkInNumberView = (TextView)findViewById(R.id.activityLocationMarking_TextView_checkInNumber);
        
        AppLog.e(tag, "mCMLocation:" + locationData);
        if(locationData != null){
			ImageView icon = (ImageView)findViewById(R.id.activityLocationMarking_ImageView_icon);
			
			// Type 3 always uses a fixed drawable; for other types the icon comes from the
			// Category stored under the key built from startHour and endHour, and its shortName is
			// loaded through imageLoader. If no keyed items are loaded or the key is absent, the
			// layout's icon stays.
			if(locationData.type == 3){
				icon.setImageResource(R.drawable.checkin_current);
			}
			else if(CMApplication.getInstance().getKeyedItems() != null && CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(locationData.startHour, locationData.endHour)) != null){
				imageLoader.displayImage(((Category)CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(locationData.startHour, locationData.endHour))).shortName, icon, displayOptions, null);
			}
	
			TextView title = (TextView)findViewById(R.id.activityLocationMarking_TextView_title);
			TextView subTitle = (TextView)findViewById(R.id.activityLocationMarking_TextView_address);
			// When the record has an extra part, mode 3 puts the formatted name in the title and
			// clears the subtitle, and every other mode shows the place's title with its category
			// and address below it. Without an extra part the layout text stays.
			if (locationData.extra != null && locationMode == 3){
				title.setText("" + AttendanceStateFormatter.formatNameWithNote(CMApplication.getInstance().getKeyedItems(), locationData.startHour, locationData.endHour, locationData.extra.phone));
				subTitle.setText("");
			} else if (locationData.extra != null) {
				title.setText("" + locationData.extra.title);
				subTitle.setText("" + AttendanceStateFormatter.formatNameWithNote(CMApplication.getInstance().getKeyedItems(), locationData.startHour, locationData.endHour, locationData.extra.address));
			}
	
			// The detail result is delivered to a CheckinStatusCallback that holds this activity;
			// a failure to start the request is only logged.
			loadLocationDetail(locationData.code);
        }
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // Runs on every start, but setUpMapIfNeeded does nothing once a map is held, so the marker
        // is placed only on the first start that obtains a map.
        setUpMapIfNeeded();
    }

    @Override
    protected void onStop()
    {
        super.onStop();
    }

    /**
     * getMap can return null before the map is ready; map then stays null and the next onStart
     * tries again.
     */
    private void setUpMapIfNeeded()
    {
        if (map == null)
        {
            map = ((SupportMapFragment)getSupportFragmentManager()
                    .findFragmentById(R.id.activityLocationMarking_Fragment_map)).getMap();
            if (map != null)
            {
                configureMap();
                if (locationData != null)
                {
                    showLocationOnMap(locationData);
                }
            }
        }
    }

    /**
     * Opens the editor with the current record; no request code is used, so nothing comes back to
     * this screen.
     */
    public static void runStartEditLocationInfo(ActivityLocation_2_marking activity)
    {
        activity.startEditLocationInfo();
    }

    private void startEditLocationInfo()
    {
        Intent intent = new Intent(this, ActivityEditLocationInfo.class);
        intent.putExtra("DATA_CMLOCATION", locationData);
        startActivity(intent);
    }

    private void configureMap()
    {
        // Turns on the my-location layer, hides the zoom controls and sends map taps to a
        // MapClickListener built with this activity.
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        map.setOnMapClickListener(new MapClickListener(this));
        try
        {
            // 내 위치 버튼을 오른쪽 아래로 이동
            View locationButton = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.activityLocationMarking_Fragment_map)).getView().findViewById(2);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)locationButton.getLayoutParams();
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // 10 dip converted to pixels for the current screen, e.g. 20 px at density 2.0.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());      // dip margin 만듬
            rl.setMargins(margin, margin, margin, margin);
            locationButton.setLayoutParams(rl);
        }
        catch(Exception ex){}
    }

    // 지역 보이게 하기
    private void showLocationOnMap(ShiftRecord location)
    {

        // A record without an extra part has no coordinates, so there is no camera move, no marker
        // and no action button.
        if (location != null && location.extra != null)
        {
            if (locationMarker != null)
            {
                locationMarker.remove();
            }

            // Zoom level 15 around the place's own coordinates; the camera jumps without
            // animation.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(location.extra.latitude, location.extra.longitude), 15));
            // Type 1 gets the blue pin; every other type stays gray.
            int id = R.drawable.icon_m_place_gray;
            if (location.type == 1)
            {
                id = R.drawable.icon_m_place_blue;
            }
            // infoWindowAnchor(0.5f, 0f) places the info window at the top centre of the icon, and
            // the marker cannot be dragged.
            locationMarker = map.addMarker(new MarkerOptions()
	            .position(new LatLng(location.extra.latitude, location.extra.longitude))
	            .icon(BitmapDescriptorFactory.fromResource(id))
	            .infoWindowAnchor(0.5f, 0f)
	            .draggable(false)
	        );
            
            locationMarker.showInfoWindow();
            // The action button appears only after a marker has been placed, so a mode is
            // actionable only when the record has coordinates.
            if (locationMode == 0){
            	startWorkingButton.setVisibility(View.VISIBLE);
            } else if (locationMode == 1){
            	finishWorkingButton.setVisibility(View.VISIBLE);
            }	else if (locationMode == 2){
            	checkInButton.setVisibility(View.VISIBLE);
            }	else if (locationMode == 3){
            	informLocationButton.setVisibility(View.VISIBLE);
            }	else if (locationMode == 10){
            	selectLocationButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
    }

    // 지역 상세 정보
    private void loadLocationDetail(int locationCode)
    {
        try
        {
            // The request is made without a progress dialog; a thrown exception is logged and the
            // screen stays as it is.
            new LocationApi(this).loadLocationDetail(locationCode, new CheckinStatusCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void runFetchLocationStatus(ActivityLocation_2_marking activity)
    {
        activity.fetchLocationStatus();
    }

    /**
     * Shows a non-cancelable dialog and asks WorkplaceApi to remove the place by code, with the
     * result going to a CheckoutResultCallback. This method dismisses the dialog only when the
     * call throws.
     */
    private void fetchLocationStatus()
    {
        try
        {
            progressDialog.setCancelable(false);
            progressDialog.show();
            new WorkplaceApi(this).removeLocation(this.locationData.code, new CheckoutResultCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }
    
    public static void runSubmitLocation(ActivityLocation_2_marking activity)
    {
        activity.submitLocation();
    }

    private void submitLocation()
    {
        try
        {
        	// Maps the screen mode to the submitted mode: locationMode 0 sends 1, locationMode 1
        	// sends 0, and every other mode sends -1.
        	int mode = -1;
        	if (locationMode == 0){
        		mode = 1;
        	} else if (locationMode == 1){
        		mode = 0;
        	}
        	
        	// Code and coordinates are read before the dialog is shown, so a record without an
        	// extra part throws before the dialog appears.
        	int placeCode = this.locationData.code;
        	double latitude = this.locationData.extra.latitude;
        	double longitude = this.locationData.extra.longitude;
        	progressDialog.setCancelable(false);
            progressDialog.show();
            
            new WorkApi(this).submitAttendance(mode, placeCode, latitude, longitude, new AttendResultCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    public static void runStopWorkingLocation(ActivityLocation_2_marking activity)
    {
        activity.stopWorkingLocation();
    }

    private void stopWorkingLocation()
    {
        try
        {
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Asks WorkApi for the work place by code; the result goes to a CheckinResultCallback.
            new WorkApi(this).requestWorkPlace(this.locationData.code, new CheckinResultCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    public static void runSaveLocation(ActivityLocation_2_marking activity)
    {
        activity.saveLocation();
    }

    private void saveLocation()
    {
        try
        {
            // A code of 0 or more (e.g. 12) goes to stopWorkingLocation, which shows its own
            // dialog. A code of -1 or less registers a new work place from sortOrder, the
            // coordinates and the phone.
            if (this.locationData.code > -1)
            {
                stopWorkingLocation();
            }
            else
            {
                progressDialog.setCancelable(false);
                progressDialog.show();
                new WorkApi(this).registerWorkPlace(this.locationData.sortOrder, this.locationData.extra.latitude, this.locationData.extra.longitude, this.locationData.extra.phone, new CheckInCallback(this));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            progressDialog.dismiss();
        }
    }

    public static void runReturnLocationResult(ActivityLocation_2_marking activity)
    {
        activity.returnLocationResult();
    }

    /**
     * Returns the record under the same DATA_CMLOCATION key it arrived with;
     * ActivityLocation_Notice_Write reads that key back for its request code 6143.
     */
    private void returnLocationResult()
    {
    	Intent intent = new Intent();
        intent.putExtra("DATA_CMLOCATION", locationData);
        setResult(Activity.RESULT_OK, intent);

        this.finish();
    }
}
