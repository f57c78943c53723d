/*
 * A full-screen dialog that lets the user start or finish work at one of several places. The
 * places are listed as ShiftRecords sorted by distance from the current location. The displayed
 * mode follows status: 1 means start, 2 means finish, 999 shows the non-regular-finish panel, and
 * any other value falls back to the constructor's initialStatus. Each button uses a small listener
 * class that reads status and actionListener directly, reports to the listener and then dismisses.
 * Dismissing always asks the FragmentMypage instance to refresh. Call setWorkingInfo before
 * setItemsWithLocation, and set the items before setStatus so that an adapter gets built.
 */
package app.core;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.fragment.menu1_home.FragmentMypage;

public class WorkingStartFinishDialog extends Dialog implements ItemActionListener {
	/**
	 * Package-visible so CheckOutOfClickListener can choose between start and finish; it stays 0
	 * until setStatus is called.
	 */
	int status = 0;
	/**
	 * Null is allowed; every callback site checks for it.
	 */
	WorkingActionListener actionListener;
	
	private Context context;
	
	public View.OnClickListener rootClickListener = new RootClickListener(this);
	
	private RelativeLayout rootLayout;
	private LinearLayout contentLayout;
	private ProgressBar progressBar;    
    private ListView listView;
    private WorkingPlaceAdapter adapter;
    private TextView titleText;
    private LinearLayout startFinishLayout, yetFinishLayout;
    private ImageButtonIconText2 checkOutOfButton, checkLaterButton, overTimeButton, forgotCheckingButton, cancelButton;
    private ArrayList<ShiftRecord> items;
    private AttendPolicyResponse workingInfo;
    /**
     * Used only when status is not 1, 2 or 999, for example the initial 0 when the views are first
     * bound.
     */
    private int initialStatus;
    
    /**
     * Read only inside updateViews, so a change takes effect at the next bind or setStatus.
     */
    private boolean showForgotChecking = false; 
    
	public WorkingStartFinishDialog(Context context, int status) {
		// A translucent, title-less theme lets the root layout act as a tap-to-dismiss backdrop.
		super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.context = context;
        this.initialStatus = status;
	}
 
	public void setActionListener(WorkingActionListener actionListener){
		this.actionListener = actionListener;
	}
	
	public void setShowForgotChecking(boolean showForgotChecking){
		this.showForgotChecking = showForgotChecking;
	}
	
	public void setWorkingInfo(AttendPolicyResponse workingInfo){
		this.workingInfo = workingInfo;
	}
	
	public void refreshDistances(double latitude, double longitude){
		// With null items, only the location is stored and the adapter redrawn; existing tags and
		// order are kept.
		setItemsWithLocation(null, latitude, longitude);
	}
	
	@SuppressWarnings("unchecked")
	public void setItemsWithLocation(ArrayList<ShiftRecord> items, double latitude, double longitude){
		// The location is stored app-wide even when no items are given.
		CMApplication.getInstance().setLocation(latitude, longitude);
		if(items != null){
			this.items = items;
			for(int marker = 0 ; marker < this.items.size() ; marker++){
				// The distance is zero-padded to nine digits so the string comparison in
				// DistanceComparator matches numeric order. Example: 9 and 12 become "000000009"
				// and "000000012", where plain "9" would sort after "12". This needs workingInfo
				// to be set, since goRadius is read.
				this.items.get(marker).tag = String.format("%09d", DistanceUtil.getRoundedDistance(latitude, longitude, this.items.get(marker).extra.latitude, this.items.get(marker).extra.longitude, workingInfo.goRadius));
			}
			DistanceComparator comparator = new DistanceComparator();
			// Sorts the caller's list in place; the adapter and item positions refer to this
			// order.
			Collections.sort(this.items, comparator);
		} 
		// The adapter exists only once updateViews has built one for status 1 or 2.
		if(adapter != null) adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// The content must be set before bindViews looks up views.
		setContentView(R.layout.widget_dialog_working_start_finish);
		bindViews();
	}
	
