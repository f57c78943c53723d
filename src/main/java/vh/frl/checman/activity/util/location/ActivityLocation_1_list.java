/*
 * Shows a map and a list of nearby work places so the user can pick one for the mode given by the
 * "LOCATION_MODE" intent extra: 0 start, 1 finish, 2 check-in, 3 inform location. onStart connects
 * the Google API client. When it connects, the first available fix centres the map, is published
 * to CMApplication and starts a profile load through LocationSearchCallback. The helper listeners
 * and callbacks get `this`, and the static accessors below expose the private fields and methods
 * to any caller holding the activity. Tapping a marker's info window checks the distance against
 * settings.goRadius before opening the marking screen, and a successful result from that screen
 * also closes this one.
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
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import app.core.AddressLookupThread;
import app.core.AttendPolicyResponse;
import app.core.CloseActivitiesBroadcaster;
import app.core.DistanceUtil;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.LocationAddClickListener;
import app.core.LocationApi;
import app.core.LocationBackClickListener;
import app.core.LocationListItemClickListener;
import app.core.LocationNearbyCallback;
import app.core.LocationSearchCallback;
import app.core.NearbyMarkerCallback;
import app.core.GeoPoint;
import app.core.ShiftRecord;
import app.core.WorkApi;
import app.core.WorkingPlaceAdapter2;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * Acts as its own connection callbacks, fused location listener and map listener. The map-click,
 * long-click, connection-suspended and connection-failed handlers have empty bodies.
 */
