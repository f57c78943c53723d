/*
 * A screen for viewing and editing one saved work location (a ShiftRecord) with a map, name and
 * phone fields, a category spinner and two check boxes. onCreate reads the record and a mode from
 * the launching Intent and fills the views. In mode 1 it prepares a new-registration form;
 * otherwise it fetches the record's details by code. Outside listener and callback objects reach
 * the private views and actions through the public static accessors and forwarders. There are two
 * save paths: saveForm runs saveFormToLocation, uploadLocation and then registerLocation, while
 * submit runs submitWorkingPlace and then updateLocationCategory. The category shown is always
 * looked up by the key that buildKey makes from the record's startHour and endHour.
 */
package vh.frl.checman.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.GoogleMap.OnMapClickListener;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.CmProgressDialog;
import app.core.CustomViewPager;
import app.core.CloseActivitiesBroadcaster;
import app.core.DeletableEditText;
import app.core.GeoPoint;
import app.core.HeaderLayout;
import app.core.ImageLoadingDefaults;
import app.core.LocalizedNode;
import app.core.OpenCategoryListListener;
import app.core.PhoneTextWatcher2;
import app.core.PoiIconMapper;
import app.core.ShiftRecord;
import app.core.SpinnerField;
import app.core.StrokeCheckBox;
import app.core.TypeImageGallery;
import app.core.UserSession;
import app.core.ViewHolder;
import app.core.ValueChecks;
import app.core.WorkingPlaceAddCallback;
import app.core.WorkingPlaceClickListener;
import app.core.WorkingPlaceClickListener2;
import app.core.WorkingPlaceDeleteHandler;
import app.core.WorkingPlaceDetailBackListener;
import app.core.WorkingPlaceDetailCallback;
import app.core.WorkingPlaceDetailCallback2;
import app.core.WorkingPlaceDetailClick;
import app.core.WorkingPlaceMapClickListener;
import app.core.WorkplaceApi;
import app.core.AttendanceStateFormatter;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.util.ActivityEditLocationInfo;

/**
 * Acts as its own scroll listener and map listener; its private state is exposed to helper classes
 * only through the static methods below.
 */
public class ActivitySetting_WorkingPlace_Detail extends FragmentActivity implements ImageLoadingDefaults, OnScrollListener, OnInfoWindowClickListener, OnMapClickListener {

	/**
	 * Every finish sets the end_enter/end_exit transition first; onBackPressed and
	 * returnResultAndFinish then call overridePendingTransition again with their own animation.
	 */
	@Override public void finish() {
		super.finish();
		overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
	}

	/**
	 * @return the selected category
	 */
	public static LocalizedNode getComment(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.selectedCategory;
	}

	/**
	 * These static accessors hand out the live views and fields, so a caller that changes them
	 * changes this screen directly.
	 */
	public static StrokeCheckBox getHeaderOfficeCheckBox(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.headerOfficeCheckBox;
	}

	public static int getLocationMode(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.locationMode;
	}

	public static ShiftRecord getLocation(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.location;
	}

	public static TypeImageGallery getTypeImageGallery(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.typeImageGallery;
	}

	public static StrokeCheckBox getWorkingPlaceCheckBox(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.workingPlaceCheckBox;
	}

	public static TextView getCheckinInfo1(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.checkinInfo1;
	}

	public static TextView getCheckinInfo2(ActivitySetting_WorkingPlace_Detail activity) {
		return activity.checkinInfo2;
	}

	private HeaderLayout headerButtonGroup;

	private DeletableEditText nameText;

	private RelativeLayout closeBox;

	private DeletableEditText phoneText;

	private View bottomMargin;

	private LinearLayout topBackground;

	private LinearLayout bottomBackground;

	private LinearLayout radioBox;

	private StrokeCheckBox workingPlaceCheckBox;

	private StrokeCheckBox headerOfficeCheckBox;

	private LinearLayout infoRowContainer;

	private LinearLayout bottomBox;

	private TextView checkinInfo1;

	private TextView checkinInfo2;

	private TextView titleText;

	private TextView addressText;

	private CustomViewPager viewPager;

	private TypeImageGallery typeImageGallery;

	/**
	 * Created at field initialisation with this activity, then attached to the header's right
	 * button in onCreate and attached again by updateSaveButton whenever the form becomes valid.
	 */
	private View.OnClickListener saveClickListener = new WorkingPlaceClickListener(this);

