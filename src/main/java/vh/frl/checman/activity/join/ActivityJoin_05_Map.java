/*
 * Lets the user choose a place on a Google map, either as a member-signup step or to add a working
 * place; the ADD_WORKING_PLACE intent extra picks the mode. onCreate wires the views and builds a
 * fused-location client. onStart prepares the map and connects. On the first fix, onConnected
 * centres the camera, starts an initial load and, in signup mode, reverse-geocodes the spot. A
 * place is chosen by long-pressing the map, by tapping an info window, or by helper listeners and
 * tasks calling static methods such as showLocationFor. goNext then reads the shared
 * selectedPlace, selectedMarker and type codes, and either opens the working-place detail screen
 * for a result or writes the place into the application session and opens the schedule screen.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.ArrayList;
import java.util.HashMap;

import app.core.DeletableEditText;
import app.core.CustomTextButton;
import app.core.ImageButtonIconText2;
import app.core.HeaderLayout;
import app.core.AlertToast;
import app.core.ShiftRecord;
import app.core.RegistrationRequest;
import app.core.GeoPoint;
import app.core.AppLog;
import app.core.InitialLoadTask;
import app.core.SearchTask;
import app.core.NearbySearchTask;
import app.core.AddressSearchTask;
import app.core.ReverseGeocodeCallback;
import app.core.ViewportSearchCallback;
import app.core.SkipClickListener;
import app.core.ItemClickListener;
import app.core.FakeInputClickListener;
import app.core.SearchCancelListener;
import app.core.MapBackClickListener;
import app.core.AddressTextWatcher;
import app.core.AddressEditorActionListener;
import app.core.DetailBoxClickListener;
import app.core.MapSubmitClickListener;
import app.core.Address2EditorActionListener;
import app.core.JoinMapCameraListener;
import app.core.GlobalLayoutListener;
import app.core.LocationApi;
import app.core.AnimationUtils2;
import app.core.CoordUtil;
import app.core.SpanColorizer;
import app.core.CloseActivitiesBroadcaster;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.setting.ActivitySetting_WorkingPlace_Detail;

// ActivityJoin_05_Map - Activity of Joining member

public class ActivityJoin_05_Map extends FragmentActivity implements AbsListView.OnScrollListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMapLongClickListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMapClickListener {
	/**
	 * One request shared by every instance of the activity; onConnected passes it to
	 * requestLocationUpdates with this activity as the listener, at high-accuracy priority.
	 */
	private static final LocationRequest LOCATION_REQUEST = LocationRequest.create().setInterval(5000) // 5 seconds
			.setFastestInterval(16) // 16ms = 60fps
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	/**
	 * Used as the log tag in onScrollStateChanged.
	 */
	public final String tag = "ActivityJoin_05_Map";
	/**
	 * Filled from the COMPANY_WORKING_PLACES extra; it stays null when the intent has no extras,
	 * because onCreate catches the resulting exception.
	 */
	private ArrayList<ShiftRecord> workingPlaces;
	private TextView emptyText;
	private TextView fakeInput;
	private TextView infoText;
	/**
	 * Keyed by Marker.getId() strings and read in onInfoWindowClick. It is null until a helper
	 * calls setMarkerItems.
	 */
	private HashMap<String, ShiftRecord> markerItems;
	private GoogleMap map;
	/**
	 * The marker for the current pick. onMapLongClick and showLocation remove the old one before
	 * adding a new one, so those paths leave only one such marker on the map.
	 */
	private Marker selectedMarker;
	/**
	 * The same listener object is attached again by updateSubmitButton whenever the button is
	 * enabled.
	 */
	private View.OnClickListener submitListener = new MapSubmitClickListener(this);
	private View.OnClickListener skipListener = new SkipClickListener(this);
	public ArrayList<GeoPoint> places;
	// Add working places
	private boolean addWorkingPlace = false;
	private HeaderLayout header;
	// Address search settings
	private TextView address1Text;
	private DeletableEditText addressInput;
	private TextView address3Text;
	private CustomTextButton searchCancelButton;
	private LinearLayout addressBox;
	private ListView addressList;
	private ImageButtonIconText2 skipButton;
	// Detail address
	private RelativeLayout detailAddressBox;
	private DeletableEditText address2Input;
	private HashMap<String, ShiftRecord> searchItems;
	// Location features
	private Location currentLocation;
	/**
	 * Recorded at each address search from currentLocation, or set to null when there is no fix
	 * yet.
	 */
	private LatLng lastSearchOrigin;
	private SearchTask searchTask;
	// Response handler
	private Handler handler = new Handler();
	// Settings
	private boolean firstLocation = true;
	private FusedLocationProviderApi locationApi = LocationServices.FusedLocationApi;
	private GoogleApiClient apiClient;
	/**
	 * Set by showLocation, which can also set it to null, and cleared by a long press. A non-null
	 * point away from 0,0 enables the submit button.
	 */
	private GeoPoint selectedPlace;
	/**
	 * Handed to CoordUtil.missingTileKeys in searchInView; null until setTypeCodes is called.
	 */
	private HashMap<Integer, Integer> typeCodes;
	/**
	 * True after a choice made from an info window, false after a long press. In add mode, goNext
	 * opens the detail box first unless this is true.
	 */
	public boolean userPicked = false;
	// Company address
	private int selectedTypeCode = -1;
	private int selectedSubCode = -1;
	private CloseActivitiesBroadcaster closeBroadcaster;
	AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);
	// List scroll event
	private boolean scrollPending = false;
	boolean scrollEnded = false;
	/**
	 * Overwritten on every onScroll callback with the index of the first visible row.
	 */
	int scrollPosition = 0;

	/**
	 * These static accessors take the activity explicitly and give the listener and task objects
	 * built with it access to private fields.
	 */
	public static DeletableEditText getAddressInput(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.addressInput;
	}

	public static TextView getInfoText(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.infoText;
	}

	public static ListView getAddressList(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.addressList;
	}

	public static TextView getEmptyText(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.emptyText;
	}

	public static RelativeLayout getDetailAddressBox(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.detailAddressBox;
	}

	public static TextView getFakeInput(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.fakeInput;
	}

	public static TextView getAddress3Text(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.address3Text;
	}

	public static LinearLayout getAddressBox(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.addressBox;
	}

	@Override
	public void finish() {
		// overridePendingTransition has to follow the finish call to affect this exit. The
		// animations mirror the ones chosen when the activity enters in onCreate.
		super.finish();
		if (this.addWorkingPlace)
			overridePendingTransition(0, R.anim.push_down_out); // stay, slide out
		else
			overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
	}

	public static ArrayList getWorkingPlaces(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.workingPlaces;
	}

	public static void setWorkingPlaces(ActivityJoin_05_Map activityJoin_05_Map, ArrayList workingPlaces) {
		activityJoin_05_Map.workingPlaces = workingPlaces;
	}

	public static boolean isAddWorkingPlace(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.addWorkingPlace;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before setContentView below, or the window feature cannot be applied.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// With no extras, getBooleanExtra returns false and getExtras() returns null, so the next
		// call throws. The catch then leaves signup mode with workingPlaces null.
		try {
			Intent data = getIntent();
			this.addWorkingPlace = data.getBooleanExtra("ADD_WORKING_PLACE", false); // default: register

			ArrayList<ShiftRecord> workingPlaces = (ArrayList) data.getExtras().getSerializable("COMPANY_WORKING_PLACES");
			this.workingPlaces = workingPlaces;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The entry animation is chosen by mode, matching the exit animation in finish.
		if (this.addWorkingPlace)
			overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		else
			overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
		setContentView(R.layout.activity_join_map);

		// Registered here and unregistered in onDestroy; the two calls must stay paired.
		this.closeBroadcaster = new CloseActivitiesBroadcaster(this);
		this.closeBroadcaster.register();

		this.addressBox = ((LinearLayout) findViewById(R.id.activityJoinMap_LinearLayout_addressBox));
		this.fakeInput = ((TextView) findViewById(R.id.activityJoinMap_TextView_fakeInput));
		this.fakeInput.setOnClickListener(new FakeInputClickListener(this));

		this.searchCancelButton = ((CustomTextButton) findViewById(R.id.layoutHeader_ButtonText_searchCancel));
		// Keeps the button's current text, shows it in white, and attaches the cancel listener.
		this.searchCancelButton.setTextWhite(this.searchCancelButton.getText(), new SearchCancelListener(this));

		this.skipButton = ((ImageButtonIconText2) findViewById(R.id.activityJoinMap_ImageButtonIconText_skip));
		this.skipButton.setOnClickListener(this.skipListener);
		this.emptyText = ((TextView) findViewById(R.id.activityJoinMap_TextView_empty));
		this.addressList = (ListView) findViewById(R.id.activityJoinMap_ListView_address);
		this.addressList.setOnScrollListener(this);
		this.addressList.setOnItemClickListener(this.itemClickListener);
		this.infoText = ((TextView) findViewById(R.id.activityJoinMap_TextView_info));
		SpanColorizer.startAnimationWithVisibility(this.infoText, AnimationUtils2.slideDown());
		this.header = ((HeaderLayout) findViewById(R.id.activityJoinMap_WriteHeaderButtonGroup));
		if (this.addWorkingPlace)
			this.header.titleText.setText(R.string.header_addWorkingPlace);
		else
			this.header.titleText.setText(R.string.header_signUp);

		this.header.leftButton.setOnClickListener(new MapBackClickListener(this));
		this.header.rightButton.setOnClickListener(this.submitListener);

		TextView leaveTextView = (TextView) findViewById(R.id.activityJoinMap_TextView_info1);
		String cancleString = getString(R.string.register_later);
		// The string is wrapped in <u> so Html.fromHtml underlines it, then appended after the
		// text the view already holds.
		leaveTextView.append(new SpannableStringBuilder(Html.fromHtml("<u>" + cancleString + "</u>")));

		AddressTextWatcher addressWatcher = new AddressTextWatcher(this);

		this.addressInput = ((DeletableEditText) findViewById(R.id.activityJoinMap_EditTextDelete_address));
		this.addressInput.editText.addTextChangedListener(addressWatcher);
		this.addressInput.editText.setOnEditorActionListener(new AddressEditorActionListener(this));
		this.detailAddressBox = ((RelativeLayout) findViewById(R.id.activityJoinMap_RelativeLayout_detailAddressBox));
		this.detailAddressBox.setOnClickListener(new DetailBoxClickListener(this));
		this.address1Text = ((TextView) findViewById(R.id.activityJoinMap_TextView_address_1));
		this.address2Input = ((DeletableEditText) findViewById(R.id.activityJoinMap_EditTextDelete_address_2));
		this.address3Text = ((TextView) findViewById(R.id.activityJoinMap_TextView_address_3));
		this.address2Input.editText.setOnEditorActionListener(new Address2EditorActionListener(this));

		TextView infoTW = (TextView) findViewById(R.id.activityJoinMap_TextView_infoWorkingPlace);
		LinearLayout infoLL = (LinearLayout) findViewById(R.id.activityJoinMap_LinearLayout_joinMapInfoBox);
		RelativeLayout bottomBG = (RelativeLayout) findViewById(R.id.activityJoinMap_RelativeLayout_bottomBG);
		// Add mode shows the working-place note and the bottom background and hides the join info
		// box; signup mode does the reverse.
		if (this.addWorkingPlace) {
			infoTW.setVisibility(View.VISIBLE);
			infoLL.setVisibility(View.GONE);

			// A width of -1 is MATCH_PARENT, and the height comes from the
			// halfTransparentInfoBox_h dimension.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, getResources().getDimensionPixelSize(R.dimen.halfTransparentInfoBox_h));
			infoText.setLayoutParams(params);
			infoText.setPadding(0, 0, 0, 0);
			bottomBG.setVisibility(View.VISIBLE);
		} else {
			infoTW.setVisibility(View.GONE);
			infoLL.setVisibility(View.VISIBLE);
			bottomBG.setVisibility(View.GONE);
		}
		// Built once per instance. onStart connects it and onStop disconnects it.
		if (this.apiClient == null)
			this.apiClient = new GoogleApiClient.Builder(this).addApi(LocationServices.API).addConnectionCallbacks(this).addOnConnectionFailedListener(this).build();
	}

	/**
	 * Turns the submit button blue and re-attaches submitListener when a place is selected;
	 * otherwise it shows the button disabled. It runs after showLocation and
	 * clearSelectedLocation.
	 */
	private void updateSubmitButton() {
		if (hasSelectedLocation())
			this.header.rightButton.setTextBlue(this.header.rightButton.getText(), this.submitListener);
		else {
			this.header.rightButton.setTextDisabled(this.header.rightButton.getText());
		}
	}

	private boolean hasSelectedLocation() {
		// A point at 0,0 is no place, as ActivityJoin_09_Invitation reads it; negative coordinates
		// (west or south) are places.
		return (this.selectedPlace != null) && !(this.selectedPlace.latitude == 0 && this.selectedPlace.longitude == 0);
	}

	private void ensureSelectedLocation() {
		if ((this.selectedPlace == null) || (this.selectedPlace.latitude <= 0) || (this.selectedPlace.longitude <= 0)) {
			return;
		}
	}

	public static Handler getHandler(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.handler;
	}

	public static void goNextFor(ActivityJoin_05_Map entityCls, boolean skip) {
		entityCls.goNext(skip);
	}

	/**
	 * Both modes use two presses: the first shows the detail-address box and returns, and only a
	 * later call proceeds. In add mode, selectedPlace wins over selectedMarker. A place from
	 * showLocation carries its type codes; a bare marker gives only its position in a new
	 * GeoPoint.
	 */
	private void goNext(boolean skip) {
		if (this.addWorkingPlace) {
			if ((!this.userPicked) && (this.detailAddressBox.getVisibility() != View.VISIBLE)) {
				this.detailAddressBox.setVisibility(View.VISIBLE);
				return;
			}
			if ((this.selectedPlace == null) && (this.selectedMarker == null))
				return;
			// activity : activitySetting_WorkingPlace_Detail
			ShiftRecord temp = new ShiftRecord();
			if (this.selectedPlace != null) {
				temp.extra = this.selectedPlace;
				temp.startHour = this.selectedTypeCode;
				temp.endHour = this.selectedSubCode;
			} else {
				temp.extra = new GeoPoint();
				temp.extra.latitude = this.selectedMarker.getPosition().latitude;
				temp.extra.longitude = this.selectedMarker.getPosition().longitude;
			}

			Intent intent = new Intent(this, ActivitySetting_WorkingPlace_Detail.class);
			// Request code 1352 is matched in onActivityResult, so the two values must stay equal.
			intent.putExtra("LOCATION_MODE", 1);
			intent.putExtra("CM_LOCATION", temp);
			startActivityForResult(intent, 1352);
		} else {
			RegistrationRequest session = CMApplication.getInstance().getSession();
			// Skipping writes 0,0 and empty strings to the session, the same 0,0 that
			// hasSelectedLocation treats as no place.
			if (skip) {
				session.latitude = 0.0D;
				session.longitude = 0.0D;
				session.placeName = "";
				session.placeAddress = "";
			} else {
				if (this.detailAddressBox.getVisibility() != View.VISIBLE) {
					this.detailAddressBox.setVisibility(View.VISIBLE);
					return;
				}
				ensureSelectedLocation();
				if (this.selectedMarker == null)
					return;
				session.latitude = this.selectedMarker.getPosition().latitude;
				session.longitude = this.selectedMarker.getPosition().longitude;
				// The place name is taken from the session's email field.
				session.placeName = session.email;
				// The detail text is appended after the selected place's memo with one space
				// between them; for example, memo "Main St" and detail "3F" give "Main St 3F".
				session.placeAddress = (this.selectedPlace.memo + " " + this.address2Input.editText.getText().toString());
			}
			// The session is written back before the schedule screen starts.
			CMApplication.getInstance().setSession(session);

			Intent intent = new Intent(this, ActivityJoin_06_Schedule.class);
			startActivity(intent);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK results that carry an intent are handled. For request 1352 this screen
		// reports OK (-1) with an empty intent and closes.
		if (resultCode != RESULT_OK)
			return;
		if (data == null) {
			return;
		}
		switch (requestCode) {
		case 1352:
			setResult(-1, new Intent());
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		this.closeBroadcaster.unregister();
	}

	public static GoogleMap getMap(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.map;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// "location" and "gps" are the platform's location-service name and GPS provider name. A
		// disabled GPS provider only triggers the dialog; setup continues.
		LocationManager locationManager = (LocationManager) getSystemService("location");
		if (!locationManager.isProviderEnabled("gps")) {
			CMApplication.getInstance().showGpsDialog(this);
		}
		// initMap does nothing once a map is held, so calling it on every start is harmless. If
		// getMap returned null earlier, this call retries it.
		initMap();

		if (this.apiClient != null)
			this.apiClient.connect();
	}

	@Override
	protected void onStop() {
		// Disconnecting stops location updates. The next onStart reconnects, but firstLocation
		// keeps onConnected from recentring the map again.
		if (this.apiClient != null) {
			this.apiClient.disconnect();
		}
		super.onStop();
	}

	public static void useCurrentLocationFor(ActivityJoin_05_Map activityJoin_05_Map) {
		activityJoin_05_Map.useCurrentLocation();
	}

	/**
	 * Uses the fused provider's last fix and stores it in the application. Without a fix it falls
	 * back to the coordinates the application already holds. In both cases the chosen position is
	 * the origin for searchInView.
	 */
	private void useCurrentLocation() {
		LatLng position;
		if ((this.locationApi != null) && (this.locationApi.getLastLocation(this.apiClient) != null)) {
			this.currentLocation = this.locationApi.getLastLocation(this.apiClient);
			CMApplication.getInstance().setLocation(this.locationApi.getLastLocation(this.apiClient).getLatitude(), this.locationApi.getLastLocation(this.apiClient).getLongitude());
			position = new LatLng(this.locationApi.getLastLocation(this.apiClient).getLatitude(), this.locationApi.getLastLocation(this.apiClient).getLongitude());
		} else {
			// cannot get current location
			position = new LatLng(CMApplication.getInstance().getLatitude(), CMApplication.getInstance().getLongitude());
		}
		searchInView(position);
	}

	private void initMap() {
		if (this.map == null) {
			// getMap can return null before Play services are ready. The map field then stays null
			// and none of the listeners below are attached.
			this.map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityJoinMap_Fragment_map)).getMap();
			if (this.map != null) {
				this.map.setOnCameraChangeListener(new JoinMapCameraListener(this));
				View mapView = getSupportFragmentManager().findFragmentById(R.id.activityJoinMap_Fragment_map).getView();
				// The layout listener is added only while the view-tree observer is still alive.
				if (mapView.getViewTreeObserver().isAlive()) {
					mapView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this, mapView));
				}
				configureMap();
			}
		}
	}

	private void configureMap() {
		this.map.setOnMapClickListener(this);
		this.map.setOnInfoWindowClickListener(this);
		this.map.setMyLocationEnabled(true);
		this.map.getUiSettings().setZoomControlsEnabled(false);
		try {
			// bottom-right
			View button = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityJoinMap_Fragment_map)).getView().findViewById(2);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
			// These RelativeLayout rules pin the view to the parent's bottom (12) and right (11)
			// and clear left (9) and top (10).
			layoutParams.addRule(12);
			layoutParams.addRule(11);
			layoutParams.addRule(9, 0);
			layoutParams.addRule(10, 0);
			// Unit 1 is dip, so the margin is 10dp converted to pixels for this screen.
			int margin = (int) TypedValue.applyDimension(1, 10.0F, getResources().getDisplayMetrics());
			layoutParams.setMargins(margin, margin, margin, margin);
			button.setLayoutParams(layoutParams);
		} catch (Exception localException) {
		}
		this.map.setOnMapLongClickListener(this);
	}

	/**
	 * Does nothing without currentLocation. It centres on the fix at zoom 15, animated only when
	 * asked. In signup mode it also runs a nearby search there.
	 */
	public void moveToCurrentLocation(boolean animate) {
		if (this.currentLocation != null) {
			LatLng currentLatLng = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
			if (animate && this.map != null)
				this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.0F));
			else if (this.map != null) {
				this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15.0F));
			}
			if (!this.addWorkingPlace)
				searchAt(currentLatLng);
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The passed location is ignored; the last fix is read from the fused API, and only while
		// the client is connected.
		if ((this.locationApi != null) && (this.apiClient.isConnected()) && (this.locationApi.getLastLocation(this.apiClient) != null)) {
			this.currentLocation = this.locationApi.getLastLocation(this.apiClient);
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		// Updates are requested on every connect, so currentLocation keeps refreshing through
		// onLocationChanged.
		LocationServices.FusedLocationApi.requestLocationUpdates(this.apiClient, LOCATION_REQUEST, this);
		if ((this.locationApi != null) && (this.locationApi.getLastLocation(this.apiClient) != null)) {
			this.currentLocation = this.locationApi.getLastLocation(this.apiClient);

			if (this.firstLocation) {
				this.firstLocation = false;

				// The first move is not animated so the map opens already centred on the fix.
				moveToCurrentLocation(false);

				new InitialLoadTask(this).start();
				if (!this.addWorkingPlace) {
					CMApplication.getInstance().setLocation(this.locationApi.getLastLocation(this.apiClient).getLatitude(), this.locationApi.getLastLocation(this.apiClient).getLongitude());
					LatLng position = new LatLng(this.locationApi.getLastLocation(this.apiClient).getLatitude(), this.locationApi.getLastLocation(this.apiClient).getLongitude());
					reverseGeocode(position);
				}
			}
		}
	}

	@Override
	public void onConnectionSuspended(int cause) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
	}

	@Override
	public boolean onMyLocationButtonClick() {
		Toast.makeText(this, "MyLocation button clicked", Toast.LENGTH_SHORT).show();
		// Returning false lets the map carry out its default my-location camera move after the
		// toast.
		return false;
	}

	/**
	 * Clearing the place also greys out the submit button.
	 */
	private void clearSelectedLocation() {
		this.selectedPlace = null;
		updateSubmitButton();
	}

	@Override
	public void onMapClick(LatLng latLng) {
		// A tap only recentres the camera at the current zoom; the selection is not changed.
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.map.getCameraPosition().zoom));
	}

	@Override
	public void onMapLongClick(LatLng latLng) {
		// The order matters: clear the selection and the old marker, drop a new draggable marker,
		// reset userPicked, then search around the pressed point.
		clearSelectedLocation();
		if (this.selectedMarker != null) {
			this.selectedMarker.remove();
		}
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, this.map.getCameraPosition().zoom));
		this.selectedMarker = this.map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue)).infoWindowAnchor(0.5F, 0.5F).draggable(true));
		this.userPicked = false;
		searchAt(latLng);
	}

	/**
	 * A new NearbySearchTask is started on every call.
	 */
	private void searchAt(LatLng position) {
		NearbySearchTask task = new NearbySearchTask(this, position);
		task.start();
	}

	public static void showLocationFor(ActivityJoin_05_Map activityJoin_05_Map, GeoPoint geoPoint, boolean userPicked, int typeCode, int subCode) {
		activityJoin_05_Map.showLocation(geoPoint, userPicked, typeCode, subCode);
	}

	/**
	 * The codes and selectedPlace are stored before the null check, so a null point still
	 * overwrites them and then returns without touching the marker or the texts.
	 */
	private void showLocation(GeoPoint geoPoint, boolean userPicked, int typeCode, int subCode) {
		this.selectedTypeCode = typeCode;
		this.selectedSubCode = subCode;
		this.selectedPlace = geoPoint;

		if (geoPoint == null)
			return;
		if (this.selectedMarker != null) {
			this.selectedMarker.remove();
		}
		this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(geoPoint.latitude, geoPoint.longitude), this.map.getCameraPosition().zoom));
		// A marker is drawn only for a user pick; otherwise the old marker is removed and the
		// camera just moves. The title and snippet differ by mode.
		if (userPicked) {
			String title = "";
			String snippet = "";

			if (this.addWorkingPlace) {
				title = geoPoint.address;
				snippet = geoPoint.phone;
			} else {
				title = getResources().getString(R.string.company_location);
				snippet = geoPoint.address;
			}
			this.selectedMarker = this.map.addMarker(new MarkerOptions().position(new LatLng(geoPoint.latitude, geoPoint.longitude)).title(title).snippet(snippet).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue))
					.infoWindowAnchor(0.5F, 0.0F).draggable(true));
			this.selectedMarker.showInfoWindow();
		}
		// The memo is shown when it is present; otherwise the phone field fills both the address
		// label and the fake input.
		if (!TextUtils.isEmpty(geoPoint.memo)) {
			this.address1Text.setText("" + geoPoint.memo);
			this.fakeInput.setText("" + geoPoint.memo);
		} else {
			this.address1Text.setText("" + geoPoint.phone);
			this.fakeInput.setText("" + geoPoint.phone);
		}
		this.infoText.setText(R.string.press_long_the_location);
		updateSubmitButton();
	}

	public static void setSearchTask(ActivityJoin_05_Map activityJoin_05_Map, SearchTask searchTask) {
		activityJoin_05_Map.searchTask = searchTask;
	}

	public static SearchTask getSearchTask(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.searchTask;
	}

	public static void searchAddressFor(ActivityJoin_05_Map activityJoin_05_Map, String address) {
		activityJoin_05_Map.searchAddress(address);
	}

	private void searchAddress(String address) {
		// An empty address starts no task. Otherwise the current fix, if any, is recorded as the
		// origin before the search starts.
		if (SpanColorizer.isNullOrEmptyString(address)) {
			return;
		}
		if (this.currentLocation != null) {
			this.lastSearchOrigin = new LatLng(this.currentLocation.getLatitude(), this.currentLocation.getLongitude());
		} else {
			this.lastSearchOrigin = null;
		}
		AddressSearchTask task = new AddressSearchTask(this, address);
		task.start();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.scrollPosition = firstVisibleItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// States 0, 1 and 2 are idle, touch scroll and fling, as the log messages show. In the
		// idle and touch states, infoText is hidden while the address list is showing.
		switch (scrollState) {
		case 0:
			AppLog.e(this.tag, "사 onScrollStateChanged SCROLL_STATE_IDLE");
			if (this.addressList.getVisibility() == View.VISIBLE) {
				this.infoText.setVisibility(View.GONE);
			}
			if (this.scrollPending) {
				this.scrollPending = false;
				this.scrollEnded = true;
			}
			break;
		case 1:
			if (this.addressList.getVisibility() == View.VISIBLE) {
				this.infoText.setVisibility(View.GONE);
			}
			AppLog.e(this.tag, "onScrollStateChanged SCROLL_STATE_TOUCH_SCROLL");

			this.scrollEnded = false;
			break;
		case 2:
			AppLog.e(this.tag, "onScrollStateChanged SCROLL_STATE_FLING");

			this.scrollEnded = false;
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the detail box first, then the address box; only when neither is showing
		// does the default finish run.
		if (this.detailAddressBox.getVisibility() == View.VISIBLE) {
			this.detailAddressBox.setVisibility(View.GONE);
			return;
		}
		if (this.addressBox.getVisibility() == View.VISIBLE) {
			this.addressBox.setVisibility(View.GONE);
			return;
		}
		super.onBackPressed();
	}

	public static HashMap getMarkerItems(ActivityJoin_05_Map activityRegister_Map) {
		return activityRegister_Map.markerItems;
	}

	public static void setMarkerItems(ActivityJoin_05_Map activityJoin_05_Map, HashMap markerItems) {
		activityJoin_05_Map.markerItems = markerItems;
	}

	public static HashMap getSearchItems(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.searchItems;
	}

	public static void setSearchItems(ActivityJoin_05_Map activityJoin_05_Map, HashMap searchItems) {
		activityJoin_05_Map.searchItems = searchItems;
	}

	// Active location reverse geocode
	private void reverseGeocode(LatLng position) {
		try {
			LocationApi api = new LocationApi(this);
			// Errors thrown while starting the lookup are printed and swallowed. The callback is
			// given the position that was queried.
			api.loadNearbyLocations(position.latitude, position.longitude, 0, true, new ReverseGeocodeCallback(this, position));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void setTypeCodes(ActivityJoin_05_Map activityJoin_05_Map, HashMap typeCodes) {

		activityJoin_05_Map.typeCodes = typeCodes;
	}

	public static HashMap getTypeCodes(ActivityJoin_05_Map activityJoin_05_Map) {
		return activityJoin_05_Map.typeCodes;
	}

	/**
	 * The visible bounds are turned into four corners, and a network load is made only for tile
	 * keys CoordUtil reports as not yet loaded for the current type codes. An empty or null key
	 * string means nothing to fetch.
	 */
	private void searchInView(LatLng position) {
		try {
			VisibleRegion region = this.map.getProjection().getVisibleRegion();
			double minLng = region.latLngBounds.southwest.longitude;
			double maxLat = region.latLngBounds.northeast.latitude;
			double maxLng = region.latLngBounds.northeast.longitude;
			double minLat = region.latLngBounds.southwest.latitude;
			// Example: a southwest corner of (37.0, 127.0) and a northeast corner of (37.1, 127.2)
			// give topLeft (37.1, 127.0) and bottomRight (37.0, 127.2).
			LatLng topLeft = new LatLng(maxLat, minLng);
			LatLng topRight = new LatLng(maxLat, maxLng);
			LatLng bottomLeft = new LatLng(minLat, minLng);
			LatLng bottomRight = new LatLng(minLat, maxLng);
			String missingKeys = CoordUtil.missingTileKeys(this.typeCodes, topLeft, topRight, bottomLeft, bottomRight);
			if ((missingKeys != null) && (missingKeys.length() > 0)) {
				LocationApi api = new LocationApi(this);
				// The position is passed as the search origin, and the callback receives the same
				// four corners that were used to find the missing keys.
				api.loadLocationsByArea(missingKeys, position.latitude, position.longitude, 0, false, new ViewportSearchCallback(this, topLeft, topRight, bottomLeft, bottomRight));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onInfoWindowClick(Marker marker) {
		// In add mode any info window counts. In signup mode only the selected marker's window
		// takes this branch, and a found item with type 1 is ignored.
		if ((this.addWorkingPlace) || ((this.selectedMarker != null) && (this.selectedMarker.getId().equals(marker.getId())))) {
			ShiftRecord mapItem = this.markerItems.get(marker.getId());
			if ((mapItem == null) || (mapItem.extra == null)) {
				return;
			}
			if (mapItem.type == 1)
				return;
			this.userPicked = true;
			// Passing false keeps showLocation from drawing another marker. The item's startHour
			// and endHour carry its type codes.
			showLocation(mapItem.extra, false, mapItem.startHour, mapItem.endHour);

			goNext(false);
		} else {
			if (this.markerItems != null)
				if (this.currentLocation != null) {
					RegistrationRequest session = CMApplication.getInstance().getSession();
					// As in goNext, the first tap only opens the detail box; a later tap writes
					// the tapped item's place into the session and moves to the schedule screen.
					if (this.detailAddressBox.getVisibility() != View.VISIBLE) {
						this.detailAddressBox.setVisibility(View.VISIBLE);
						return;
					}
					ensureSelectedLocation();
					ShiftRecord mapItem = this.markerItems.get(marker.getId());
					session.latitude = mapItem.extra.latitude;
					session.longitude = mapItem.extra.longitude;
					session.placeName = mapItem.extra.title;
					session.placeAddress = mapItem.extra.address;
					CMApplication.getInstance().setSession(session);

					Intent intent = new Intent(this, ActivityJoin_06_Schedule.class);
					startActivity(intent);
				} else {
					// With no current fix, the choice is refused and an error toast is shown.
					AlertToast.showErrorLong(this, getString(R.string.noCurrentLocationGPSInfo));
				}
		}
	}
}