public class ActivityLocation_1_list extends FragmentActivity implements GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMyLocationButtonClickListener,
		GoogleMap.OnMapLongClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {

	public final String tag = "ActivityLocation_1_list";

	/**
	 * Stays -1 when the extra is absent. Only the values 0 to 3 set a header title; any other
	 * value leaves the layout's default title.
	 */
	public int locationMode = -1;
	private HeaderLayout writeHeader;
	private GoogleApiClient apiClient;
	private Location currentLocation;
	private GoogleMap map;
	private AttendPolicyResponse settings;
	/**
	 * Refreshed from currentLocation when an info window is tapped, and also writable through the
	 * static setters.
	 */
	private double currentLatitude = 0, currentLongitude = 0;

	private ListView addressList;
	private ImageButtonIconText2 addButton;
	private WorkingPlaceAdapter2 adapter;
	/**
	 * Filled from outside through setItems, and rendered by the adapter set through setAdapter.
	 */
	private ArrayList<ShiftRecord> items;
	
	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private CloseActivitiesBroadcaster locationHelper;
	/**
	 * Keyed by Marker.getId(). While it is null, onInfoWindowClick ignores taps.
	 */
	private HashMap<String, ShiftRecord> markerItems;
	private HashMap<Integer, ShiftRecord> markersById;
	/**
	 * Snapshot of the last location shown by showCurrentLocation, or a value set through
	 * setSavedLocation.
	 */
	private GeoPoint savedLocation;

	/**
	 * Created with the activity, so it is bound to the creating thread's looper, which is the main
	 * thread here. It is shared through getHandler.
	 */
	private Handler handler = new Handler();

	private FusedLocationProviderApi fusedLocationApi = LocationServices.FusedLocationApi;
	/**
	 * Requests high-accuracy updates about every 5000 ms and accepts them as often as every 16 ms.
	 * The request is static, so all instances share it.
	 */
	private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000)
			.setFastestInterval(16).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	/**
	 * Ensures only the first connection that yields a fix recentres the map. A 5710 result resets
	 * it.
	 */
	private boolean isFirstLocation = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		try {
			// getIntExtra returns -1 when the key is missing.
			locationMode = getIntent().getIntExtra("LOCATION_MODE", -1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_location_list);
		
		locationHelper = new CloseActivitiesBroadcaster(this);
		locationHelper.register();

		addressList = (ListView) findViewById(R.id.activityLocationList_ListView_address);
		addressList.setOnItemClickListener(itemClickListener);

		writeHeader = (HeaderLayout) findViewById(R.id.activityLocationList_WriteHeaderButtonGroup);
		writeHeader.leftButton.setOnClickListener(new LocationBackClickListener(this));
		addButton = (ImageButtonIconText2) findViewById(R.id.activityLocationList_ImageButtonIconText_add);
		addButton.setOnClickListener(new LocationAddClickListener(this));

		// Header title depends on the mode this screen was opened for
		if (locationMode == 0) {
			writeHeader.titleText.setText(R.string.header_startWorking);
		} else if (locationMode == 1) {
			writeHeader.titleText.setText(R.string.header_finishWorking);
		} else if (locationMode == 2) {
			writeHeader.titleText.setText(R.string.header_checkIn);
		} else if (locationMode == 3) {
			writeHeader.titleText.setText(R.string.header_informLocation);
		}

		// Only builds the client. Connecting happens in onStart, and onConnected runs once the
		// connection succeeds.
		if (apiClient == null) {
			apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API)
					.addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		locationHelper.unregister();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The GPS check runs on every onStart. If GPS is off, the dialog is shown but map setup
		// and connecting still go ahead.
		LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		boolean statusOfGPS = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
		if (!statusOfGPS) {
			CMApplication.getInstance().showGpsDialog(this);
		}
		setupMap();

		// Connecting here and disconnecting in onStop means location updates stop whenever the
		// screen is not visible.
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		apiClient.disconnect();

		super.onStop();
	}

	private void setupMap() {
		// The map is looked up only while the field is null. If getMap returns null, configuration
		// is skipped and retried on the next onStart.
		if (map == null) {
			map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.activityLocationList_Fragment_map)).getMap();
			if (map != null) {
				configureMap();
			}
		}
	}

	private void configureMap() {
		map.setOnMapClickListener(this);
		map.setOnInfoWindowClickListener(this);
		// Shows the my-location layer, which needs location permission at runtime.
		map.setMyLocationEnabled(true);
		map.getUiSettings().setZoomControlsEnabled(false);

		// change the position
		try {
			// Get the button view
			View locationButton = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.activityLocationList_Fragment_map)).getView().findViewById(2);
			// and place it on the bottom right
			RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) locationButton
					.getLayoutParams();
			// position on right bottom
			rl.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// Moves the child view found by that fixed id to the bottom-right corner. Any failure,
			// such as a null view or different layout params, is swallowed and the default layout
			// stays.
			rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// An anchor of 0 removes the left and top rules, so they cannot conflict with the
			// bottom and right rules.
			rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			rl.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);

			// Converts 10 dp to pixels. For example, on a screen with density 2.0 this gives 20 px
			// on every side.
			int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources()
					.getDisplayMetrics());
			rl.setMargins(margin, margin, margin, margin);
			locationButton.setLayoutParams(rl);
		} catch (Exception e) {
		}

		// Registered after the try block, so long clicks are wired even when repositioning fails.
		map.setOnMapLongClickListener(this);
	}

	/**
	 * Does nothing until a fix exists. It centres the camera at DEFAULT_MAP_ZOOM_LEVEL, publishes
	 * the position, stores it in savedLocation, reveals the add button and starts a profile load
	 * whose callback carries the same LatLng.
	 */
	public void showCurrentLocation(boolean zoom) {
		if (currentLocation != null) {
			LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
			if (map != null) {
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng,
						DEFAULT_MAP_ZOOM_LEVEL));
			}
			CMApplication.getInstance().setLocation(currentLocation.getLatitude(),
					currentLocation.getLongitude());
			savedLocation = new GeoPoint();
			savedLocation.latitude = currentLocation.getLatitude();
			savedLocation.longitude = currentLocation.getLongitude();
			addButton.setVisibility(View.VISIBLE);
			CMApplication.getInstance().loadProfile(new LocationSearchCallback(this, latLng));
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// Reads the client's last location instead of the passed value, and only while the client
		// is connected. It never moves the camera; it only refreshes the list so distance-based
		// rows can redraw.
		if (fusedLocationApi != null && apiClient.isConnected()) {
			if (fusedLocationApi.getLastLocation(apiClient) != null) {
				currentLocation = fusedLocationApi.getLastLocation(apiClient);
				CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(apiClient).getLatitude(),
						fusedLocationApi.getLastLocation(apiClient).getLongitude());
				if (adapter != null) {
					adapter.notifyDataSetChanged();
				}
			}
		}

	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates are requested first, so they flow even when there is no last location yet.
		LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
		if (fusedLocationApi != null && fusedLocationApi.getLastLocation(apiClient) != null) {
			currentLocation = fusedLocationApi.getLastLocation(apiClient);
			CMApplication.getInstance().setLocation(fusedLocationApi.getLastLocation(apiClient).getLatitude(),
					fusedLocationApi.getLastLocation(apiClient).getLongitude());
			// Later reconnections, one per onStart, do not recentre the map unless isFirstLocation
			// was reset.
			if (isFirstLocation) {
				isFirstLocation = false;
				showCurrentLocation(true);
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {

	}

	@Override
	public void onMapClick(LatLng latLng) {

	}

	@Override
	public void onMapLongClick(LatLng latLng) {

	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {

	}

	@Override
	public boolean onMyLocationButtonClick() {
		Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
		// Return false so that we don't consume the event and the default behavior still occurs
		// (the camera animates to the user's current position).
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed results are ignored for every request code.
		if (resultCode != RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 5710:
			Log.d("aaa", "ActivityLocation_1::::ActivityLocation_2_add");
			// Resetting the flag makes the next connection with a fix recentre the map and reload
			// the profile.
			isFirstLocation = true;
			break;
		// 5135 is the code used by startMarkingActivity. A successful marking closes this list as
		// well.
		case 5135:
			finish();
			break;
		default:
			break;
		}
	}

	/**
	 * Initialised before onCreate runs, so the listener gets a reference to an activity whose
	 * views are not yet set up.
	 */
	AdapterView.OnItemClickListener itemClickListener = new LocationListItemClickListener(this);

	/**
	 * A null location sends 0,0 to the server. If settings has not been set, the failure is caught
	 * and only printed.
	 */
	private void loadNearbyAddresses(GeoPoint location) {
		try {
			double latitude = 0, longitude = 0;
			if (location != null) {
				latitude = location.latitude;
				longitude = location.longitude;
			}

			new WorkApi(this).requestNearbyPlaces(latitude, longitude, settings.goRadius,
					new LocationNearbyCallback(this, location));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses the same radius as loadNearbyAddresses and passes the false flag through unchanged.
	 * Failures, including missing settings, are only printed.
	 */
	private void loadNearbyLocations(LatLng latLng) {
		try {
			new LocationApi(this).loadNearbyLocations(latLng.latitude, latLng.longitude, settings.goRadius, false,
					new NearbyMarkerCallback(this, latLng));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Zoom level used when centring the map on the current location
	private static final int DEFAULT_MAP_ZOOM_LEVEL = 15;

	@Override
	public void onInfoWindowClick(Marker marker) {
		// Markers have not been loaded yet, so there is nothing to look up.
		if (markerItems == null) {
			return;
		}

		// A current fix is needed to measure distance; without one, an error toast is shown
		// instead.
		if (currentLocation != null) {
			currentLatitude = currentLocation.getLatitude();
			currentLongitude = currentLocation.getLongitude();
			
			ShiftRecord item = markerItems.get(marker.getId());
			// Opens the marking screen only when the marker lies within settings.goRadius of the
			// current position. Otherwise the toast reports the place title, the formatted
			// distance and the formatted radius.
			if (DistanceUtil.isWithinDistance(currentLatitude, currentLongitude, item.extra.latitude, item.extra.longitude,
					settings.goRadius)) {
				startMarkingActivity(markerItems.get(marker.getId()));

			} else {
				AlertToast.showErrorLong(this, String.format(getString(R.string.outOfRangeLocation), item.extra.title,
						DistanceUtil.formatDistance(currentLatitude, currentLongitude, item.extra.latitude,
								item.extra.longitude), DistanceUtil.formatMeters(settings.goRadius)));
			}
		} else {
			AlertToast.showErrorLong(this, getString(R.string.noCurrentLocationGPSInfo));
		}
	}

	private void startMarkingActivity(ShiftRecord item) {
		Intent intent = new Intent(this, ActivityLocation_2_marking.class);
		// If a marking screen is already in the task, the screens above it are cleared and that
		// instance receives the new intent instead of a new one being created.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("LOCATION_MODE", locationMode);
		intent.putExtra("DATA_CMLOCATION", item);
		startActivityForResult(intent, 5135);
	}

	private void startAddressLookup(LatLng latLng) {
		new AddressLookupThread(this, latLng).start();
	}

	/**
	 * Static entry points let objects holding an activity reference reach its private members.
	 * Callers must pass a live instance.
	 */
	public static void startLookup(ActivityLocation_1_list activity, LatLng latLng) {
		activity.startAddressLookup(latLng);
	}

	public static void setCurrentLatitude(ActivityLocation_1_list activity,double latitude){
		activity.currentLatitude = latitude;
	}

	public static void setCurrentLongitude(ActivityLocation_1_list activity, double longitude){
		activity.currentLongitude = longitude;
	}

	public static ListView getAddressList(ActivityLocation_1_list activity) {
		return activity.addressList;
	}

	public static Handler getHandler(ActivityLocation_1_list activity) {
		return activity.handler;
	}

	public static GoogleMap getMap(ActivityLocation_1_list activity) {
		return activity.map;
	}

	public static Location getCurrentLocation(ActivityLocation_1_list activity) {
		return activity.currentLocation;
	}

	public static AttendPolicyResponse getSettings(ActivityLocation_1_list activity) {
		return activity.settings;
	}

	public static void setSettings(ActivityLocation_1_list activity, AttendPolicyResponse settings) {
		activity.settings = settings;
	}

	public static HashMap getMarkersById(ActivityLocation_1_list activity) {
		return activity.markersById;
	}

	public static void setMarkersById(ActivityLocation_1_list activity, HashMap markersById) {
		activity.markersById = markersById;
	}

	public static void loadNearbyAddressesFor(ActivityLocation_1_list activity, GeoPoint location) {
		activity.loadNearbyAddresses(location);
	}

	public static HashMap getMarkerItems(ActivityLocation_1_list activity) {
		return activity.markerItems;
	}

	/**
	 * Keys must be Marker.getId() values, or onInfoWindowClick will not find the item.
	 */
	public static void setMarkerItems(ActivityLocation_1_list activity, HashMap markerItems) {
		activity.markerItems = markerItems;
	}

	public static void loadNearbyLocationsFor(ActivityLocation_1_list activity, LatLng latLng) {
		activity.loadNearbyLocations(latLng);
	}

	public static void setSavedLocation(ActivityLocation_1_list activity, GeoPoint location) {
		activity.savedLocation = location;
	}

	public static GeoPoint getSavedLocation(ActivityLocation_1_list activity) {
		return activity.savedLocation;
	}

	public static void startMarkingActivityFor(ActivityLocation_1_list activity, ShiftRecord item) {
		activity.startMarkingActivity(item);
	}

	public static ArrayList getItems(ActivityLocation_1_list activity) {
		return activity.items;
	}

	public static void setItems(ActivityLocation_1_list activity, ArrayList items) {
		activity.items = items;
	}

	/**
	 * Once set, every handled location change calls notifyDataSetChanged on this adapter.
	 */
	public static void setAdapter(ActivityLocation_1_list activity, WorkingPlaceAdapter2 adapter) {
		activity.adapter = adapter;
	}

	public static WorkingPlaceAdapter2 getAdapter(ActivityLocation_1_list activity) {
		return activity.adapter;
	}


}