	private SpinnerField categorySpinner;

	/**
	 * Shown non-cancelable before each server request; this class dismisses it only when starting
	 * a request throws.
	 */
	public CmProgressDialog progressDialog;

	public final String TAG = "ActivitySetting_WorkingPlace_Detail";
	private GoogleMap map;
	private Marker marker;
	private int dataPosition;
	/**
	 * startHour and endHour hold category ids here, not times: a level-1 id goes in startHour and
	 * a level-2 id in endHour, -1 marks unset in showMarker, and the pair forms the key into
	 * CMApplication's keyed items.
	 */
	private ShiftRecord location;
	private static final LocationRequest locationRequest = LocationRequest.create().setInterval(5000) // 5 seconds
			.setFastestInterval(16) // 16ms = 60fps
			.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	private LocalizedNode selectedCategory = null;
	/**
	 * Any other value, 0 when the extra is missing, is handled as editing an existing record that
	 * loadRecords fetches by its code.
	 */
	private int locationMode = 0; // 1: new register

	/**
	 * Registered in onCreate and unregistered in onDestroy; the two calls must stay paired.
	 */
	private CloseActivitiesBroadcaster lifecycleHelper;

	@Override public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		switch (requestCode) {
			case 1212: // category selection
				// A null intent (picker cancelled) keeps the current category. A missing extra, or
				// any failure below, resets selectedCategory to an empty LocalizedNode. The save
				// button is refreshed on both paths.
				if (intent == null)
					break;
				try {
					selectedCategory = (LocalizedNode) intent.getExtras()
							.getSerializable("CATEGORY");
					categorySpinner.setSpinnerData(selectedCategory.getLocalizedName());
					if (selectedCategory != null) {
						// Level 1 stores the id as startHour and level 2 as endHour. Other
						// levels leave the location's hours unchanged.
						if (selectedCategory.level == 1) {
							location.startHour = selectedCategory.id;
						} else if (selectedCategory.level == 2) {

							location.endHour = selectedCategory.id;
						}
					}
					// Redraws the marker so its icon follows the new hours, for example a record
					// with startHour 3 and endHour 9 that gets a level-1 id 5 now maps its icon
					// from (5, 9).
					showMarker(headerOfficeCheckBox.isChecked(), ValueChecks.isOne(location.mode));
				} catch (Exception e) {
					selectedCategory = new LocalizedNode();
				}
				// Re-runs the validity check so the save button reflects the new selection, or the
				// reset one.
				updateSaveButton();
				break;
			default:
				break;
		}

	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this call
		// must stay ahead of it.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		this.setContentView(R.layout.activity_setting_working_place_detail);
		lifecycleHelper = new CloseActivitiesBroadcaster(this);
		lifecycleHelper.register();
		// If reading the extras throws, location falls back to a blank ShiftRecord, and
		// dataPosition and locationMode keep whatever was read before the failure (-1 and 0 by
		// default).
		try {
			Intent intent = this.getIntent();
			dataPosition = intent.getIntExtra("DATA_POSITION", -1);
			location = (ShiftRecord) intent.getSerializableExtra("CM_LOCATION");
			locationMode = intent.getIntExtra("LOCATION_MODE", 0);
			AppLog.e(TAG, "mLocationMode:" + locationMode);
		} catch (Exception e) {
			location = new ShiftRecord();
			e.printStackTrace();
		}
		selectedCategory = new LocalizedNode();
		// Only id and level are copied from the category stored under the current hour pair.
		// The map is looked up again by buildKey(startHour, endHour) wherever a category is
		// needed.
		if (CMApplication.getInstance().getKeyedItems().get(
				CMApplication.getInstance().buildKey(location.startHour, location.endHour)) != null) {
			selectedCategory.id = ((LocalizedNode) CMApplication.getInstance().getKeyedItems()
					.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour))).id;
			selectedCategory.level = ((LocalizedNode) CMApplication.getInstance().getKeyedItems()
					.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour))).level;
		}
		// Created before any branch below can call loadRecords and show it.
		progressDialog = new CmProgressDialog(this);

		headerButtonGroup = (HeaderLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton
				.setOnClickListener(new WorkingPlaceDetailBackListener(this));
		headerButtonGroup.rightButton.setOnClickListener(saveClickListener);
		topBackground = (LinearLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_LinearLayout_topBG);
		bottomBackground = (LinearLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_LinearLayout_bottomBG);
		radioBox = (LinearLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_LinearLayout_radioBox);
		workingPlaceCheckBox = (StrokeCheckBox) findViewById(R.id.activitySettingWorkingPlaceDetail_CheckBoxIconTextStroke_workingPlace);
		headerOfficeCheckBox = (StrokeCheckBox) findViewById(R.id.activitySettingWorkingPlaceDetail_CheckBoxIconTextStroke_headerOffice);
		bottomMargin = (View) findViewById(R.id.activitySettingWorkingPlaceDetail_View_mainBoxBottomMargin);
		workingPlaceCheckBox.setOnClickListener(new WorkingPlaceClickListener2(this));
		headerOfficeCheckBox.setOnClickListener(new WorkingPlaceDetailClick(this));

		// input area
		nameText = (DeletableEditText) findViewById(R.id.activitySettingWorkingPlaceDetail_EditTextDelete_workingPlaceName);

		phoneText = (DeletableEditText) findViewById(R.id.activitySettingWorkingPlaceDetail_EditTextDelete_phone);
		// The phone field starts with the record's label, and saveFormToLocation and
		// submitWorkingPlace read it back as the label or caption.
		phoneText.editText.setText(location.label);
		phoneText.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		phoneText.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());
		// One watcher instance listens to both the name and phone fields, so an edit in either
		// reaches it.
		PhoneTextWatcher2 nameTextWatcher = new PhoneTextWatcher2(this);
		nameText.editText.addTextChangedListener(nameTextWatcher);
		phoneText.editText.addTextChangedListener(nameTextWatcher);

		closeBox = (RelativeLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_RelativeLayout_closeBox);
		closeBox.setOnClickListener(new ViewHolder(this));

		titleText = (TextView) findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_title);
		addressText = (TextView) findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_address);
		// Title and address are filled only when the record has map data; the address is formatted
		// with the category found for the current hour pair.
		if (location.extra != null) {
			titleText.setText("" + location.extra.title);
			addressText.setText(""
					+ AttendanceStateFormatter.formatNameWithNote(CMApplication.getInstance()
							.getKeyedItems(), location.startHour, location.endHour, location.extra.address));
		}
		typeImageGallery = (TypeImageGallery) findViewById(R.id.activitySettingWorkingPlaceDetail_PagerContainer_TypeImageGallery);
		viewPager = (CustomViewPager) findViewById(R.id.activitySettingWorkingPlaceDetail_ViewPager);
		// Keeps up to 20 pages on each side alive, and clipChildren false lets neighbouring pages
		// draw outside the pager's bounds.
		viewPager.setOffscreenPageLimit(20);
		viewPager.setClipChildren(false);
		infoRowContainer = (LinearLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_LinearLayout_infoRowContainer);
		bottomBox = (LinearLayout) findViewById(R.id.activitySettingWorkingPlaceDetail_LinearLayout_bottomBox1);
		checkinInfo1 = (TextView) findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_checkinInfo1);
		checkinInfo2 = (TextView) findViewById(R.id.activitySettingWorkingPlaceDetail_TextView_checkinInfo2);
		categorySpinner = (SpinnerField) findViewById(R.id.activitySettingWorkingPlaceDetail_CustomSpinner_category);
		categorySpinner.header.setText(R.string.category);
		categorySpinner.setInitText(this.getResources().getString(R.string.categoryNeeded));
		// If the category for the hour pair is already known its name is shown; otherwise
		// loadItems is called and the spinner keeps its init text for now.
		if (CMApplication.getInstance().getKeyedItems().get(
				CMApplication.getInstance().buildKey(location.startHour, location.endHour)) != null) {
			categorySpinner
					.setSpinnerData(((LocalizedNode) CMApplication.getInstance().getKeyedItems()
							.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour)))
							.getLocalizedName());
		} else {
			CMApplication.getInstance().loadItems();
		}
		categorySpinner.setOnClickListener(new OpenCategoryListListener(this));

		// A new record whose hours already carry a category has both its name and its category
		// locked with the Unmodifiable suffix. For example, startHour 4 and endHour -1 locks both,
		// while -1 and -1 leaves them editable.
		if (locationMode == 1) { // new register
			if ((location.startHour > -1) || (location.endHour > -1)) {
				if (location.extra != null) {
					nameText.editText.setText(location.extra.title + getString(R.string.Unmodifiable));
				}
				nameText.editText.setFocusable(false);
				nameText.editText.setClickable(false);
				nameText.hideDeleteButton();
				// Until the category items are loaded, the spinner keeps its init text.
				if (CMApplication.getInstance().getKeyedItems().get(
						CMApplication.getInstance().buildKey(location.startHour, location.endHour)) != null) {
					String spinnerText = ((LocalizedNode) CMApplication.getInstance().getKeyedItems()
							.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour)))
							.getLocalizedName() + getString(R.string.Unmodifiable);
					categorySpinner.setSpinnerData(spinnerText);
				}
				categorySpinner.setFocusable(false);
				categorySpinner.setClickable(false);
			}
			categorySpinner.setVisibility(View.VISIBLE);
			headerButtonGroup.titleText.setText(R.string.header_addWorkingPlace);
		} else {
			categorySpinner.setVisibility(View.GONE);
			headerButtonGroup.titleText.setText(""
					+ UserSession.getCurrentUser(ActivitySetting_WorkingPlace_Detail.this).title3);
		}

		ImageView categoryIcon = (ImageView) findViewById(R.id.activitySettingWorkingPlaceDetail_ImageView_icon);

		if (CMApplication.getInstance().getKeyedItems() != null
				&& CMApplication.getInstance().getKeyedItems()
						.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour)) != null) {
			imageLoader.displayImage(
					((LocalizedNode) CMApplication.getInstance().getKeyedItems()
							.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour))).shortName,
					categoryIcon, displayOptions, null);
		}
		// initMap can leave map null, so the camera is moved to zoom 15 only when both the map and
		// the record's coordinates exist.
		initMap();
		if (location.extra != null && map != null) {
			LatLng latLng = new LatLng(location.extra.latitude, location.extra.longitude);
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		}

		// A new record has nothing to fetch, so the form, marker and save button are set up at
		// once; an existing one is loaded by its code.
		if (locationMode == 1) { // new register
			applyLayoutMode(true);
			showMarker(false, ValueChecks.isOne(location.mode));
			updateSaveButton();
		} else {
			loadRecords(location.code);
		}
	}

	public static void updateLayoutMode(ActivitySetting_WorkingPlace_Detail activity, boolean checked) {
		activity.applyLayoutMode(checked);
	}

	/**
	 * In mode 1 the checked flag is ignored and the registration layout is shown. Otherwise, true
	 * shows the head-office box, phone field and close box and hides the working-place box, and
	 * false does the reverse. Both branches hide the spinner and the bottom margin.
	 */
	private void applyLayoutMode(boolean checked) {
		if (locationMode == 1) { // new register
			nameText.setVisibility(View.VISIBLE);
			infoRowContainer.setVisibility(View.GONE);
			bottomBox.setVisibility(View.GONE);
			radioBox.setVisibility(View.VISIBLE);

			headerOfficeCheckBox.setVisibility(View.VISIBLE);
			bottomMargin.setVisibility(View.VISIBLE);
		} else {
			if (checked == true) {
				topBackground.setBackgroundResource(R.drawable.color_lightgray);
				bottomBackground.setBackgroundResource(R.drawable.color_darkgray);
				radioBox.setBackgroundResource(0);
				headerOfficeCheckBox.setVisibility(View.VISIBLE);
				workingPlaceCheckBox.setVisibility(View.GONE);
				bottomMargin.setVisibility(View.GONE);
				checkinInfo1.setTextColor(this.getResources().getColor(R.color.color_white));
				checkinInfo2.setTextColor(this.getResources().getColor(R.color.color_white));
				categorySpinner.setVisibility(View.GONE);

				phoneText.setVisibility(View.VISIBLE);
				closeBox.setVisibility(View.VISIBLE);
			} else {
				topBackground.setBackgroundResource(R.drawable.color_lightgray);
				bottomBackground.setBackgroundResource(R.drawable.color_darkgray);
				radioBox.setBackgroundResource(0);
				headerOfficeCheckBox.setVisibility(View.GONE);
				workingPlaceCheckBox.setVisibility(View.VISIBLE);
				bottomMargin.setVisibility(View.GONE);
				checkinInfo1.setTextColor(this.getResources().getColor(R.color.color_white));
				checkinInfo2.setTextColor(this.getResources().getColor(R.color.color_white));

				categorySpinner.setVisibility(View.GONE);

				phoneText.setVisibility(View.GONE);
				closeBox.setVisibility(View.GONE);
			}
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		lifecycleHelper.unregister();
	}

	@Override protected void onResume() {
		super.onResume();
		// Retries getting the map on each resume, in case it was not available during onCreate.
		initMap();
	}

	@Override public void onPause() {
		super.onPause();
	}

	/**
	 * Only runs while map is null, so setupMap runs once per map obtained; getMap can return null,
	 * for example before Google Play services is ready.
	 */
	private void initMap() {
		if (map == null) {
			SupportMapFragment mapFrag = (SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.activitySettingWorkingPlaceDetail_Fragment_map);
			map = mapFrag.getMap();
			if (map != null) {
				setupMap();
			}
		}
	}

	public static void openLocationEditor(ActivitySetting_WorkingPlace_Detail activity) {
		activity.startLocationEditor();
	}

	/**
	 * Started without a request code, so edits made in the editor do not come back through
	 * onActivityResult.
	 */
	private void startLocationEditor() {
		Intent intent = new Intent(this, ActivityEditLocationInfo.class);
		intent.putExtra("DATA_CMLOCATION", location);
		startActivity(intent);
	}

	/**
	 * 지도 설정을 한다. <br>
	 * 전제 조건: <br>
	 * - initMap()으로 map을 생성 <br>
	 */
	private void setupMap() {
		map.setOnMapClickListener(this);
		map.setOnInfoWindowClickListener(this);
		map.setMyLocationEnabled(true);
		map.getUiSettings().setZoomControlsEnabled(false);
		map.setOnMapClickListener(new WorkingPlaceMapClickListener(this));
		try {
			// move the map's child view with id 2 to the bottom right corner
			View mapView = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(
					R.id.activitySettingWorkingPlaceDetail_Fragment_map)).getView();
			View child = mapView.findViewById(2);
			// If the child is missing or its parameters are not RelativeLayout.LayoutParams, the
			// exception is swallowed and the control keeps its default place.
			RelativeLayout.LayoutParams layoutParam = (RelativeLayout.LayoutParams) child
					.getLayoutParams();
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			layoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			// 10dp is converted to pixels for the current screen, for example 20 pixels at density
			// 2.0.
			final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
					getResources().getDisplayMetrics());
			layoutParam.setMargins(margin, margin, margin, margin);
			child.setLayoutParams(layoutParam);
		} catch (Exception e) {
			// ignored
		}
	}

	@Override public void onMapClick(LatLng latLng) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Closes the soft keyboard using the phone field's window token.
		imm.hideSoftInputFromWindow(phoneText.editText.getWindowToken(), 0);
	}

	public static void refreshMarker(ActivitySetting_WorkingPlace_Detail activity, boolean noMoreEdit,
			boolean autoPositioned) {
		activity.showMarker(noMoreEdit, autoPositioned);
	}

	/**
	 * 지도 데이터 설정
	 */
	private void showMarker(boolean noMoreEdit, boolean autoPositioned) {
		// Requires location.extra to be non-null; without a map there is nothing to show. Any
		// earlier marker is removed first, so at most one marker is on the map.
		if (map == null) {
			return;
		}
		if (marker != null) {
			marker.remove();
		}
		LatLng latLng = new LatLng(location.extra.latitude, location.extra.longitude);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
		GeoPoint geopoint = location.extra;
		if (marker != null) {
			marker.remove();
		}
		// Icon precedence: blue when noMoreEdit is true, gray when both hours are -1, and
		// otherwise the category icon, using the alternate set when autoPositioned. For example,
		// false with hours (3, -1) and autoPositioned true gives getPoiIconAlt(3, -1).
		int iconId;
		if (noMoreEdit == true) {
			iconId = R.drawable.icon_m_place_blue;
		} else if ((location.startHour == -1) && (location.endHour == -1)) {
			iconId = R.drawable.icon_m_place_gray;
		} else {
			if (autoPositioned == true) {
				iconId = PoiIconMapper.getPoiIconAlt(location.startHour, location.endHour);
			} else {
				iconId = PoiIconMapper.getPoiIcon(location.startHour, location.endHour);
			}
		}

		// Only a new registration gets a draggable marker.
		boolean isDraggable = locationMode == 1;
		// Keeps the current zoom, which moveCamera has just set to 15, and animates to the
		// record's point.
		map.animateCamera(CameraUpdateFactory.newLatLngZoom(
				new LatLng(geopoint.latitude, geopoint.longitude), map.getCameraPosition().zoom));
		marker = map.addMarker(new MarkerOptions()
				.position(new LatLng(geopoint.latitude, geopoint.longitude))
				.icon(BitmapDescriptorFactory.fromResource(iconId)).infoWindowAnchor(0.5f, 0.0f)
				.draggable(isDraggable));
		marker.showInfoWindow();
	}

	@Override public void onInfoWindowClick(Marker marker) {

	}

	@Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		// Stores the first visible item for later use by this activity.
		this.firstVisibleItem = firstVisibleItem;
	}

	private boolean scrollPending = false;
	boolean scrollSettled = false;
	int firstVisibleItem = 0;

	/**
	 * Touch or fling scrolling clears scrollSettled, and reaching idle sets it only when
	 * scrollPending was true, clearing scrollPending at the same time.
	 */
	@Override public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
			case OnScrollListener.SCROLL_STATE_IDLE:
				AppLog.e(TAG, "사 onScrollStateChanged SCROLL_STATE_IDLE");
				if (scrollPending) {
					scrollPending = false;
					scrollSettled = true;

				}
				break;
			case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
				AppLog.e(TAG, "onScrollStateChanged SCROLL_STATE_TOUCH_SCROLL");
				scrollSettled = false;
				break;
			case OnScrollListener.SCROLL_STATE_FLING:
				AppLog.e(TAG, "onScrollStateChanged SCROLL_STATE_FLING");
				scrollSettled = false;
				break;
		}
	}

	@Override public void onBackPressed() {
		// Calls finish first, which sets its own transition, then replaces it with push_down_out.
		finish();
		this.overridePendingTransition(0, R.anim.push_down_out);
	};

	/**
	 * Hides the keyboard and blocks the screen with the dialog, then asks the server for the
	 * record's details; WorkingPlaceDetailCallback2 receives the result.
	 */
	private void loadRecords(int code) {
		try {
			SpanColorizer.hideKeyboard(getApplicationContext(), headerButtonGroup);
			progressDialog.setCancelable(false);
			progressDialog.show();
			new WorkplaceApi(this).getLocationInfo(code, new WorkingPlaceDetailCallback2(this));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	private void uploadLocation(ShiftRecord location) {
		int mode = 0;
		int code = -1;
		try {
			// startHour wins when both hours are positive. For example, (3, 7) gives mode 1 and
			// code 3, and (0, -1) leaves mode 0 and code -1.
			if (location.startHour > 0) {
				mode = 1;
				code = location.startHour;
			} else if (location.endHour > 0) {
				mode = 2;
				code = location.endHour;
			}
			// Without map data nothing is sent, and the dialog is never shown.
			if (location.extra == null) return;
			progressDialog.setCancelable(false);
			progressDialog.show();
			// -1: not shown, 1: checked, 0: unchecked
			int isHeaderOffice = -1;
			if (headerOfficeCheckBox.isShown()) {
				isHeaderOffice = headerOfficeCheckBox.isChecked() ? 1 : 0;
			}
			// The record's label, taken from the phone field, is sent together with the
			// coordinates, title and address.
			new WorkplaceApi(this).registerLocation(isHeaderOffice, location.extra.latitude,
					location.extra.longitude, location.extra.title, location.extra.address,
					location.label, mode, code, new WorkingPlaceAddCallback(this));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	public static void submit(ActivitySetting_WorkingPlace_Detail activity) {
		activity.submitWorkingPlace();
	}

	private void submitWorkingPlace() {
		try {
			SpanColorizer.hideKeyboard(getApplicationContext(), headerButtonGroup);
			progressDialog.setCancelable(false);
			progressDialog.show();
			// The caption comes from the phone field and is also handed to the callback.
			String caption = phoneText.editText.getText().toString();
			int startHour = -1;
			int endHour = 0;
			// Here startHour carries the category id and endHour its level. The call below
			// passes level before id, so keep the argument order as written.
			if (selectedCategory != null) {
				startHour = selectedCategory.id;
				endHour = selectedCategory.level;
			} else if (CMApplication.getInstance().getKeyedItems()
					.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour)) != null) {
				startHour = ((LocalizedNode) CMApplication.getInstance().getKeyedItems()
						.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour))).id;
				endHour = ((LocalizedNode) CMApplication.getInstance().getKeyedItems()
						.get(CMApplication.getInstance().buildKey(location.startHour, location.endHour))).level;
			}

			// -1: not shown, 1: checked, 0: unchecked
			int isWorkingPlace = -1;
			int isHeaderOffice = -1;

			if (workingPlaceCheckBox.isShown()) {
				isWorkingPlace = workingPlaceCheckBox.isChecked() ? 1 : 0;
			}
			if (headerOfficeCheckBox.isShown()) {
				isHeaderOffice = headerOfficeCheckBox.isChecked() ? 1 : 0;
			}
			// isWorkingPlace and isHeaderOffice are -1 for any box that applyLayoutMode has
			// hidden, because isShown also checks ancestor visibility.
			new WorkplaceApi(this).updateLocationCategory(location.code, caption, endHour,
					startHour, isWorkingPlace, isHeaderOffice, new WorkingPlaceDetailCallback(this,
							caption));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}

	}

	public static void requestDelete(ActivitySetting_WorkingPlace_Detail activity) {
		activity.deleteLocation();
	}

	/**
	 * Same pattern as loadRecords: hide the keyboard, show the blocking dialog, then ask the
	 * server to delete the record by its code.
	 */
	private void deleteLocation() {
		try {
			SpanColorizer.hideKeyboard(getApplicationContext(), headerButtonGroup);
			progressDialog.setCancelable(false);
			progressDialog.show();
			new WorkplaceApi(this).deleteLocation(location.code, new WorkingPlaceDeleteHandler(this));
		} catch (Exception e) {
			e.printStackTrace();
			progressDialog.dismiss();
		}
	}

	public static void refreshSaveButton(ActivitySetting_WorkingPlace_Detail activity) {
		activity.updateSaveButton();
	}

	/**
	 * A valid form turns the button blue and reattaches saveClickListener; an invalid form shows
	 * the same text disabled.
	 */
	private void updateSaveButton() {
		if (isFormValid()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(),
					saveClickListener);
		} else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}

	private boolean isFormValid() {
		// The name is required only while its field is visible, which applyLayoutMode guarantees
		// in mode 1.
		if (nameText.getVisibility() == View.VISIBLE) {
			if (nameText.editText.getText().length() <= 0) {
				return false;
			}
		}


		// A new registration needs spinner text and a category object; an existing record needs at
		// least one positive hour. For example, hours (0, -1) fail, and hours (0, 5) pass.
		if (locationMode == 1) { // new register
			if (categorySpinner.getSelectedText() == null
					|| categorySpinner.getSelectedText().length() <= 0) {
				return false;
			}

			if (selectedCategory == null) {
				return false;
			}
		} else if (location == null) {
			return false;
		} else if (location.startHour <= 0 && location.endHour <= 0) {
			return false;
		}
		return true;
	}

	public static void saveForm(ActivitySetting_WorkingPlace_Detail activity) {
		activity.saveFormToLocation();
	}

	/**
	 * Category level decides which hour field gets the id: level 1 sets startHour, level 2 sets
	 * endHour, and any other level leaves both at 0. For example, id 7 with level 2 gives
	 * startHour 0 and endHour 7, which uploadLocation then sends as mode 2, code 7.
	 */
	private void saveFormToLocation() {
		int startHour = 0;
		int endHour = 0;
		if (selectedCategory != null) {
			if (selectedCategory.level == 1) {
				startHour = selectedCategory.id;
			} else if (selectedCategory.level == 2) {
				endHour = selectedCategory.id;
			}
		} else if (location != null) {
			startHour = location.startHour;
			endHour = location.endHour;
		}
		// Requires location.extra to be non-null. The name field overwrites the title, and the
		// phone field overwrites the label.
		location.extra.title = nameText.editText.getText().toString();
		location.label = phoneText.editText.getText().toString();
		location.startHour = startHour;
		location.endHour = endHour;

		uploadLocation(location);
	}

	public static void finishWithResult(ActivitySetting_WorkingPlace_Detail activity) {
		activity.returnResultAndFinish();
	}

	private void returnResultAndFinish() {
		Intent data = new Intent();
		// Returns RESULT_OK with an empty Intent, so the caller learns only that something
		// changed.
		this.setResult(Activity.RESULT_OK, data);
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

}
