/*
 * Lets the user choose a place on a map for registration, starting from a GeoPoint passed in the
 * Intent or from the device's current fused location. onCreate builds the header and a
 * GoogleApiClient. onStart asks to turn on GPS when it is off, sets up the map once and connects;
 * onConnected asks for updates and, on the first fix, centres the map and calls
 * loadCurrentLocation. The first such call loads nearby places for the address, and later calls
 * fetch stored locations for the tiles of the visible area not yet loaded. Listeners and callbacks
 * from app.core are built with this activity, and the static accessors give them its map, place
 * point, location lists and lookup tables. Tapping a marker's info window opens
 * ActivityLocation_2_marking for that record, and an OK result from it is passed back to this
 * activity's caller and closes this one.
 */
package vh.frl.checman.activity.util.location;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.AddPlaceClickListener;
import app.core.LocationLoadCallback;
import app.core.AlertToast;
import app.core.AnimationUtils2;
import app.core.BackClickListener2;
import app.core.CameraChangeListener2;
import app.core.ClearMarkersCallback;
import app.core.ClusterLoadCallback;
import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.LocationApi;
import app.core.MapLayoutListener;
import app.core.GeoPoint;
import app.core.ShiftRecord;
import app.core.SpanColorizer;
import app.core.CoordUtil;
import app.core.WorkApi;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * ACTIVITYLOCATION_NOTICE_WRITE 장소 등록
 */
public class CopyOfActivityLocation_Notice_Write extends FragmentActivity implements GoogleMap.OnMapLongClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnInfoWindowClickListener {

