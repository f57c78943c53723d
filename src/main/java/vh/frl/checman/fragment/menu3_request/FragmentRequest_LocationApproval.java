/*
 * Shows one location approval request. onCreateView inflates the shared static rootView and caches
 * its widgets, and onViewCreated clears the text fields and, if setCmRequest supplied a request,
 * asks RequestApi for its details. Listener and callback classes are constructed with this
 * fragment and reach its private widgets and actions through the static accessors and the ...For
 * forwarders. For example, showLocationFor draws the map marker and refreshCheckInButton enables
 * or disables the header's right button. onResume registers the activity's layout listener and
 * fetches the map, and onPause unregisters that listener.
 */
package vh.frl.checman.fragment.menu3_request;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.core.CustomRadioGroup;
import app.core.CustomViewPager;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.LocationApprovalBackClickListener;
import app.core.LocationApprovalDetailCallback;
import app.core.LocationApprovalPageListener;
import app.core.LocationApprovalStatusClickListener;
import app.core.LocationAcceptCallback;
import app.core.LocationRefuseCallback;
import app.core.AppLog;
import app.core.RequestApi;
import app.core.TimeRecord;
import app.core.TypeImageGallery;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentRequest_LocationApproval extends BaseFragment implements ImageLoadingDefaults {

	public static String TAG = "FragmentRequest_LocationApproval";
	/**
	 * These static accessors give the listener and callback classes read access to private widgets
	 * that are only assigned once onCreateView has run.
	 */
	public static ActivityMain getMainActivity(FragmentRequest_LocationApproval fragment) {
		return fragment.mainActivity;
	}
	public static CustomRadioGroup getRadioGroup(FragmentRequest_LocationApproval fragment) {
		return fragment.radioGroup;
	}
	public static ImageView getIconImage(FragmentRequest_LocationApproval fragment) {
		return fragment.iconImage;
	}
	public static TextView getTitleText(FragmentRequest_LocationApproval fragment) {
		return fragment.titleText;
	}
	public static TextView getAddressText(FragmentRequest_LocationApproval fragment) {
		return fragment.addressText;
	}
	public static TextView getCheckInNumberText(FragmentRequest_LocationApproval fragment) {
		return fragment.checkInNumberText;
	}
	public static TextView getFirstCheckinDateText(FragmentRequest_LocationApproval fragment) {
		return fragment.firstCheckinDateText;
	}
	public static LinearLayout getFaceBox(FragmentRequest_LocationApproval fragment) {
		return fragment.faceBox;
	}
	public static TypeImageGallery getTypeImageGallery(FragmentRequest_LocationApproval fragment) {
		return fragment.typeImageGallery;
	}
	
	/**
	 * Must be set before onViewCreated, or no details are loaded and the right button's visibility
	 * is left alone.
	 */
	private TimeRecord cmRequest;
	/**
	 * Both log lines dereference the argument, so passing null throws NullPointerException here.
	 */
	public void setCmRequest(TimeRecord cmRequest) {
		this.cmRequest = cmRequest;
		AppLog.e(TAG, "mCMRequest.idx:" + this.cmRequest.year);
		AppLog.e(TAG, "mCMRequest.type:" + this.cmRequest.day);
	}

	/* UI widgets */
	private HeaderLayout headerButtonGroup;
	/**
	 * These widgets are all null until onCreateView assigns them from rootView.
	 */
	private CustomRadioGroup radioGroup;
	private ImageView iconImage;
	private TextView titleText;
	private TextView addressText;
	private TextView checkInNumberText;
	private TextView firstCheckinDateText;
	private TypeImageGallery typeImageGallery;
	private LinearLayout faceBox;
	private CustomViewPager viewPager;
	private GoogleMap map;
	
	
	/**
	 * One listener instance is kept so that updateCheckInButton can hand the same object back to
	 * the right button when it is enabled again.
	 */
	private View.OnClickListener clickListener = new LocationApprovalStatusClickListener(this);
	
	@Override
	public void initViews() {
		// headerButtonGroup is only assigned in onCreateView, so this depends on being called
		// after it.
		headerButtonGroup.leftButton.setOnClickListener(new LocationApprovalBackClickListener(this));
		headerButtonGroup.rightButton.setOnClickListener(clickListener);
	}
	
	@Override
	public boolean isSelfView() {
		return true;
	}
	
	@Override
	public boolean isOtherView() {
		return false;
	}
	
	@Override
	public String getFragmentName() {
		return TAG;
	}
	
	/**
	 * Static, so every instance shares one view. If inflation throws InflateException, the
	 * previous rootView is returned again, which is why onDestroyView detaches it from its old
	 * parent.
	 */
	static View rootView;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		try {
			// Inflated with a null root, so the view is not attached to container here.
			rootView = inflater.inflate(R.layout.fragment_request_location_approval, null);
		} catch (InflateException e) {}
		
		headerButtonGroup = (HeaderLayout) rootView.findViewById(R.id.activityRequestLocationApproval_WriteHeaderButtonGroup);
		radioGroup = (CustomRadioGroup) rootView.findViewById(R.id.activityRequestLocationApproval_CustomRadioGroup);
		iconImage = (ImageView) rootView.findViewById(R.id.activityRequestLocationApproval_ImageView_icon);
		titleText = (TextView) rootView.findViewById(R.id.activityRequestLocationApproval_TextView_title);
		addressText = (TextView) rootView.findViewById(R.id.activityRequestLocationApproval_TextView_address);
		checkInNumberText = (TextView) rootView.findViewById(R.id.activityRequestLocationApproval_TextView_checkInNumber);
		firstCheckinDateText = (TextView) rootView.findViewById(R.id.activityRequestLocationApproval_TextView_firstCheckinDate);
		faceBox = (LinearLayout) rootView.findViewById(R.id.activityRequestLocationApproval_LinearLayout_faceBox);
		typeImageGallery = (TypeImageGallery) rootView.findViewById(R.id.activityRequestLocationApproval_PagerContainer_TypeImageGallery);
		viewPager = (CustomViewPager) rootView.findViewById(R.id.activityRequestLocationApproval_ViewPager);
		
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);
		
		// Clears anything left from an earlier request, because rootView may be a reused view that
		// still holds old values.
		this.iconImage.setImageBitmap(null);
		this.titleText.setText("");
		this.addressText.setText("");
		this.checkInNumberText.setText("");
		this.firstCheckinDateText.setText("");
		
		this.viewPager.setOffscreenPageLimit(15);
		this.radioGroup.setRadioGroupListener(new LocationApprovalPageListener(this));

		// Without a request, the fields stay blank and no network call is made.
		if (this.cmRequest != null) {
			// A request whose day is 4 still loads its details, but its right button is hidden.
			if (this.cmRequest.day == 4) {
				this.headerButtonGroup.rightButton.setVisibility(View.INVISIBLE);
			}
			loadRequestData();
		}
	}
	
	/**
	 * getMap can return null; map then stays null and the next onResume tries again.
	 */
	private void prepareMap() {
		if (map == null) {
			// The map is fetched once and kept, with the markers it shows.
			map = ((SupportMapFragment) getFragmentManager().findFragmentById(R.id.activityRequestLocationApproval_Fragment_map)).getMap();
			if (map != null) {
				configureMap();
			}
		}
	}
	
	private void configureMap() {
		// The Maps API throws SecurityException here if location permission has not been granted.
		map.setMyLocationEnabled(true);
		map.getUiSettings().setZoomControlsEnabled(false);
		
		// Moves the map's my-location button to the bottom right corner.
		try {
			// Any failure in finding or casting the button is caught and ignored, which leaves the
			// button in its default place.
			SupportMapFragment f = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.activityRequestLocationApproval_Fragment_map);
			View locationButton = ((View) f.getView().findViewById(2));
			RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
			rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			// Passing 0 clears these rules, so the button is not also pinned to the top or left
			// edges.
			rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
			rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
			// Converts 10 dp to pixels for the current screen. At density 2.0 this gives 20 px,
			// and the int cast truncates any fraction.
			int margin = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			rlp.setMargins(margin, margin, margin, margin);
			locationButton.setLayoutParams(rlp);
		} catch (Exception e) {}
	}
	
	/**
	 * Lets a callback that has a request's coordinates place them on this fragment's map.
	 */
	public static void showLocationFor(FragmentRequest_LocationApproval fragment, double lat, double lng) {
		fragment.showLocation(lat, lng);
	}
	/**
	 * Draws on the map that onResume got in prepareMap, if there is one. Old markers, such as an
	 * earlier request's, are removed first.
	 */
	private void showLocation(double lat, double lng) {
		if (map == null) {
			return;
		}
		map.clear();
		LatLng latLng = new LatLng(lat, lng);
		// Centres the camera on the point at zoom level 15 without animation.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0f));
		// An anchor of (0.5, 0.0) places the info window at the top centre of the icon, and
		// showInfoWindow opens it at once.
		map.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_gray)).infoWindowAnchor(0.5f, 0.0f).draggable(false)).showInfoWindow();
	}
	
	public static void refreshCheckInButton(FragmentRequest_LocationApproval fragment) {
		fragment.updateCheckInButton();
	}
	/**
	 * The button's current text is kept either way; only its style changes, and clickListener is
	 * attached again when it is enabled.
	 */
	private void updateCheckInButton() {
		if (this.hasSelection()) {
			this.headerButtonGroup.rightButton.setTextBlue(this.headerButtonGroup.rightButton.getText(), this.clickListener);
		} else {
			this.headerButtonGroup.rightButton.setTextDisabled(this.headerButtonGroup.rightButton.getText());
		}
	}
	
	private boolean hasSelection() {
		// A negative checked index means no option is selected, so the button is disabled.
		return this.radioGroup.getCheckedIndex() >= 0;
	}
	
	@Override
	public void onResume() {
		AppLog.e(getClass().getSimpleName(), "onResume()");
		super.onResume();
		// Registered here and unregistered in onPause, so the two calls stay paired across each
		// resume and pause.
		mainActivity.registerLayoutListener();
		// The map is fetched here rather than in onViewCreated, so a map that was not ready on the
		// first resume gets another try.
		prepareMap();
	}
	
	@Override
	public void onPause() {
		AppLog.e(getClass().getSimpleName(), "onPause()");
		super.onPause();
		mainActivity.unregisterLayoutListener();
	}
	
	private void loadRequestData() {
		try
        {
			// The progress dialog is shown before each request call; nothing in this class hides
			// it.
			mainActivity.showProgressDialog(false);
			// Sends the request's day and year. LocationApprovalDetailCallback receives this
			// fragment so it can fill the widgets through the static accessors.
			new RequestApi(mainActivity).loadRequestDetail(cmRequest.day, cmRequest.year, new LocationApprovalDetailCallback(this));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
	}
	
	public static void loadCheckInDetailsFor(FragmentRequest_LocationApproval fragment) {
		fragment.loadCheckInDetails();
	}
	private void loadCheckInDetails() {
		try
		{
			mainActivity.showProgressDialog(false);
			// Only cmRequest.year is sent, with null as the second argument, and the result goes
			// to LocationAcceptCallback.
			new RequestApi(mainActivity).acceptRequest(cmRequest.year, null, new LocationAcceptCallback(this));
	    }
	    catch (Exception e)
	    {
	       e.printStackTrace();
	    }
	}
	public static void loadFirstCheckinDateFor(FragmentRequest_LocationApproval fragment) {
		fragment.loadFirstCheckinDate();
	}
	private void loadFirstCheckinDate() {
		try
		{
			mainActivity.showProgressDialog(false);
			// Same shape as the accept call, but it calls rejectRequest and the result goes to
			// LocationRefuseCallback.
			new RequestApi(mainActivity).rejectRequest(cmRequest.year, null, new LocationRefuseCallback(this));
	    }
	    catch (Exception e)
	    {
	       e.printStackTrace();
	    }
	}

	@Override
	public void refreshData() {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Detaching the shared rootView lets a later onCreateView return it again, because a view
		// that still has a parent cannot be added to another.
		if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null)
                parent.removeView(rootView);
        }
	}

}
