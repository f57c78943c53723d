/*
 * Shows a request to join as an employee, loads its detail, and lets the reviewer approve or
 * reject it by picking an option, with no reason text. setRequest must supply the record before
 * onViewCreated. That method fills the photo, department, name and a relative request time, hides
 * the submit button when the record's day is 4, and starts loadDetail. updateSubmitButton enables
 * the header's right button with submitListener only once an option is checked. Static helpers
 * give private views and the activity to the outside listener and callback objects built around
 * this fragment.
 */
package vh.frl.checman.fragment.menu3_request;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.CustomRadioGroup;
import app.core.DateFormatter2;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.JoiningEmployeeAcceptCallback;
import app.core.JoiningEmployeeBackClickListener;
import app.core.JoiningEmployeeDetailCallback;
import app.core.JoiningEmployeePageListener;
import app.core.JoiningEmployeeRefuseCallback;
import app.core.JoiningEmployeeStatusClickListener;
import app.core.LocaleTextFormatter;
import app.core.RequestApi;
import app.core.TimeRecord;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentRequest_JoiningEmployeeApproval extends BaseFragment implements ImageLoadingDefaults
{
	/**
	 * Its year value is the id sent with the detail, accept and reject calls, and its day value is
	 * also sent with the detail call.
	 */
	private TimeRecord request;

	private HeaderLayout headerButtonGroup;

	private CustomRadioGroup radioGroup;

	private ImageView faceImage;

	private TextView departmentView;

	private TextView nameView;

	private TextView contactView;
	
	private TextView timeView;
	
	public void setRequest(TimeRecord request)
	{
		this.request = request;
	}
	
	@Override
	public boolean isSelfView()
	{
		return true;
	}
	
	@Override
	public String getFragmentName()
	{
		return TAG;
	}
	
	@Override
	public boolean isOtherView()
	{
		return false;
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Every field below must be assigned here before onViewCreated and initViews use them.
		View view = inflater.inflate(R.layout.fragment_request_employee_registering, null);
		headerButtonGroup = (HeaderLayout)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_WriteHeaderButtonGroup); 
		radioGroup = (CustomRadioGroup)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_CustomRadioGroup);
		faceImage = (ImageView)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_ImageView_face);
		departmentView = (TextView)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_TextView_department);
		nameView = (TextView)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_TextView_name);
		contactView = (TextView)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_TextView_contact);
		timeView = (TextView)view.findViewById(R.id.fragmentRequestingEmployeeRegistering_TextView_time);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
		
		super.onViewCreated(view, savedInstanceState);
		
		radioGroup.setRadioGroupListener(new JoiningEmployeePageListener(this));
		
		if(request != null)
		{
			imageLoader.displayImage(request.color, faceImage, displayOptions, null);
			// The department line shows only the tag value, while the name line combines place,
			// memo and tag.
			departmentView.setText("" + request.tag);
			nameView.setText(LocaleTextFormatter.formatThreeParts(request.place, request.memo, request.tag));
			// subtitle is parsed as a date, turned into a relative phrase, and then placed into
			// the requested_time string.
			String time = SpanColorizer.getRelativeTime(mainActivity, DateFormatter2.parseDate(request.subtitle));
			timeView.setText(String.format(getString(R.string.requested_time), time));
		}
		
		// Any day other than 4 leaves the right button as the layout sets it.
		if(request != null && request.day == 4)
		{
			headerButtonGroup.rightButton.setVisibility(View.INVISIBLE);
		}
		
		// Runs even when no request was set; then reading its day throws inside loadDetail's try
		// and only a stack trace is printed.
		loadDetail();
	}

	public static void updateSubmitButton(FragmentRequest_JoiningEmployeeApproval instance)
	{
		instance.updateSubmitButton();
	}
	
	/**
	 * Reached through the static wrapper. A checked option gives blue text with submitListener;
	 * otherwise the same label is shown disabled.
	 */
	private void updateSubmitButton()
	{
		if(this.isValid())
		{
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitListener);
		}
		else
		{
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}
	
	private View.OnClickListener submitListener = new JoiningEmployeeStatusClickListener(this);
	
	/**
	 * Unlike the attendance screen, no text is needed; a negative checked index fails.
	 */
	private boolean isValid()
	{
		if(radioGroup.getCheckedIndex() < 0)
		{
			return false;
		}
		return true;
	}
	
	@Override
	public void refreshData() 
	{
		
	}
	
	@Override
	public void initViews() {
		// Needs headerButtonGroup from onCreateView. The right button starts wired to
		// submitListener here, before any validation has run.
		headerButtonGroup.leftButton.setOnClickListener(new JoiningEmployeeBackClickListener(this));
		headerButtonGroup.rightButton.setOnClickListener(submitListener);
	}
	
	private void loadDetail()
	{
		try
		{
			new RequestApi(mainActivity).loadRequestDetail(request.day, request.year, new JoiningEmployeeDetailCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void approve(FragmentRequest_JoiningEmployeeApproval instance)
	{
		instance.sendApproval();
	}
	
	private void sendApproval()
	{
		try
		{
			mainActivity.showProgressDialog(false);
			
			// A null reason is passed because this screen has no reason field; the progress dialog
			// is shown before the call.
			new RequestApi(mainActivity).acceptRequest(request.year, null, new JoiningEmployeeAcceptCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void reject(FragmentRequest_JoiningEmployeeApproval instance)
	{
		instance.sendRejection();
	}
	
	private void sendRejection()
	{
		try
		{
			mainActivity.showProgressDialog(false);
			
			// Same steps as sendApproval, but with the reject call and
			// JoiningEmployeeRefuseCallback.
			new RequestApi(mainActivity).rejectRequest(request.year, null, new JoiningEmployeeRefuseCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Static getters give out the activity and live views, including contactView, which this class
	 * never fills itself.
	 */
	public static ActivityMain getMainActivity(FragmentRequest_JoiningEmployeeApproval instance)
	{
		return instance.mainActivity;
	}
	
	public static CustomRadioGroup getRadioGroup(FragmentRequest_JoiningEmployeeApproval instance)
	{
		return instance.radioGroup;
	}
	
	public static TextView getDepartmentView(FragmentRequest_JoiningEmployeeApproval instance)
	{
		return instance.departmentView;
	}
	
	public static TextView getContactView(FragmentRequest_JoiningEmployeeApproval instance)
	{
		return instance.contactView;
	}
	
	/**
	 * Returned by getFragmentName.
	 */
	public static String TAG = "FragmentRequest_JoiningEmployeeApproval";

}
