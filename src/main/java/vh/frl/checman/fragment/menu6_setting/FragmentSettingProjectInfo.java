/*
 * Shows a form where the user edits a company name, picks a category and, when the user's flags
 * count as almost complete, sets a company image, with a confirm button in the header. The
 * listener, text watcher, callback and save-thread classes are each built with this fragment. The
 * static accessors give those classes the fragment's private views and fields, such as the pending
 * image path and the save-requested flag. The confirm button starts disabled in initViews. It
 * turns active through enableConfirmButton, or after a category result when canSubmitInfo passes.
 * Saving shows a progress dialog first and then starts ProjectInfoSaveThread.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.HashMap;

import app.core.AlertToast;
import app.core.SpanColorizer;
import app.core.Category;
import app.core.CurrentUser;
import app.core.DeletableEditText;
import app.core.DepartmentNameWatcher;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.LocalizedNode;
import app.core.AppLog;
import app.core.ProgressLevels;
import app.core.ProjectInfoBackClickListener;
import app.core.ProjectInfoCategoryClickListener;
import app.core.ProjectInfoClickListener;
import app.core.ProjectInfoIconClickListener;
import app.core.ProjectInfoImageCallback;
import app.core.ProjectInfoSaveThread;
import app.core.ResultCallback;
import app.core.UserSession;
import app.core.SpinnerField;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSettingProjectInfo extends BaseFragment implements ImageLoadingDefaults {
	//	태그
	public static String TAG = "FragmentSettingMyInfo";
	private HeaderLayout 	headerButtons;
	private RelativeLayout 	companyImageBox;
	private ImageView 		companyImage;
	private SpinnerField 	categorySpinner;
	/**
	 * Starts as a blank node rather than null, so canSubmitInfo's null check passes before any
	 * category has been picked.
	 */
	private LocalizedNode	category = new LocalizedNode();
	private DeletableEditText		departmentNameEdit;
	
	/**
	 * Together with categoryId and categoryLevel, this is filled only by canSubmitInfo. Each call
	 * resets all three to "" and -1 and sets them only when the form is complete.
	 */
	private String			departmentName = "";
	private int				categoryId = -1;
	private int				categoryLevel = -1;
	/**
	 * Stays null until setPendingImagePath is called; the shown code reads it only through
	 * getPendingImagePath.
	 */
	private String			pendingImagePath = null;
	/**
	 * Built in the field initializer with this fragment, so it exists before any view does; other
	 * classes reach it through getTextChangeListener.
	 */
	private ResultCallback	textChangeListener = new ProjectInfoImageCallback(this);
	private boolean 		uploading = false;
	/**
	 * Changed only through setSaveRequested and read through isSaveRequested.
	 */
	private boolean 		saveRequested = false;
	
	/**
	 * Each static accessor takes the fragment instance and returns or sets one private field, so
	 * classes built with this fragment can reach its state.
	 */
	public static Handler getHandler(FragmentSettingProjectInfo info)
	{
		return info.handler;
	}
	
	public static ActivityMain getMainActivity(FragmentSettingProjectInfo info)
	{
		return info.mainActivity;
	}
	
	public static DeletableEditText getDepartmentNameEdit(FragmentSettingProjectInfo info)
	{
		return info.departmentNameEdit;
	}
	
	public static ImageView getCompanyImage(FragmentSettingProjectInfo info)
	{
		return info.companyImage;
	}
	
	@Override
	public void initViews()
	{
		headerButtons.leftButton.setOnClickListener(new ProjectInfoBackClickListener(this));
		// The right button keeps its label but starts disabled; it is enabled later by
		// showConfirmButton or updateConfirmButton.
		headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText().toString());
	}
	
	public static boolean checkCompanyName(FragmentSettingProjectInfo info)
	{
		return info.isCompanyNameValid();
	}

	//	기업명 검사
	private boolean isCompanyNameValid()
	{
		// Only an exactly empty name fails, so a name made of spaces passes. On failure the error
		// toast is shown before false is returned.
		if ( departmentNameEdit.editText.getText().toString().equals("") )
		{
			AlertToast.showErrorLong(mainActivity, getString(R.string.no_company_name));
			return false;
		}
		return true;
	}
	
	public static void enableConfirmButton(FragmentSettingProjectInfo info)
	{
		info.showConfirmButton();
	}
	
	//	등록단추 현시
	private void showConfirmButton()
	{
		// Unlike updateConfirmButton, this turns the button active without checking canSubmitInfo.
		headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), confirmClickListener);
	}
	
	@Override
	public boolean isSelfView()
	{
		return false;
	}
	
	@Override
	public String getFragmentName()
	{
		return TAG;
	}
	
	@Override
	public boolean isOtherView()
	{
		return true;
	}
	
	public static LocalizedNode getCategory(FragmentSettingProjectInfo info)
	{
		return info.category;
	}

	@Override
	public void onActivityResult(final int requestCode, int resultCode, Intent intent)
	{	
		// Only request code 1212 is handled; any other code falls through with no effect.
		switch (requestCode)
		{
		case 1212:
			try
			{
				// A null intent (picker cancelled) keeps the current category. Missing extras or a
				// wrong type land in the catch. The catch resets category to a blank one but leaves
				// the spinner text as it was.
				if (intent == null)
					break;
				// If the extras lack "CATEGORY", the cast gives null and the next line throws,
				// which lands in the catch below.
				category = (LocalizedNode) (intent.getExtras().getSerializable("CATEGORY"));
				categorySpinner.setSpinnerData(category.getLocalizedName());
			}
			catch (Exception e)
			{
				category = new LocalizedNode();
			}
			// Runs after both the success path and the catch, so the button reflects either the
			// picked category or the reset blank one.
			updateConfirmButton();
			break;
		}
	}
	
	//	업체등록단추 갱신
	private void updateConfirmButton()
	{
		// canSubmitInfo has side effects: besides deciding the button state, it refreshes
		// departmentName, categoryId and categoryLevel.
		if (canSubmitInfo())
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), confirmClickListener);
		else
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
	}
	
	private boolean canSubmitInfo()
	{
		// Resetting first means a failed check leaves "" and -1 rather than values from an earlier
		// call. For example, name "Acme" with a category of id 5 and level 2 gives "Acme", 5 and
		// 2; clearing the name then gives "", -1 and -1.
		departmentName = "";
		categoryId = -1;
		categoryLevel = -1;	
		//	기업명이 없거나
		if ( departmentNameEdit.editText.getText().length() <= 0 )
			return false;
		//	업체분류가 없다면 
		if ( categorySpinner.getSelectedText() == null || categorySpinner.getSelectedText().length() <= 0 ||
				category == null )
			return false;
		else
		{
			departmentName = departmentNameEdit.editText.getText().toString();
			categoryId = category.id;
			categoryLevel = category.level;		
			return true;
		}
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Inflated with a null parent, so layout parameters on the layout's root are not applied
		// against the container.
		View 	view = inflater.inflate(R.layout.fragment_setting_projectinfo, null);	
		headerButtons 	= ((HeaderLayout) view.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup));
		
		
		departmentNameEdit = (DeletableEditText) view.findViewById(R.id.fragmentSettingMyInfo_EditTextDelete_departmentName);
		categorySpinner = (SpinnerField) view.findViewById(R.id.fragmentSettingMyInfo_CustomSpinner_category);
		companyImageBox = (RelativeLayout) view.findViewById(R.id.fragmentSettingMyInfo_RelativeLayout_companyImageBox);
		companyImage = (ImageView) view.findViewById(R.id.fragmentSettingMyInfo_ImageView_companyImage);
		
		return view;	
	}
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onInflate()");
		super.onInflate(activity, attrs, savedInstanceState);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		AppLog.e(getClass().getSimpleName(), "onViewCreated()");
		super.onViewCreated(view, savedInstanceState);	
		// Taps on the image are handled by ProjectInfoIconClickListener, which is given this
		// fragment.
		companyImage.setOnClickListener(new ProjectInfoIconClickListener(this));
		// Prefills the name from the current user's title3. The "" + turns it into a string.
		departmentNameEdit.editText.setText("" + UserSession.getCurrentUser(mainActivity).title3);
	
		// The watcher is added after the prefill above, so setting the initial text does not
		// trigger it.
		DepartmentNameWatcher tbw =	new DepartmentNameWatcher(this);
		departmentNameEdit.editText.addTextChangedListener(tbw);
		
		HashMap map = CMApplication.getInstance().getKeyedItems();
		
		// depth and index come from the current user and choose the key used in the lookup below.
		int depth = UserSession.getCurrentUser(mainActivity).categoryDepth;
		int index = UserSession.getCurrentUser(mainActivity).categoryIdx;
		
		Log.d("aaa", "idx:" + index);
		Log.d("aaa", "depth:" + depth);
		//	업종 현시
		// The keyed map uses "a,b" string keys. With depth 1 the index goes first: index 3 gives
		// "3,0". Any other depth puts it second: "0,3". Categories not loaded yet, or an unknown
		// key, leave the spinner empty.
		Category value = map == null ? null : (Category) map.get(depth == 1 ? index + ",0" : "0," + index);
		String textToDisplay = value == null ? "" : value.getLocalizedName();
		
		categorySpinner.header.setText("" + getResources().getString(R.string.category));
		categorySpinner.setSpinnerData(textToDisplay);
		categorySpinner.setOnClickListener(new ProjectInfoCategoryClickListener(this));
		
		// The image box is shown only when ProgressLevels.isAlmostComplete accepts the user's
		// flags; otherwise it is GONE and takes no space.
		if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(mainActivity).flags))  		
			companyImageBox.setVisibility(View.VISIBLE);
		else
			companyImageBox.setVisibility(View.GONE);
		
		CurrentUser currentUser = UserSession.getCurrentUser(mainActivity);
		
		if (!SpanColorizer.isNullOrEmptyString(currentUser.ciImage))
		{
			// A stored image is loaded from ciImage. The background is cleared so the placeholder
			// icon does not show behind it.
			imageLoader.displayImage(currentUser.ciImage, companyImage, displayOptions, null);
			companyImage.setBackgroundResource(0);
		}
		else
			companyImage.setBackgroundResource(R.drawable.icon_join_ci);
	}
	
	public static void setPendingImagePath(FragmentSettingProjectInfo info, String path)
	{
		info.pendingImagePath = path;
	}
	
	public static String getPendingImagePath(FragmentSettingProjectInfo info)
	{
		return info.pendingImagePath;
	}
	
	public static ResultCallback getTextChangeListener(FragmentSettingProjectInfo info)
	{
		return info.textChangeListener;
	}
	
	@Override
	public void onResume()
	{
		AppLog.e(getClass().getSimpleName(), "onResume()");	
		super.onResume();	
		// Registered here and unregistered in onPause, so the listener is active only while this
		// fragment is resumed.
		mainActivity.registerLayoutListener();
	}

	@Override
	public void onPause()
	{
		AppLog.e(getClass().getSimpleName(), "onPause()");
		super.onPause();
		mainActivity.unregisterLayoutListener();
	}
	
	/**
	 * Nothing is reloaded here; the form is filled once in onViewCreated.
	 */
	@Override
	public void refreshData()
	{
	}	

	@Override
	public void onStop()
	{
		AppLog.e(getClass().getSimpleName(), "onStop()");
		super.onStop();
	}
	
	public static void setSaveRequested(FragmentSettingProjectInfo info, boolean requested)
	{
		info.saveRequested = requested;
	}
	
	public static boolean isSaveRequested(FragmentSettingProjectInfo info)
	{
		return info.saveRequested;
	}
	
	public static void startSaving(FragmentSettingProjectInfo info)
	{
		info.saveProjectInfo();
	}
	
	private void saveProjectInfo()
	{
		// The dialog is shown on the calling thread before the background save thread starts.
		mainActivity.showProgressDialog(false);
		new ProjectInfoSaveThread(this).start();
	}

	/**
	 * Initialized when the fragment is created, so the confirm handlers can pass it before the
	 * views exist.
	 */
	private View.OnClickListener confirmClickListener = new ProjectInfoClickListener(this);
}