    /**
     * Shared by all instances: updates about every 5000 ms, accepted as often as every 16 ms, at
     * high accuracy.
     */
    private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest
            .PRIORITY_HIGH_ACCURACY);
    public final String tag = "ActivityLocation_Notice_Write";
    protected CmProgressDialog progressDialog;
    private GoogleApiClient googleApiClient;
    /**
     * Latest fix. Info window taps need it to be non-null, otherwise an error toast is shown.
     */
    private Location lastLocation;
    private GoogleMap map;
    private HeaderLayout headerButtonGroup;
    private Marker locationMarker;
    private TextView infoView;
    /**
     * Maps a marker id to its record. It is filled only through setLocationsByMarkerId; while it
     * is null, info window taps do nothing.
     */
    private HashMap<String, ShiftRecord> locationsByMarkerId;
    private HashMap<Integer, ShiftRecord> locationsById;
    private CloseActivitiesBroadcaster broadcaster;
    /**
     * The point being registered. It comes from the Intent, is replaced by the current fix in
     * moveToCurrentLocation, and is read back through getPlaceLocation.
     */
    private GeoPoint placeLocation;
    private ArrayList<ShiftRecord> locations;
    private double savedLatitude = 0;
    private double savedLongitude = 0;
    private Handler handler = new Handler();
    private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
    /**
     * True until the first connection with a fix centres the map. An OK result for request 1 sets
     * it again, so the next onConnected re-centres.
     */
    private boolean needsInitialCenter = true;
    /**
     * Set once the map has been centred on a fix; loadCurrentLocation does nothing before that.
     */
    public boolean locationReady = false;
    /**
     * Switches loadCurrentLocation from its first-call address lookup to area searches on later
     * calls.
     */
    boolean addressLoaded = false;
    /**
     * Public and never assigned in this class; it is handed as is to CoordUtil.missingTileKeys.
     */
    public HashMap<Integer, Integer> tileKeys;

    public static GeoPoint getPlaceLocation(CopyOfActivityLocation_Notice_Write activity) {
        return activity.placeLocation;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        broadcaster.unregister();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            // A wrong extra type is printed and leaves placeLocation null, so the map waits for
            // the device's fix instead.
            placeLocation = (GeoPoint) getIntent().getSerializableExtra("DATA_CMADDRESS");
        } catch (Exception e) {
            e.printStackTrace();
        }

        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        progressDialog = new CmProgressDialog(this);
        setContentView(R.layout.activity_notice_write_location);
        broadcaster = new CloseActivitiesBroadcaster(this);
        broadcaster.register();
        infoView = (TextView) findViewById(R.id.activityLocationAdd_TextView_info);
        SpanColorizer.startAnimationWithVisibility(infoView, AnimationUtils2.slideDown());

        headerButtonGroup = (HeaderLayout) findViewById(R.id.activityLocationAdd_WriteHeaderButtonGroup);
        headerButtonGroup.leftButton.setOnClickListener(new BackClickListener2(this));
        // The right header button registers the place; its listener is given this activity.
        headerButtonGroup.rightButton.setOnClickListener(new AddPlaceClickListener(this));

        // Guarded so that only one client is built per instance.
        if (googleApiClient == null) {
            googleApiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener
                    (this).build();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so the dialog appears on each start while GPS is off,
        // even if another provider is on.
        boolean enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!enabled) {
            CMApplication.getInstance().showGpsDialog(this);
        }

        setUpMapIfNeeded();
        // The connection is asynchronous; onConnected runs later, after the map setup above.
        if (googleApiClient != null) {
            googleApiClient.connect();
        }
    }

    @Override
    protected void onStop() {
        // Pairs with connect in onStart, so location updates run only while the activity is
        // visible.
        googleApiClient.disconnect();
        super.onStop();
    }

    private void setUpMapIfNeeded() {
        // Do a null check to confirm that we have not already instantiated the map.
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map))
                    .getMap();
            // Check if we were successful in obtaining the map.
            if (map != null) {
                // Installed before the first camera move, so that move also reaches the listener.
                map.setOnCameraChangeListener(new CameraChangeListener2(this));

                configureMap();
                // Only with a point from the Intent: the camera jumps to it, loadPositionInfo may
                // add a marker, and a layout listener is added to the map view.
                if (placeLocation != null) {
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(placeLocation.latitude, placeLocation.longitude), 15));
                    loadPositionInfo(placeLocation);

                    final View view = getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map).getView();
                    // addOnGlobalLayoutListener throws on an observer that is no longer alive,
                    // hence the check.
                    if (view.getViewTreeObserver().isAlive()) {
                        view.getViewTreeObserver().addOnGlobalLayoutListener(new MapLayoutListener(this, view));
                    }
                }
            }
        }
    }

    private void configureMap() {
        // Info window taps are routed to onInfoWindowClick.
        map.setOnInfoWindowClickListener(this);
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);

        try {
            // Get the button view
            View zoomControls = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map)).getView().findViewById(0x2);
            // and next place it on the bottom right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // 10 dp in pixels, e.g. 30 px at density 3.0.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, margin, margin, margin);
            zoomControls.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
    }

    public static GoogleMap getMap(CopyOfActivityLocation_Notice_Write activity) {
        return activity.map;
    }

    private void openLocationMarking(ShiftRecord cmLocation) {
        Intent intent = new Intent(this, ActivityLocation_2_marking.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing marking activity on the stack. Request code
        // 5710 is the one onActivityResult matches.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("LOCATION_MODE", 5);
        intent.putExtra("DATA_CMLOCATION", cmLocation);
        startActivityForResult(intent, 5710);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // If the tapped marker's id is not in the table, get returns null and a null record is
        // passed on.
        if (locationsByMarkerId != null) {
            if (lastLocation != null) {
                // The current fix is copied into the saved fields before the marking screen opens.
                savedLatitude = lastLocation.getLatitude();
                savedLongitude = lastLocation.getLongitude();
                openLocationMarking(locationsByMarkerId.get(marker.getId()));
            } else {
                AlertToast.showErrorLong(this, getString(R.string.noCurrentLocationGPSInfo));
            }
        }
    }

    /**
     * Raw types; the caller must put ShiftRecord values in, or the casts elsewhere fail at
     * runtime.
     */
    public static void setLocations(CopyOfActivityLocation_Notice_Write activity, ArrayList locations) {
        activity.locations = locations;
    }

    public static ArrayList getLocations(CopyOfActivityLocation_Notice_Write activity) {
        return activity.locations;
    }

    public static HashMap getLocationsByMarkerId(CopyOfActivityLocation_Notice_Write activity) {
        return activity.locationsByMarkerId;
    }

    public static void setLocationsByMarkerId(CopyOfActivityLocation_Notice_Write activity, HashMap locationsByMarkerId) {
        activity.locationsByMarkerId = locationsByMarkerId;
    }

    public static void setLocationsById(CopyOfActivityLocation_Notice_Write activity, HashMap locationsById) {
        activity.locationsById = locationsById;
    }

    public static HashMap getLocationsById(CopyOfActivityLocation_Notice_Write activity) {
        return activity.locationsById;
    }

    /**
     * Any error while building or sending the request is printed and ignored, so no address
     * arrives.
     */
    private void loadAddress(LatLng location) {
        try {
            // The nearby-place result is handled by LocationLoadCallback, which also receives the
            // queried position.
            new WorkApi(this).requestNearbyPlaces(location.latitude, location.longitude, 0, new LocationLoadCallback(this, location));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void runSearchNearbyLocations(CopyOfActivityLocation_Notice_Write activity, LatLng center) {
        activity.searchNearbyLocations(center);
    }

    /**
     * Uses the visible region rather than the center argument for the area; the center only goes
     * to the request.
     */
    private void searchNearbyLocations(LatLng center) {
        try {
            final VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            double nes2West = visibleRegion.latLngBounds.southwest.longitude;
            double nes2North = visibleRegion.latLngBounds.northeast.latitude;
            double nes2East = visibleRegion.latLngBounds.northeast.longitude;
            double nes2South = visibleRegion.latLngBounds.southwest.latitude;

            // From the bounds corners: with southwest (37.0, 127.0) and northeast (37.1, 127.1),
            // northEast2 is (37.1, 127.0), northWest2 (37.1, 127.1), southEast2 (37.0, 127.0) and
            // southWest2 (37.0, 127.1). The same four points go to the tile check and the
            // callback.
            LatLng northEast2 = new LatLng(nes2North, nes2West);
            LatLng northWest2 = new LatLng(nes2North, nes2East);
            LatLng southEast2 = new LatLng(nes2South, nes2West);
            LatLng southWest2 = new LatLng(nes2South, nes2East);

            // only the tiles of the visible area that were not loaded yet are requested
            String location = CoordUtil.missingTileKeys(tileKeys, northEast2, northWest2, southEast2, southWest2);
            // A null or empty result means every visible tile is already loaded, so no request is
            // sent.
            if (location != null && location.length() > 0) {
                new LocationApi(this).loadLocationsByArea(location, center.latitude, center.longitude, 0, false, new ClusterLoadCallback(this, northEast2,
                        northWest2, southEast2, southWest2));
            }
        } catch (Exception e) {
            // Errors, including a map that is not set up yet, are printed and ignored.
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returningIntent) {
        // Only RESULT_OK is handled; cancelled results and other codes leave the activity
        // unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK: {
                switch (requestCode) {
                    case 5710: {
                        ShiftRecord location = (ShiftRecord) returningIntent.getSerializableExtra("DATA_CMLOCATION");

                        Log.d("aaa", "wwwwlocation:" + location.extra.phone);
                        // The marking screen's intent is passed back whole as this activity's
                        // result, so the caller gets the chosen record.
                        setResult(Activity.RESULT_OK, returningIntent);
                        finish();
                        break;
                    }
                    //LOCATION ADD
                    case 1: {
                        Log.d("aaa", "LOCATION_MODE_NOTICE_ADD...");
                        // Re-arms the first-fix centring; it applies on the next onConnected.
                        needsInitialCenter = true;
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // The location argument is ignored; the fused API's last location is read again instead.
        if (fusedLocationApi != null && googleApiClient.isConnected() && fusedLocationApi.getLastLocation(googleApiClient) != null) {
            lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnected(Bundle dataBundle) {
        // Registered on each connection, with this activity as listener; disconnect in onStop ends
        // it.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationRequest, this);
        if (fusedLocationApi != null && fusedLocationApi.getLastLocation(googleApiClient) != null) {
            lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
            CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi.getLastLocation(googleApiClient)
                    .getLongitude());
            // Runs only once per arming: center the map, mark ready, then load the address through
            // loadCurrentLocation.
            if (needsInitialCenter) {
                needsInitialCenter = false;
                moveToCurrentLocation(true);
                locationReady = true;
                loadCurrentLocation();
            }
        }
    }

    public static void runLoadCurrentLocation(CopyOfActivityLocation_Notice_Write activity) {
        activity.loadCurrentLocation();
    }

    // The first fix loads the address; later calls search the visible area around the current location.
    private void loadCurrentLocation() {
        // Does nothing before the first fix is handled or while the client is disconnected.
        if (locationReady && googleApiClient.isConnected()) {
            // After the address is loaded, each call refreshes the stored location and searches
            // the visible area around the current fix.
            if (addressLoaded) {
                if (fusedLocationApi != null && fusedLocationApi.getLastLocation(googleApiClient) != null) {
                    lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
                    CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi
                            .getLastLocation(googleApiClient).getLongitude());
                    searchNearbyLocations(new LatLng(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi
                            .getLastLocation(googleApiClient).getLongitude()));
                }
            } else {
                if (addressLoaded) {
                    return;
                }
                // First call: the flag is set before the request, so a second call made before the
                // reply arrives searches instead of reloading the address.
                if (fusedLocationApi != null && fusedLocationApi.getLastLocation(googleApiClient) != null) {

                    addressLoaded = true;
                    lastLocation = fusedLocationApi.getLastLocation(googleApiClient);
                    CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi
                            .getLastLocation(googleApiClient).getLongitude());
                    loadAddress(new LatLng(fusedLocationApi.getLastLocation(googleApiClient).getLatitude(), fusedLocationApi.getLastLocation(googleApiClient)
                            .getLongitude()));
                }
            }
        }
    }

    /**
     * Moves the camera to the fix at zoom 15 and stores it in the application. placeLocation is
     * replaced by a new GeoPoint with only latitude and longitude set, then a profile load is
     * started with a callback given this activity.
     */
    public void moveToCurrentLocation(boolean isFirstLoad) {
        if (lastLocation != null) {
            LatLng curLatLng = new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(curLatLng, 15));
            CMApplication.getInstance().setLocation(lastLocation.getLatitude(), lastLocation.getLongitude());

            placeLocation = new GeoPoint();
            placeLocation.latitude = lastLocation.getLatitude();
            placeLocation.longitude = lastLocation.getLongitude();
            CMApplication.getInstance().loadProfile(new ClearMarkersCallback(this));
        }
    }

    /**
     * The argument is stored before the null check, so null clears placeLocation and nothing else
     * happens.
     */
    private void loadPositionInfo(GeoPoint CmAddress) {
        placeLocation = CmAddress;
        if (placeLocation == null) return;
        if (locationMarker != null) locationMarker.remove();

        // Animated, unlike the moveCamera to the same point during setup.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CmAddress.latitude, CmAddress.longitude), 15));
        // A marker appears only when the point has both an address and a phone. It can be dragged,
        // and the phone is its snippet.
        if (!TextUtils.isEmpty(placeLocation.address) && !TextUtils.isEmpty(placeLocation.phone)) {
            locationMarker = map.addMarker(new MarkerOptions().position(new LatLng(CmAddress.latitude, CmAddress.longitude)).title(getString(R.string.choosedPin)).snippet
                    (CmAddress.phone).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_gray)).infoWindowAnchor(0.5f, 0).draggable(true));
            locationMarker.showInfoWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Both routes end in the overridden finish, so the slide-down exit animation plays.
        super.onBackPressed();
        finish();
    }
}
