/*
 * Runs a screen for adding a place: the user picks a point on a Google map, either from an address
 * passed in the intent extra "DATA_CMADDRESS" or by long-pressing, gives it a title and a
 * category, and saves it through WorkApi.createPlace. The public static methods expose private
 * fields and methods to any caller holding the activity, such as the listeners and callbacks built
 * with this. The save button is enabled or disabled by updateSaveButton, which checks the title,
 * the category and the marker. A GoogleApiClient connects in onStart and disconnects in onStop.
 * While it is connected and locating is true, updateLocation looks up places near the first fix,
 * then searches the visible map area on later calls.
 */
package vh.frl.checman.activity.util.location;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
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

import app.core.AddressSearchThread;
import app.core.AnimationUtils2;
import app.core.BackClickListener;
import app.core.CategoryOpenListener;
import app.core.LocalizedNode;
import app.core.CameraChangeListener;
import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;
import app.core.CoordUtil;
import app.core.DeletableEditText;
import app.core.GeoPoint;
import app.core.HeaderLayout;
import app.core.LayoutReadyListener;
import app.core.LocationAddCallback;
import app.core.LocationApi;
import app.core.MarkerAddCallback;
import app.core.MarkerAreaCallback;
import app.core.ShiftRecord;
import app.core.SearchButtonListener;
import app.core.SearchEditorActionListener;
import app.core.SpanColorizer;
import app.core.SpinnerField;
import app.core.TitleTextWatcher;
import app.core.WorkApi;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * Acts as its own listener for map long-presses, for the Google API client's connection events and
 * for fused location updates, so each of these calls back into this instance.
 */
