/*
 * Finds the device's position, centres a map on it and lets the user pick a nearby place, then
 * returns that place to its caller. onCreate builds the header and a GoogleApiClient for
 * LocationServices. onStart checks GPS, sets up the map and connects; onConnected then subscribes
 * to fused location updates and, while needsInitialCenter is set, centres the map and loads the
 * profile through a NoticeLoadCallback. Callback and thread objects are built with this activity,
 * and the public accessors and static run* methods give outside code the settings, map, last
 * location and place collections. Tapping a marker's info window within settings.goRadius opens
 * the marking screen in mode 10, and its RESULT_OK data becomes this activity's own result.
 */
package vh.frl.checman.activity.util.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AlertToast;
import app.core.AnimationUtils2;
import app.core.SpanColorizer;
import app.core.CloseActivitiesBroadcaster;
import app.core.DistanceUtil;
import app.core.HeaderLayout;
import app.core.LocationApi;
import app.core.MarkersLoadCallback;
import app.core.AttendPolicyResponse;
import app.core.NearbyLookupThread;
import app.core.NearbyMarkersCallback;
import app.core.NoticeBackClickListener;
import app.core.NoticeLoadCallback;
import app.core.GeoPoint;
import app.core.ShiftRecord;
import app.core.WorkApi;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

public class ActivityLocation_Notice_Write extends FragmentActivity implements
            GoogleApiClient.ConnectionCallbacks,
            GoogleApiClient.OnConnectionFailedListener,
            LocationListener, GoogleMap.OnMyLocationButtonClickListener,
            GoogleMap.OnMapLongClickListener, GoogleMap.OnInfoWindowClickListener,
            GoogleMap.OnMapClickListener

