/*
 * Shows one place passed in the launching Intent as a ShiftRecord: an icon, a title, an address
 * and a single fixed marker on a Google map at zoom 15. onCreate reads the record, wires the back
 * button and a close-all broadcaster, fills the views and sends a detail request by the record's
 * code to a callback that is given this activity. onStart then builds the map once and drops the
 * marker at the record's extra point. The static getCheckInNumberView gives code outside the class
 * access to the check-in text view. Entry and exit both use slide animations.
 */
package vh.frl.checman.activity.util.location;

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

import app.core.CloseActivitiesBroadcaster;
import app.core.CmProgressDialog;
import app.core.AppLog;
import app.core.EmployeeCountCallback;
import app.core.HeaderLayout;
import app.core.ImageLoadingDefaults;
import app.core.LocalizedNode;
import app.core.LocationApi;
import app.core.AttendanceStateFormatter;
import app.core.GeoPoint;
import app.core.ShiftRecord;
import app.core.ViewerBackClickListener;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;

/**
 * ACTIVITY LOCATION VIEWER 장소 상세 보기
 */
public class ActivityLocation_viewer extends FragmentActivity implements ImageLoadingDefaults {
    public final String tag = "ActivityLocation_viewer";
    protected CmProgressDialog progressDialog;
    private GoogleMap map;
    private HeaderLayout headerButtonGroup;
    private Marker locationMarker;
    private TextView checkInNumberView;
    /**
     * Stays null if the extra is missing or is not a ShiftRecord; then the views keep their layout
     * defaults, no request is sent and no marker is placed.
     */
    private ShiftRecord locationData;
    /**
     * Registered in onCreate and unregistered in onDestroy, so onDestroy relies on onCreate having
     * reached the registration.
     */
    private CloseActivitiesBroadcaster broadcaster;

    public static TextView getCheckInNumberView(ActivityLocation_viewer viewer) {
        return viewer.checkInNumberView;
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation pairs with the push_up_in entry animation; every route out, including
        // back, passes through here.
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
        // Must run before setContentView; Android rejects window features requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        try {
            // A wrong extra type throws ClassCastException, which is printed and leaves
            // locationData null.
            locationData = (ShiftRecord) getIntent().getSerializableExtra("DATA_CMLOCATION");
        } catch (Exception e) {
            e.printStackTrace();
        }

        overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
        setContentView(R.layout.activity_location_marking);
        broadcaster = new CloseActivitiesBroadcaster(this);
        broadcaster.register();
        progressDialog = new CmProgressDialog(this);

        headerButtonGroup = (HeaderLayout) findViewById(R.id.activityLocationMarking_WriteHeaderButtonGroup);
        headerButtonGroup.leftButton.setOnClickListener(new ViewerBackClickListener(this));
        headerButtonGroup.titleText.setText(R.string.header_LocationInfo);

        checkInNumberView = (TextView) findViewById(R.id.activityLocationMarking_TextView_checkInNumber);

        if (locationData != null) {
            ImageView iconView = (ImageView) findViewById(R.id.activityLocationMarking_ImageView_icon);
            // The icon is looked up by a key built from startHour and endHour. If the keyed items
            // hold an entry, its shortName is loaded by imageLoader with displayOptions, both
            // inherited from ImageLoadingDefaults; otherwise a fixed drawable is shown.
            if (CMApplication.getInstance().getKeyedItems() != null &&
                    CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(locationData.startHour, locationData.endHour)) != null) {
                imageLoader.displayImage(((LocalizedNode) CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(locationData.startHour,
                        locationData.endHour))).shortName, iconView, displayOptions, null);
            } else {
                iconView.setImageResource(R.drawable.checkin_current);
            }

            if (locationData.extra != null) {
                AppLog.e(tag, "title:" + locationData.extra.title);
                AppLog.e(tag, "address:" + locationData.extra.address);

                TextView titleView = (TextView) findViewById(R.id.activityLocationMarking_TextView_title);
                TextView addressView = (TextView) findViewById(R.id.activityLocationMarking_TextView_address);
                // The empty-string concatenation turns the value into a String, so a null title
                // shows as the text null.
                titleView.setText("" + locationData.extra.title);
                // The address is decorated by the formatter using the same keyed items and hour
                // pair that chose the icon.
                addressView.setText("" + AttendanceStateFormatter.formatNameWithNote(CMApplication.getInstance().getKeyedItems(), locationData.startHour, locationData.endHour,
                        locationData.extra.address));
            }

            // Any exception while building or sending the request is printed and ignored, so the
            // screen still shows what it already has.
            loadLocationDetail(locationData.code);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        setUpMapIfNeeded();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void setUpMapIfNeeded() {
        // The null check makes configuration and marker placement happen once; if getMap returns
        // null, the next onStart tries again.
        if (map == null) {
            map = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationMarking_Fragment_map))
                    .getMap();

            if (map != null) {
                configureMap();
                if (locationData != null) {
                    showPositionOnMap(locationData.extra);
                }
            }
        }
    }

    private void configureMap() {
        map.setMyLocationEnabled(true);
        map.getUiSettings().setZoomControlsEnabled(false);

        // Moves a child view of the map fragment to the bottom right with equal margins. Any
        // failure, such as a missing view or other layout params, is swallowed and the map keeps
        // its default layout.
        try {
            // Get the button view
            View zoomControls = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.activityLocationMarking_Fragment_map)).getView().findViewById(0x2);
            // and next place it on the bottom right
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            // 10 dp in pixels, e.g. 20 px on a screen with density 2.0.
            final int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
            layoutParams.setMargins(margin, margin, margin, margin);
            zoomControls.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    private void showPositionOnMap(GeoPoint CmAddress) {
        // A record without a point gets no marker; an old marker is removed first, so at most one
        // exists.
        if (CmAddress == null) return;
        if (locationMarker != null) locationMarker.remove();

        map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(CmAddress.latitude, CmAddress.longitude), 15));
        locationMarker = map.addMarker(new MarkerOptions().position(new LatLng(CmAddress.latitude,
                CmAddress.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_gray)).infoWindowAnchor(0.5f, 0).draggable(false));
        locationMarker.showInfoWindow();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * The callback is built with this activity; creation or sending errors are only printed.
     */
    private void loadLocationDetail(int code) {
        try {
            new LocationApi(this).loadLocationDetail(code, new EmployeeCountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