	private void bindViews(){	
		rootLayout = (RelativeLayout) findViewById(R.id.widgetWorkingStartFinish_RelativeLayout_root);
		contentLayout = (LinearLayout) findViewById(R.id.widgetWorkingStartFinish_LinearLayout_content);
		progressBar = (ProgressBar) findViewById(R.id.widgetWorkingStartFinish_ProgressBar);
		listView = (ListView) findViewById(R.id.widgetWorkingStartFinish_ListView);
		listView.setDivider(null);
		titleText = (TextView)findViewById(R.id.widgetWorkingStartFinish_TextView_title);
		
		startFinishLayout = (LinearLayout) findViewById(R.id.widgetWorkingStartFinish_LinearLayout_startFinishWorking);
		checkOutOfButton = (ImageButtonIconText2) findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_checkOutOf);
		checkLaterButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_checkLater);
		yetFinishLayout = (LinearLayout) findViewById(R.id.widgetWorkingStartFinish_LinearLayout_yetFinish);
		overTimeButton = (ImageButtonIconText2) findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_overTime);
		forgotCheckingButton = (ImageButtonIconText2) findViewById(R.id.widgetWorkingStartFinish_ImageButtonIconText_forgotChecking);
		cancelButton = (ImageButtonIconText2) findViewById(R.id.widgetDialogCapture_ImageButtonIconText_cancel);
		
		rootLayout.setOnClickListener(rootClickListener);
		// The content area consumes its own taps, so only taps on the surrounding root dismiss the
		// dialog.
		contentLayout.setOnClickListener(new ContentClickListener(this));
		
		checkOutOfButton.setOnClickListener(new CheckOutOfClickListener(this));
		
		checkLaterButton.setOnClickListener(new CheckLaterClickListener(this));
		
		overTimeButton.setOnClickListener(new OverTimeClickListener(this));
		
		forgotCheckingButton.setOnClickListener(new ForgotCheckingClickListener(this));
		
		cancelButton.setOnClickListener(new CancelClickListener(this));   
		
		// At this point status is usually 0, so the first render goes through the initialStatus
		// fallback.
		updateViews();
	}
	
	/**
	 * updateViews touches the bound views, so this needs onCreate to have run first.
	 */
	public void setStatus(int status){
		this.status = status;
		updateViews();
	}
	
	private void updateViews(){	
		if(showForgotChecking) forgotCheckingButton.setVisibility(View.VISIBLE);
		else forgotCheckingButton.setVisibility(View.GONE);
		
		// The out-of-place button appears only when the policy's anywhere flag equals 1.
		if(workingInfo != null && workingInfo.anywhere == 1) checkOutOfButton.setVisibility(View.VISIBLE);
		else checkOutOfButton.setVisibility(View.GONE);
		
		// Each call with status 1 or 2 builds a new adapter over the current items and attaches
		// it.
		if(status == 1 || status == 2){
			startFinishLayout.setVisibility(View.VISIBLE);
		    yetFinishLayout.setVisibility(View.GONE);			
			if(status == 1){
				titleText.setText(R.string.plz_check_startWorking);
				// Only the start mode sets a title colour; the finish branch keeps whatever colour
				// the title already has.
				titleText.setTextColor(context.getResources().getColor(R.color.color_cyan));
				checkOutOfButton.setText(context.getString(R.string.startWorkingCheck_out_of_workingPlace));
				
				if(items != null){
					listView.setVisibility(View.VISIBLE);
					adapter = new WorkingPlaceAdapter(context, items, status, workingInfo, WorkingStartFinishDialog.this);
					listView.setAdapter(adapter);
				}
			}else if(status == 2){
				titleText.setText(R.string.plz_check_finishWorking);
				checkOutOfButton.setText(context.getString(R.string.finishWorkingCheck_out_of_workingPlace));
				if(items != null){
					listView.setVisibility(View.VISIBLE);
					adapter = new WorkingPlaceAdapter(context, items, status, workingInfo, WorkingStartFinishDialog.this);
					listView.setAdapter(adapter);
				}
			}			
		}else if(status == 999){
			startFinishLayout.setVisibility(View.GONE);
		    yetFinishLayout.setVisibility(View.VISIBLE);
		    titleText.setText(R.string.this_is_not_regular_finishWorkingTime);
		}else{ // 그 외의 상태에서는 처음 받은 상태(initialStatus) 적용
			// Unlike the branch above, this fallback builds no adapter, so the list stays as the
			// layout defines it.
			if(initialStatus == 1 ||
			   initialStatus == 2){
				startFinishLayout.setVisibility(View.VISIBLE);
			    yetFinishLayout.setVisibility(View.GONE);
			    if(initialStatus == 1){
			    	titleText.setText(R.string.plz_check_startWorking);
			    	titleText.setTextColor(context.getResources().getColor(R.color.color_cyan));
			    	checkOutOfButton.setText(context.getString(R.string.startWorkingCheck_out_of_workingPlace));
			    }else if(initialStatus == 2){
			    	titleText.setText(R.string.plz_check_finishWorking);
			    	checkOutOfButton.setText(context.getString(R.string.finishWorkingCheck_out_of_workingPlace));
			    }
			}else if(initialStatus == 999){
			    startFinishLayout.setVisibility(View.GONE);
			    yetFinishLayout.setVisibility(View.VISIBLE);
			    titleText.setText(R.string.this_is_not_regular_finishWorkingTime);
			}
		}
		
		// The spinner shows while status is 0 or negative, even if the fallback has already filled
		// in the panels from initialStatus.
		if(status > 0){
			progressBar.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void dismiss() {		
		super.dismiss();
		// Each button, root tap or external dismiss goes through here, so the home page data is
		// reloaded after every close.
		FragmentMypage mypage = FragmentMypage.getInstance();
		if(mypage != null) mypage.refreshData();
	}
	
	/**
	 * Orders ShiftRecords by their zero-padded distance tag; the Object parameters are cast, so
	 * only ShiftRecords may be compared.
	 */
	class DistanceComparator implements Comparator<Object> {
		
		@Override
		public int compare(Object object1, Object object2) {
			return compareDistance((ShiftRecord) object1, (ShiftRecord) object2);
		}
	 
		public int compareDistance(ShiftRecord o1, ShiftRecord o2) {
			return o1.tag.compareTo(o2.tag);
		}
	}	

	@Override
	public void onCheckInRequested(int position) {
		// The position indexes the same sorted list that was given to the adapter, so a row maps
		// to its record.
		if(actionListener != null) actionListener.onCheckIn(items.get(position));
	}
	
	@Override
	public void onCheckOutRequested(int position) {
		if(actionListener != null) actionListener.onCheckOut(items.get(position));
	}
}
