/*
 * Bug report form: the user picks one option in a radio group and types a multi-line description.
 * The header's right button turns blue and clickable only when the text is non-empty and an option
 * is checked; otherwise it is shown disabled. submit shows a progress dialog, then sends the
 * 1-based option number and the text through WorkplaceApi.sendFeedback, with BugSubmitCallback
 * receiving the result. The static refreshButtonState, submit and getters let the helper listeners
 * registered here act on the fragment. A layout listener on the main activity is registered in
 * onResume and unregistered in onPause, so the two always come as a pair.
 */
package vh.frl.checman.fragment.menu6_setting.customerService;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.AppLog;
import app.core.BugBackClick;
import app.core.BugContentWatcher;
import app.core.BugHideKeyboardClick;
import app.core.BugOptionSelectListener;
import app.core.BugSubmitCallback;
import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/*
 * 버그 신고 화면
 */
public class FragmentSettingBug extends BaseFragment {
	public static String TAG = "FragmentSettingBug"; 

	private HeaderLayout headerGroup;

	private CustomRadioGroup radioGroup;
	private DeletableEditText contentInput;
	
	/**
	 * One shared instance: initViews and updateButtonColor both attach this same listener to the
	 * right button.
	 */
	private View.OnClickListener submitClickListener = new BugBackClick(this);
	
	private Handler handler = new Handler();
	
	public static ActivityMain getMainActivity( FragmentSettingBug f ) {
		return f.mainActivity;
	}
	
	/**
	 * Static accessor for the description field, for helper classes that only hold the fragment.
	 */
	public static DeletableEditText getContentInput( FragmentSettingBug f ) {
		return f.contentInput;
	}
	
	@Override
	public boolean isSelfView() {
		return true;
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public boolean isOtherView() {
		return false;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate( R.layout.fragment_setting_bug, null );
		
		// 헤더 영역
		headerGroup = (HeaderLayout) view.findViewById( R.id.fragmentSettingBug_WriteHeaderButtonGroup );
		radioGroup = (CustomRadioGroup) view.findViewById( R.id.fragmentSettingBug_CustomRadioGroup );
		contentInput = (DeletableEditText) view.findViewById( R.id.fragmentSettingBug_EditTextDelete_content );
		
		return view;
	}
	
	
	@Override
	public void onInflate(Activity activity, AttributeSet attrs,
			Bundle savedInstanceState) {
		AppLog.e( getClass().getSimpleName(), "onInflate()" );
		super.onInflate(activity, attrs, savedInstanceState);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		AppLog.e( getClass().getSimpleName(), "onViewCreated()" );
		
		super.onViewCreated(view, savedInstanceState);
		
		// 라디오 그룹 리스너 설정
		radioGroup.setRadioGroupListener( new BugOptionSelectListener(this) );
		
		// Top-left gravity with single-line off makes the field a multi-line text area.
		contentInput.editText.setGravity( Gravity.NO_GRAVITY );
		contentInput.editText.setSingleLine( false );
		
		// 패딩값 설정
		int paddingSize = (int) getResources().getDimensionPixelSize( R.dimen.EditTextDelete_padding );
		contentInput.editText.setPadding( paddingSize, paddingSize, paddingSize, paddingSize );
		
		// 입력 변경 리스너
		BugContentWatcher lengthChecker = new BugContentWatcher( this );
		// Runs on every text change of the description field.
		contentInput.editText.addTextChangedListener( lengthChecker );
	}
	
	
	/*
	 * 헤더 버튼 활성화 여부 갱신 
	 */
	public static void refreshButtonState( FragmentSettingBug f ) {
		// Static entry point so code holding only the fragment can re-check the header button
		// state.
		f.updateButtonColor();
	}
	
	/*
	 * 헤더의 버튼 색상 갱신
	 */
	private void updateButtonColor() {
		// Example: text "crash" with no option checked gives index -1, so the button is drawn
		// disabled.
		if( isInputValid() ) {
			headerGroup.rightButton.setTextBlue(headerGroup.rightButton.getText(), submitClickListener);
		}
		else {
			headerGroup.rightButton.setTextDisabled( headerGroup.rightButton.getText() );
		}
	}
	
	/*
	 * 입력 내용의 유효성 여부 설정
	 */
	private boolean isInputValid() {
		// Empty text fails first; the radio group is only checked when text exists.
		if( contentInput.editText.getText().length() <= 0 ) {
			return false;
		}
		else {
			// A negative index means no option is selected.
			if( radioGroup.getCheckedIndex() < 0 )
				return false;
			else
				return true;
		}
	}
	
	/*
	 * 데이터 전송
	 */
	public static void submit( FragmentSettingBug f ) {
		f.doSubmit();
	}

	private void doSubmit() {
		try {
			// The progress dialog is shown before the request is built.
			mainActivity.showProgressDialog( false );
			// The radio index is 0-based, so it is shifted by one: the first option (index 0) is
			// sent as 1.
			new WorkplaceApi(mainActivity).sendFeedback(radioGroup.getCheckedIndex()+1, contentInput.editText.getText().toString(), new BugSubmitCallback(this));
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public void onResume() {
		AppLog.e( getClass().getSimpleName(), "onResume()" );
		super.onResume();
		// Paired with the unregister call in onPause.
		mainActivity.registerLayoutListener();
	}
	
	@Override
	public void onPause() {
		AppLog.e( getClass().getSimpleName(), "onPause()" );
		super.onPause();
		mainActivity.unregisterLayoutListener();
	}
	
	@Override
	public void refreshData() {
	}
	
	@Override
	public void initViews() {
		// 헤더 설정
		headerGroup.leftButton.setOnClickListener( new BugHideKeyboardClick(this) );
		// Same listener instance that updateButtonColor passes when enabling.
		headerGroup.rightButton.setOnClickListener( submitClickListener );
	}
}
