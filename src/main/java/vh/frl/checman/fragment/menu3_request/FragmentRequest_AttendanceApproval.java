/*
 * Shows one attendance request for review, loads its detail from the server, and lets the reviewer
 * approve or reject it with a written reason. setRequest must supply the record before
 * onViewCreated, which fills the photo, title, name and date from it and then starts loadDetail.
 * The radio group and the reason box each get a listener built around this fragment.
 * updateSubmitButton re-checks isValid to switch the header's right button between an active state
 * wired to submitListener and a disabled one. Static helpers give those outside listener and
 * callback objects access to private views and the approve and reject steps.
 */
package vh.frl.checman.fragment.menu3_request;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

import app.core.AppLog;
import app.core.AttendanceAcceptCallback;
import app.core.AttendanceApprovalCallback;
import app.core.AttendanceApprovalClickListener;
import app.core.AttendanceBackClickListener;
import app.core.AttendanceRefuseCallback;
import app.core.AttendanceTextWatcher;
import app.core.AttendanceToggleListener;
import app.core.CustomRadioGroup;
import app.core.DateFormatter2;
import app.core.DeletableEditText;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.LocaleTextFormatter;
import app.core.RequestApi;
import app.core.TimeRecord;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentRequest_AttendanceApproval extends BaseFragment implements ImageLoadingDefaults
{
	/**
	 * Its year value is the id sent with the detail, accept and reject calls, and its day value is
	 * also sent with the detail call.
	 */
	private TimeRecord request;

	private LinearLayout infoBox;
	
	private HeaderLayout headerButtonGroup;
	
	private CustomRadioGroup radioGroup;
	
	private ImageView faceImage;
	
	private TextView messageView;
	
	private TextView timeView;
	
	private TextView departmentView;
	
	private TextView nameView;
	
	private DeletableEditText reasonEditText;
	
	/**
	 * Must be called before the view is created, since onViewCreated reads the record once and
	 * does not read it again later.
	 */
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
		// Every view field below is assigned here, so onViewCreated and initViews must run after
		// this method.
		View view = inflater.inflate(R.layout.fragment_request_attendance_approval, null);
		
		headerButtonGroup = (HeaderLayout)view.findViewById(R.id.fragmentRequestAttendanceApproval_WriteHeaderButtonGroup);
		radioGroup = (CustomRadioGroup)view.findViewById(R.id.fragmentRequestAttendanceApproval_CustomRadioGroup);
		faceImage = (ImageView)view.findViewById(R.id.fragmentRequestAttendanceApproval_ImageView_face);
		messageView = (TextView)view.findViewById(R.id.fragmentRequestAttendanceApproval_TextView_message);
		departmentView = (TextView)view.findViewById(R.id.fragmentRequestAttendanceApproval_TextView_department);
		nameView = (TextView)view.findViewById(R.id.fragmentRequestAttendanceApproval_TextView_name);
		timeView = (TextView)view.findViewById(R.id.fragmentRequestAttendanceApproval_TextView_time);
		reasonEditText = (DeletableEditText)view.findViewById(R.id.fragmentRequestAttendanceApproval_EditTextDelete_reason);
		infoBox = (LinearLayout)view.findViewById(R.id.fragmentRequestAttendanceApproval_LinearLayout_infoBox);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) 
	{
		AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
		
		super.onViewCreated(view, savedInstanceState);
		
		radioGroup.setRadioGroupListener(new AttendanceToggleListener(this));
		
		// The reason box becomes a multi-line field with no gravity and equal padding on all four
		// sides, taken from the EditTextDelete_padding dimension.
		reasonEditText.editText.setGravity(Gravity.NO_GRAVITY);
		reasonEditText.editText.setSingleLine(false);
		int padding = getResources().getDimensionPixelSize(R.dimen.EditTextDelete_padding);
		reasonEditText.editText.setPadding(padding, padding, padding, padding);
		
		// The watcher is given this fragment rather than a view, the same pattern as the radio
		// group listener above.
		AttendanceTextWatcher textWatcher = new AttendanceTextWatcher(this);
		reasonEditText.editText.addTextChangedListener(textWatcher);
		
		String dateText = "";
		
		if(request != null)
		{
			// The record's color value is passed to the shared image loader as the source of the
			// face picture, with the shared display options.
			imageLoader.displayImage(request.color, faceImage, displayOptions, null);
			// The empty-string prefix makes a null title display as the text null instead of
			// throwing.
			messageView.setText("" + request.title);
			nameView.setText("" + LocaleTextFormatter.formatThreeParts(request.place, request.memo, request.tag));
			
			// The calendar starts at the current moment, so only the date fields are replaced and
			// the time of day stays as now; weight is the year, rank is a one-based month (rank 3
			// becomes Calendar month 2, March) and flags is the day of month.
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.YEAR, request.weight);
			calendar.set(Calendar.MONTH, request.rank - 1);
			calendar.set(Calendar.DAY_OF_MONTH, request.flags);
			
			// Copying the milliseconds into a Date gives the formatter the same instant the
			// calendar holds.
			Date date = new Date();
			date.setTime(calendar.getTimeInMillis());
		
			dateText = DateFormatter2.formatDateWithWeekdayYear(mainActivity, date);
		}
		
		// Day value 2 shows the info box and the requested-time line; any day other than 2 or 4
		// leaves the info box and the time text as the layout sets them.
		if(request != null && request.day == 2)
		{
			infoBox.setVisibility(View.VISIBLE);
			if(request != null)
			{
				timeView.setText(String.format(getString(R.string.requested_authority_time), dateText));
			}
		}
		else if(request != null && request.day == 4)
		{
			// Day value 4 hides the info box and the submit button, and hour picks the accepted
			// message, the rejected message or an empty line.
			infoBox.setVisibility(View.GONE);
			headerButtonGroup.rightButton.setVisibility(View.INVISIBLE);
			if(request != null)
			{
				if(request.hour == 1) // accepted
				{
					timeView.setText(String.format(getString(R.string.requestType4_accepted_message), dateText));
				}
				else if(request.hour == 2) // rejected
				{
					timeView.setText(String.format(getString(R.string.requestType4_rejected_message), dateText));
				}
				else
				{
					timeView.setText("");
				}
			}
		}
		
		// Runs whether or not a request was set; with none, reading its day throws inside
		// loadDetail's try and only a stack trace is printed.
		loadDetail();
	}

	public static void updateSubmitButton(FragmentRequest_AttendanceApproval instance)
	{
		instance.updateSubmitButton();
	}
	
	/**
	 * When the inputs are valid the button gets blue text and submitListener again; otherwise its
	 * text is shown disabled. The label keeps its current wording in both cases.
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
	
	/**
	 * Created with the object, before any view exists, so initViews and updateSubmitButton share
	 * this one instance.
	 */
	private View.OnClickListener submitListener = new AttendanceApprovalClickListener(this);
	
	// an option must be chosen and a reason entered
	private boolean isValid()
	{
		if(radioGroup.getCheckedIndex() < 0)
		{
			return false;
		}
		
		// Any non-empty text counts, even spaces only; an empty box fails even with an option
		// checked.
		if(reasonEditText.editText.getText().length() > 0)
		{
			return true;
		}
		
		return false;
	}
	
	@Override
	public void refreshData() 
	{
		
	}
	
	@Override
	public void initViews() {
		// The right button starts wired to submitListener here, before any validation has run.
		headerButtonGroup.leftButton.setOnClickListener(new AttendanceBackClickListener(this));
		headerButtonGroup.rightButton.setOnClickListener(submitListener);
	}
	
	@Override
	public void onResume() 
	{
		AppLog.e(this.getClass().getSimpleName(), "onResume()");
		
		super.onResume();
		
		// Registered on resume and removed on pause, so the activity's layout listener is active
		// only while this screen is resumed.
		mainActivity.registerLayoutListener();
	}
	
	@Override
	public void onPause() 
	{
		AppLog.e(this.getClass().getSimpleName(), "onPause()");
		
		super.onPause();
		
		mainActivity.unregisterLayoutListener();
	}
	
	private void loadDetail()
	{
		try
		{
			// The day value and the request id (year) are both sent, and the callback is given
			// this fragment.
			new RequestApi(mainActivity).loadRequestDetail(request.day, request.year, new AttendanceApprovalCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void approve(FragmentRequest_AttendanceApproval instance)
	{
		instance.sendApproval();
	}
	
	private void sendApproval()
	{
		try
		{
			// The progress dialog is shown before the request is built and sent.
			mainActivity.showProgressDialog(false);
			
			RequestApi api = new RequestApi(mainActivity);
			
			// The reason is sent exactly as typed, with no trimming.
			String reason = reasonEditText.editText.getText().toString();

			api.acceptRequest(request.year, reason, new AttendanceAcceptCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	public static void reject(FragmentRequest_AttendanceApproval instance)
	{
		instance.sendRejection();
	}
	
	private void sendRejection()
	{
		try
		{
			mainActivity.showProgressDialog(false);
			
			RequestApi api = new RequestApi(mainActivity);
			
			String reason = reasonEditText.editText.getText().toString();

			// Same steps as sendApproval, but with the reject call and AttendanceRefuseCallback.
			api.rejectRequest(request.year, reason, new AttendanceRefuseCallback(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * These static getters give the activity and the live views, not copies, to any code that
	 * holds a fragment reference.
	 */
	public static ActivityMain getMainActivity(FragmentRequest_AttendanceApproval instance)
	{
		return instance.mainActivity;
	}
	
	public static CustomRadioGroup getRadioGroup(FragmentRequest_AttendanceApproval instance)
	{
		return instance.radioGroup;
	}
	
	public static TextView getDepartmentView(FragmentRequest_AttendanceApproval instance)
	{
		return instance.departmentView;
	}
	
	public static DeletableEditText getReasonEditText(FragmentRequest_AttendanceApproval instance)
	{
		return instance.reasonEditText;
	}
	
	/**
	 * Returned by getFragmentName.
	 */
	public static String TAG = "FragmentRequest_AttendanceApproval";
	
}