{
    public final String tag = "ActivityLocation_Notice_Write";
    public int locationMode = -1;

    /**
     * Shared by every instance: updates are asked for every 5000 ms, accepted as often as every 16
     * ms, at high accuracy.
     */
    private static final LocationRequest REQUEST = LocationRequest.create()
            .setInterval(5000)
            .setFastestInterval(16)
            .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

    private GoogleApiClient       googleApiClient;
    /**
     * Created along with the activity; outside code reaches it only through getHandler.
     */
    private Handler               handler            = new Handler();
    /**
     * Null until the first fix in onConnected or onLocationChanged; moveToCurrentLocation and
     * onInfoWindowClick check it before use.
     */
    private Location              lastLocation;
    private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;


    private CloseActivitiesBroadcaster headerHelper;
    private HeaderLayout               headerButtonGroup;
    private TextView infoView;

    private GoogleMap   map;
    /**
     * True at creation and cleared by the first connection that has a fix, so the camera is
     * centred once. Result code 11 sets it again so the next connection centres the camera again.
     */
    private boolean     needsInitialCenter = true;

    /**
     * The three place collections are filled only through their setters; this class reads only
     * locationsByMarkerId, using Marker.getId() as the key for info-window clicks.
     */
    private HashMap<Integer, ShiftRecord> locationsById;
    private HashMap<String, ShiftRecord>  locationsByMarkerId;
    private ArrayList<ShiftRecord>     locations;
    /**
     * Supplies goRadius to loadPositionInfo, loadAddress and onInfoWindowClick. It is null until
     * setSettings runs, and in the two loaders the resulting exception is only logged.
     */
    private AttendPolicyResponse        settings;
    private GeoPoint         currentPosition;
    /**
     * Stay 0.0 until an info-window click copies lastLocation into them.
     */
    private double                       currentLatitude    = 0.0;
    private double                       currentLongitude    = 0.0;

    /**
     * Accessors for the map callbacks of this screen.
     */
    public AttendPolicyResponse getSettings() { return settings; }
    public void setSettings(AttendPolicyResponse settings) { this.settings = settings; }
    public Location getLastLocation() { return lastLocation; }
    public GoogleMap getMap() { return map; }
    public Handler getHandler() { return handler; }
    public ArrayList<ShiftRecord> getLocations() { return locations; }
    public void setLocations(ArrayList<ShiftRecord> locations) { this.locations = locations; }
    public HashMap getLocationsById() { return locationsById; }
    public void setLocationsById(HashMap locationsById) { this.locationsById = locationsById; }
    public HashMap<String, ShiftRecord> getLocationsByMarkerId() { return locationsByMarkerId; }
    public void setLocationsByMarkerId(HashMap<String, ShiftRecord> map) { locationsByMarkerId = map; }

    public static void runLoadPositionInfo(ActivityLocation_Notice_Write activity, GeoPoint workPlace) {
        activity.loadPositionInfo(workPlace);
    }

    public static void runLoadAddress(ActivityLocation_Notice_Write activity, LatLng latLng) {
        activity.loadAddress(latLng);
    }

    public static void runSearchNearbyLocations(ActivityLocation_Notice_Write activity, LatLng latLng) {
        activity.searchNearbyLocations(latLng);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        try {
			// Defaults to -1. It picks the radius of the listed places; the marking screen opens in
			// mode 10 (select this place).
			locationMode = this.getIntent().getIntExtra("LOCATION_MODE", -1);
        } catch(Exception ex){
        	ex.printStackTrace();
        }
        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        setContentView(R.layout.activity_notice_write_location);

        headerHelper = new CloseActivitiesBroadcaster(this);
        headerHelper.register();

        infoView = (TextView)findViewById(R.id.activityLocationAdd_TextView_info);
        // Reveals the info text with a slide-down animation as soon as the layout is set.
        SpanColorizer.startAnimationWithVisibility(infoView, AnimationUtils2.slideDown());

        headerButtonGroup = (HeaderLayout)findViewById(R.id.activityLocationAdd_WriteHeaderButtonGroup);
        headerButtonGroup.leftButton.setOnClickListener(new NoticeBackClickListener(this));
        headerButtonGroup.rightButton.setVisibility(View.GONE);	      // 안보이게 해준다.
        
        if (googleApiClient == null) {
        	// Registers this activity for both connection callbacks and connection failures;
        	// connect is left to onStart.
        	googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        headerHelper.unregister();
    }

    @Override
    protected void onStart()
    {
        super.onStart();

        // A disabled GPS provider only triggers the app's GPS dialog; map setup and connection go
        // ahead either way.
        LocationManager locationManager = (LocationManager)this.getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(!gps_enabled){
        	CMApplication.getInstance().showGpsDialog(this);
        }
        
        setUpMapIfNeeded();
        // Connects on every start, paired with disconnect in onStop, so onConnected runs again
        // after each return to the foreground.
        googleApiClient.connect();
    }

    @Override
    protected void onStop()
    {
    	googleApiClient.disconnect();
        super.onStop();
    }

    private void setUpMapIfNeeded()
    {
        if (map == null)
        {
            // getMap can return null; map then stays null and configureMap waits for the next
            // onStart.
            map = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map)).getMap();
            if (map != null)
            {
                configureMap();
            }
        }
    }

    private void configureMap()
    {
        // Info-window taps come here; this method sets no map click or long-click listener.
        map.setOnInfoWindowClickListener(this);
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);
        try
        {
            // 내 위치 버튼을 오른쪽 아래로 이동
            View locationButton = ((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map)).getView().findViewById(2);
            RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams)locationButton.getLayoutParams();
            rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // 10 dip in pixels, e.g. 30 px at density 3.0, used for all four margins.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            rl.setMargins(margin, margin, margin, margin);
            locationButton.setLayoutParams(rl);
        }
        catch(Exception ex){}
    }

    /**
     * Does nothing without a fix. Otherwise it moves the camera to zoom 15 if a map exists, stores
     * the position in the application object and in currentPosition, and loads the profile into a
     * NoticeLoadCallback given the same LatLng. The searchNearBy argument is not read.
     */
    public void moveToCurrentLocation(boolean searchNearBy)
    {
    	if(lastLocation != null)
        {
            LatLng location = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            if (map != null)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
            CMApplication.getInstance().setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
            currentPosition = new GeoPoint();
            currentPosition.latitude = lastLocation.getLatitude();
            currentPosition.longitude = lastLocation.getLongitude();
            CMApplication.getInstance().loadProfile(new NoticeLoadCallback(this, location));
        }
    }

    private void loadPositionInfo(GeoPoint workPlace)
    {
        // With a null workPlace the search is centred on latitude 0, longitude 0; the result goes
        // to a MarkersLoadCallback holding the same workPlace.
        double latitude = 0;
        double longitude = 0;
        try
        {
            if (workPlace != null)
            {
                latitude = workPlace.latitude;
                longitude = workPlace.longitude;
            }

            new WorkApi(this).requestNearbyPlaces(latitude, longitude, settings.goRadius, new MarkersLoadCallback(this, workPlace));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void loadAddress(LatLng latLng)
    {
        try
        {
            // Searches around the given point with settings.goRadius; results are delivered to a
            // NearbyMarkersCallback that also holds the point.
            new LocationApi(this).loadNearbyLocations(latLng.latitude, latLng.longitude, settings.goRadius, false, new NearbyMarkersCallback(this, latLng));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    private void openLocationMarking(ShiftRecord location)
    {
        // CLEAR_TOP with SINGLE_TOP reuses an existing marking screen in the task instead of
        // stacking a new one. Mode 10 makes it show the notice title and the select button, and
        // request code 6143 is the one onActivityResult handles.
        Intent intent = new Intent(this, ActivityLocation_2_marking.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("LOCATION_MODE", 10);
        intent.putExtra("DATA_CMLOCATION", location);
        startActivityForResult(intent, 6143);
    }

    private void searchNearbyLocations(LatLng latLng)
    {
        // Hands the point to a NearbyLookupThread built with this activity and starts it.
        NearbyLookupThread thread = new NearbyLookupThread(this, latLng);
        thread.start();
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
		// A click is ignored until locationsByMarkerId has been set; without a fix the user gets
		// the no-GPS error instead.
		if(locationsByMarkerId != null){
			if(lastLocation != null) {
				currentLatitude = lastLocation.getLatitude();
				currentLongitude = lastLocation.getLongitude();
			
				ShiftRecord item = locationsByMarkerId.get(marker.getId());
				// The place opens only within settings.goRadius of the last fix. For example, with
				// goRadius 100 and the place 150 away, the error toast shows its title, the
				// formatted distance and the formatted radius.
				if(DistanceUtil.isWithinDistance(currentLatitude, currentLongitude, item.extra.latitude, item.extra.longitude, settings.goRadius)){
					openLocationMarking(locationsByMarkerId.get(marker.getId()));
				} else {
					AlertToast.showErrorLong(this, String.format(getString(R.string.outOfRangeLocation), 
							item.extra.title, 
							DistanceUtil.formatDistance(currentLatitude, currentLongitude, item.extra.latitude, item.extra.longitude),  
							DistanceUtil.formatMeters(Double.valueOf(settings.goRadius).doubleValue())));
				}
			}else{
				AlertToast.showErrorLong(this, getString(R.string.noCurrentLocationGPSInfo));
			}
		}
    }

    @Override
    public boolean onMyLocationButtonClick()
    {
        Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        // Returning false does not consume the event, so the map's default my-location behaviour
        // still runs after the toast.
        return false;
    }

    @Override
    public void onMapClick(LatLng latLng)
    {
    }

    @Override
    public void onMapLongClick(LatLng latLng)
    {
    }

    @Override
    public void onLocationChanged(Location location)
    {
    	// The passed location is ignored; the fused provider's last location is read instead, and
    	// only while the client is connected and that location is not null.
    	if(fusedLocationApi != null && googleApiClient.isConnected() && fusedLocationApi.getLastLocation(googleApiClient) != null){
        	lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
            CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi.getLastLocation(googleApiClient).getLongitude());
        }
    }
    
    @Override
	public void onConnectionFailed(ConnectionResult result) {
		
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates go to onLocationChanged at the REQUEST rates; the immediate last-location read
		// lets the first centring happen without waiting for an update.
		LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, REQUEST, this);
		if(fusedLocationApi != null && fusedLocationApi.getLastLocation(googleApiClient) != null){
        	lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
            CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi.getLastLocation(googleApiClient).getLongitude());
            // On the first connection with a fix the map is centred and the profile loaded; later
            // reconnections skip this unless result code 11 has set the flag again.
            if (needsInitialCenter)
            {
            	needsInitialCenter = false;
            	moveToCurrentLocation(true);
            }
        }
	}

	@Override
	public void onConnectionSuspended(int cause) {
		
	}
  
    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
        finish();
        // Applied after finish so the exit plays the slide-down animation.
        overridePendingTransition(0, R.anim.push_down_out);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent data)
    {
        // Cancelled or failed results are dropped for every request code, so data is not null
        // below.
        if (responseCode != RESULT_OK)
        	return;
        
        switch (requestCode)
        {
            // The marking screen's intent is passed on unchanged as this screen's result, so the
            // chosen ShiftRecord reaches this activity's caller under DATA_CMLOCATION.
            case 6143:
            {
            	ShiftRecord selectedsite = null;
            	selectedsite = (ShiftRecord)data.getSerializableExtra("DATA_CMLOCATION");
            	Log.d("aaa", "wwwwlocation:" + selectedsite.extra.phone);
            	setResult(RESULT_OK, data);
            	finish();
            	break;
            }
            
            // Sets only the flag; the camera moves at the next onConnected with a fix, not here.
            case 11: {
            	Log.d("aaa", "LOCATION_MODE_NOTICE_ADD...");
                needsInitialCenter = true;
                break;
            }
            
            default:
                break;
        }
    }
}