public class ActivityLocation_2_add extends FragmentActivity implements GoogleMap.OnMapLongClickListener,
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
    
    /**
     * Stays null until setupMap gets a map from the fragment; most map work assumes it has been
     * set.
     */
    private GoogleMap map;
    /**
     * Created when the activity is instantiated, so it is bound to that thread's looper; it is
     * handed out through getHandler.
     */
    private Handler handler = new Handler();
    /**
     * The one pin on the map. Long-presses and showAddressOnMap replace it, isFormValid requires
     * it, and saveLocation reads its position.
     */
    private Marker marker;
    
    private HeaderLayout headerButtonGroup;
    private DeletableEditText titleEditGroup;
    private SpinnerField categorySpinner;
    /**
     * Comes from the intent or from showAddressOnMap; clearSelection sets it back to null.
     */
    private GeoPoint address;
    
    /**
     * Built once with this and shared: it is the header's right-button listener and is passed
     * again whenever updateSaveButton enables the button.
     */
    private View.OnClickListener saveClickListener = new SearchButtonListener(this);
    private CloseActivitiesBroadcaster toolbarHelper;
    
    /**
     * One shared request for high-accuracy updates about every 5000 ms, accepted as often as every
     * 16 ms.
     */
    private static final LocationRequest REQUEST = LocationRequest.create().setInterval(5000).setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    
    private Location lastLocation;
    private GoogleApiClient apiClient;
    private FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
    
    private TextView infoTextView;
    private ArrayList<ShiftRecord> items;
    private HashMap<Integer, ShiftRecord> itemMap;
    public HashMap<Integer, Integer> categoryIconMap;
    
    public final String tag = "ActivityLocation_2_add";
    /**
     * updateLocation returns at once while this is false.
     */
    public boolean locating = false;
    public CmProgressDialog progressDialog;
    
    /**
     * Null until a category result arrives in onActivityResult, so a fresh form can't be saved.
     */
    private LocalizedNode category = null;
    /**
     * Set after the first fix that updateLocation handles; it switches later calls from
     * nearby-place lookup to the visible-area search.
     */
    boolean located = false;
    
    /**
     * Static accessors like this one take the activity as an explicit argument and return or set
     * its private state directly.
     */
    public static DeletableEditText getTitleEditGroup(ActivityLocation_2_add activity) {
        return activity.titleEditGroup;
    }
    
    public static GeoPoint getAddress(ActivityLocation_2_add activity) {
        return activity.address;
    }
    
    /**
     * Every finish, including the one from onBackPressed, plays push_down_out as the exit
     * animation to match the push_up_in entry set in onCreate.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.push_down_out);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate.
        toolbarHelper.unregister();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        try {
            // A missing extra leaves address null. A value of another type throws on the cast; the
            // exception is printed and address stays null, so the screen opens with no preset
            // place.
            address = (GeoPoint) getIntent().getSerializableExtra("DATA_CMADDRESS");
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        
        progressDialog = new CmProgressDialog(this);
        
        setContentView(R.layout.activity_location_add);
        
        toolbarHelper = new CloseActivitiesBroadcaster(this);
        toolbarHelper.register();
        
        // Set description
        infoTextView = (TextView) findViewById(R.id.activityLocationAdd_TextView_info);
        SpanColorizer.startAnimationWithVisibility(infoTextView, AnimationUtils2.slideDown());
        
        // Get header and set listeners
        headerButtonGroup = (HeaderLayout) findViewById(R.id.activityLocationAdd_WriteHeaderButtonGroup);
        headerButtonGroup.leftButton.setOnClickListener(new BackClickListener(this));
        headerButtonGroup.rightButton.setOnClickListener(saveClickListener);
        
        // Initialize title field
        TitleTextWatcher textWatcher = new TitleTextWatcher(this);
        titleEditGroup = (DeletableEditText) findViewById(R.id.activityLocationAdd_EditTextDelete_title);
        
        // The title is filled in before the watcher is attached, so this preset text does not
        // reach TextWatcher.
        if (address != null) {
            titleEditGroup.editText.setText(address.title);
        }
        
        titleEditGroup.editText.addTextChangedListener(textWatcher);
        titleEditGroup.editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        
        // Initialize category spinner
        categorySpinner = (SpinnerField) findViewById(R.id.activityLocationAdd_CustomSpinner_category);
        categorySpinner.header.setText(R.string.category);
        categorySpinner.setInitText(getResources().getString(R.string.categoryNeeded));
        categorySpinner.setOnClickListener(new CategoryOpenListener(this));
        
        // The client is only built here; it connects in onStart and disconnects in onStop.
        if (apiClient == null) {
            apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
                    .addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
        }
    }
    
    public static void setItems(ActivityLocation_2_add activity, ArrayList list) {
        activity.items = list;
    }
    
    public static ArrayList getItems(ActivityLocation_2_add activity) {
        return activity.items;
    }
    
    public static void setItemMap(ActivityLocation_2_add activity, HashMap map) {
        activity.itemMap = map;
    }
    
    public static HashMap getItemMap(ActivityLocation_2_add activity) {
        return activity.itemMap;
    }
    
    /**
     * Requests places near the given coordinate.
     */
    private void lookupAddress(LatLng coord) {
        // A failure to issue the request is printed and swallowed, so no place markers appear and
        // the caller gets no error.
        try {
            new WorkApi(this).requestNearbyPlaces(coord.latitude, coord.longitude, 0,
                    new MarkerAddCallback(this, coord));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void searchNearby(ActivityLocation_2_add activity, LatLng coordinate) {
        activity.searchNearby(coordinate);
    }
    
    private void searchNearby(LatLng coordinate) {
        try {
            // Get the currently visible region of the map
            VisibleRegion visibleRegion = map.getProjection().getVisibleRegion();
            
            // Reads the edges of the visible region; for example, bounds with southwest (10, 20)
            // and northeast (11, 21) give the corners (11, 20), (11, 21), (10, 20) and (10, 21).
            double left = visibleRegion.latLngBounds.southwest.longitude;
            double top = visibleRegion.latLngBounds.northeast.latitude;
            double right = visibleRegion.latLngBounds.northeast.longitude;
            double bottom = visibleRegion.latLngBounds.southwest.latitude;
            
            // Look up corner latitudes and longitudes
            LatLng corner1 = new LatLng(top, left);
            LatLng corner2 = new LatLng(top, right);
            LatLng corner3 = new LatLng(bottom, left);
            LatLng corner4 = new LatLng(bottom, right);
            
            // LocationApi.loadLocationsByArea is called only when this returns a non-empty key
            // string; null or empty means no request. If map is still null, the exception is
            // printed and nothing is loaded.
            String keys = CoordUtil.missingTileKeys(categoryIconMap, corner1, corner2, corner3, corner4);
            if (keys != null && keys.length() > 0) {
                new LocationApi(this).loadLocationsByArea(keys, coordinate.latitude, coordinate.longitude, 0, false,
                        new MarkerAreaCallback(this, corner1, corner2, corner3, corner4));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static LocalizedNode getCategory(ActivityLocation_2_add activity) {
        return activity.category;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any failure reading the result, such as null data, missing extras or a missing CATEGORY,
        // keeps the previously chosen category, or sets a new instance if none was chosen. The
        // save button is re-evaluated either way.
        switch (requestCode) {
        // Only request code 1212 is handled; other results are ignored and the save button is left
        // unchanged.
        case 1212:
            try {
                LocalizedNode chosen = (LocalizedNode) data.getExtras().getSerializable("CATEGORY");
                // The spinner text is set before category is assigned, so if reading the localized
                // name throws, the previous category is kept.
                categorySpinner.setSpinnerData(chosen.getLocalizedName());
                category = chosen;
            } catch (Exception e) {
                if (category == null) {
                    category = new LocalizedNode();
                }
            }
            updateSaveButton();
            break;
        }
    }
    
    public static void updateSaveButton(ActivityLocation_2_add activity) {
        activity.updateSaveButton();
    }
    
    /**
     * Enables or disables save button depending on the current state of the form
     * 
     */
    private void updateSaveButton() {
        // Both branches keep the button's current label; only the enabled branch attaches
        // saveClickListener again.
        if (isFormValid()) {
            headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), saveClickListener);
        } else {
            headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
        }
    }
    
    /**
     * Checks if all necessary form fields has correct input
     * 
     * @return true if form is valid. Otherwise - false
     */
    private boolean isFormValid() {
        // A save needs a non-empty title, a category with level of at least -1 and an id other
        // than -1, and a placed marker. The stored address is not checked here.
        if (SpanColorizer.isNullOrEmptyString(titleEditGroup.editText.getText().toString())) {
            return false;
        } else if (category == null || category.level < -1 || category.id == -1) {
            return false;
        } else if (marker == null) {
            return false;
        } else {
            return true;
        }
    }
    
    public static GoogleMap getMap(ActivityLocation_2_add activity) {
        return activity.map;
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        
        // A disabled GPS provider only brings up a prompt; the map setup and client connection
        // still go ahead.
        if (!((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            // Ask user to turn on GPS
            CMApplication.getInstance().showGpsDialog(this);
        }
        
        // Called on every start, so a map that was not available before gets another try.
        setupMap();
        
        if (apiClient != null) {
            apiClient.connect();
        }
    }
    
    @Override
    protected void onStop() {
        if (apiClient != null) {
            apiClient.disconnect();
        }
        
        super.onStop();
    }
    
    private void setupMap() {
        // Do a null check to confirm that we have not already instantiated the
        // map.
        if (map == null) {
            // The deprecated getMap can return null. Then nothing is configured here and map stays
            // null until a later onStart succeeds.
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map)).getMap();
            
            if (map != null) {
                // Listen for camera changes
                map.setOnCameraChangeListener(new CameraChangeListener(this));
                
                // Customize map to show user's current location with Blue Marker
                configureMyLocation();
                
                // With a preset address the camera jumps straight to zoom 15, and showAddressOnMap
                // then animates to the same point and places the pin.
                if (address != null) {
                    // Zoom into map
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.latitude, address.longitude), 15));
                    
                    // show address on map
                    showAddressOnMap(address);
                    
                    View mapView = getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map).getView();
                    
                    // Adding a listener to an observer that is no longer alive throws
                    // IllegalStateException, hence the check.
                    if (mapView.getViewTreeObserver().isAlive()) {
                        mapView.getViewTreeObserver().addOnGlobalLayoutListener(
                                new LayoutReadyListener(this, mapView));
                    }
                }
            }
        }
    }
    
    @Override
    public void onLocationChanged(Location location) {
        // The location passed in is ignored; the fused provider's last known location is read
        // instead, and only while the client is connected and reports a fix.
        if (locationApi != null && apiClient.isConnected() && locationApi.getLastLocation(apiClient) != null) {
            lastLocation = locationApi.getLastLocation(apiClient);
        }
    }
    
    @Override
    public void onConnectionFailed(ConnectionResult result) {
    }
    
    @Override
    public void onConnectionSuspended(int cause) {
    }
    
    @Override
    public void onConnected(Bundle connectionHint) {
        // Updates from REQUEST are delivered to onLocationChanged. The updateLocation call then
        // tries to use an existing last-known fix without waiting for the first update.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, REQUEST, this);
        updateLocation();
    }
    
    public static void updateLocation(ActivityLocation_2_add activity) {
        activity.updateLocation();
    }
    
    private void updateLocation() {
        // Skip everything if we do not need to get user's location or if api
        // client is not connected
        if (!locating || !apiClient.isConnected()) {
            // updateLocation is called from onConnected and through the static wrapper. For
            // example, on the first call with a fix it sets located and looks up nearby places;
            // any later call refreshes the app-wide location and runs the area search instead.
            return;
        } else if (!located) {
            if (located)
                return; // Skip if we have located already
            
            // With no last-known fix, located stays false, so the next call tries the first-fix
            // path again.
            if (locationApi != null && locationApi.getLastLocation(apiClient) != null) {
                // Update flag
                located = true;
                
                // Update location
                lastLocation = locationApi.getLastLocation(apiClient);
                
                // Update selected location globally
                CMApplication.getInstance().setLocation(
                        locationApi.getLastLocation(apiClient).getLatitude(),
                        locationApi.getLastLocation(apiClient).getLongitude());
                
                // Lookup address in background
                lookupAddress(new LatLng(locationApi.getLastLocation(apiClient).getLatitude(), locationApi
                        .getLastLocation(apiClient).getLongitude()));
            }
        } else if (locationApi != null && locationApi.getLastLocation(apiClient) != null) {
            // Update just user's location. We have located already
            lastLocation = locationApi.getLastLocation(apiClient);
            
            // Update selected location globally
            CMApplication.getInstance().setLocation(
                    locationApi.getLastLocation(apiClient).getLatitude(),
                    locationApi.getLastLocation(apiClient).getLongitude());
            
            // Search for nearby places
            searchNearby(new LatLng(locationApi.getLastLocation(apiClient).getLatitude(), locationApi
                    .getLastLocation(apiClient).getLongitude()));
        }
    }
    
    @SuppressWarnings("deprecation")
    private void configureMyLocation() {
        // Setting 'myLocation' to true enables the default Blue dot layer.
        map.setMyLocationEnabled(true);
        // Disables default zoom controls
        map.getUiSettings().setZoomControlsEnabled(false);
        
        // Customize location button
        try {
            // The view found under id 2 in the map fragment's view is treated as the location
            // button. Any failure, such as a missing view or other layout params, is swallowed and
            // the button keeps its default place.
            View locationButton = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationAdd_Fragment_map)).getView()
                    .findViewById(2);
            
            // Move button to the bottom right corner
            RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            // A rule value of 0 removes that rule, so the button moves from the top edge to the
            // bottom-right.
            rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // Converts 10 dp to pixels for the current density; on a density of 2.0 this gives 20
            // px on every side.
            int marginPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                    getResources().getDisplayMetrics());
            rlp.setMargins(marginPixels, marginPixels, marginPixels, marginPixels);
            
            // Apply changes to button
            locationButton.setLayoutParams(rlp);
        } catch (Exception e) {
        }
        
        // Listen for long clicks on point of interest of map
        map.setOnMapLongClickListener(this);
    }
    
    public static void showAddressOnMap(ActivityLocation_2_add activity, GeoPoint address) {
        activity.showAddressOnMap(address);
    }
    
    /**
     * Pins the map to the given address and shows it in the marker's
     * information window.
     * 
     * @param address to be shown on map
     */
    private void showAddressOnMap(GeoPoint address) {
        // Assigned before the null check, so passing null also clears the stored address, but it
        // leaves the marker and button as they are.
        this.address = address;
        
        if (address == null) {
            return;
        }
        
        // Drops the old pin so that only one marker exists; if the new address lacks a title or
        // address text, no pin is placed and the form becomes invalid.
        if (marker != null) {
            marker.remove();
            marker = null;
        }
        
        // Zoom into map
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(address.latitude, address.longitude), 15));
        
        // The pin and its info window appear only when both the title and the address text are
        // non-empty.
        if (!TextUtils.isEmpty(this.address.title) && !TextUtils.isEmpty(this.address.address)) {
            // Show address on map and put title and address with marker and
            // show information window
            marker = map.addMarker(new MarkerOptions().position(new LatLng(address.latitude, address.longitude))
                    .title(getString(R.string.choosedPin)).snippet(address.address)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_gray))
                    .infoWindowAnchor(0.5f, 0).draggable(true));
            marker.showInfoWindow();
        }
        // Run for every non-null address, so the button reflects the new marker or its absence.
        updateSaveButton();
    }
    
    private void clearSelection() {
        address = null;
        updateSaveButton();
    }
    
    @Override
    public void onMapLongClick(LatLng point) {
        // Forgets the previous address first; the title, category and old marker are not touched
        // here.
        clearSelection();
        
        if (marker != null) {
            marker.remove();
        }
        
        // Zoom into map
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(point, map.getCameraPosition().zoom));
        
        // Place a draggable marker at the clicked point
        marker = map.addMarker(new MarkerOptions().position(point)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_gray)).infoWindowAnchor(0.5f, 0.5f)
                .draggable(true));
        
        // extract location information from coordinate in background
        fetchAddressInBackground(point);
    }
    
    public static Handler getHandler(ActivityLocation_2_add activity) {
        return activity.handler;
    }
    
    /**
     * Looks up the address of the given point in background
     * 
     * @param point represents coordinate of location that should be shown
     */
    private void fetchAddressInBackground(LatLng point) {
        // Start customized address lookup task
        new AddressSearchThread(this, point).start();
    }
    
    @Override
    public void onBackPressed() {
        // The default handling already finishes the activity; both calls go through the overridden
        // finish and its exit animation.
        super.onBackPressed();
        finish();
    }
    
    public static void saveLocation(ActivityLocation_2_add activity, GeoPoint address) {
        activity.saveLocation(address);
    }
    
    private void saveLocation(GeoPoint address) {
        // With no address the save does nothing: no dialog and no request.
        if (address == null) {
            return;
        }
        
        try {
            // The marker's position overwrites the address coordinates, so a pin that was dragged
            // is saved where it now is. If marker is null, the exception is caught below.
            address.latitude = marker.getPosition().latitude;
            address.longitude = marker.getPosition().longitude;
            
            // The dialog can't be dismissed by the user while the request is made; this method
            // dismisses it only when an exception is thrown.
            progressDialog.setCancelable(false);
            progressDialog.show();
            
            // The title is read from the edit field, not from address.title, so the user's edits
            // are sent. The category level and id must be set, or the exception path dismisses the
            // dialog.
            new WorkApi(this).createPlace(address.latitude, address.longitude, titleEditGroup.editText.getText().toString(),
                    address.address, category.level, category.id, new LocationAddCallback(this, address));
            
        } catch (Exception e) {
            e.printStackTrace();
            // Without this dismissal the non-cancelable dialog would stay on screen after a
            // failure.
            progressDialog.dismiss();
        }
    }
}
