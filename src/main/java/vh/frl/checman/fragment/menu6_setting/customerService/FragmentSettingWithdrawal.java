/*
 * Member withdrawal form: the user picks a reason option and may type a free-text reason. The
 * header's right button turns red and clickable when the input is valid. Any checked option is
 * enough except option 4 (index 3), which also needs non-empty text. submit shows a progress
 * dialog and calls WorkplaceApi.quitService with the 1-based option and the typed text, but the
 * text is only sent for option 4 and null otherwise; WithdrawalCallback receives the result.
 * Static accessors and refreshButtonState let helper listeners act on the fragment. onResume
 * registers the activity's layout listener and onPause unregisters it.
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
import app.core.CustomRadioGroup;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.WithdrawalBackClick;
import app.core.WithdrawalCallback;
import app.core.WithdrawalClick;
import app.core.WithdrawalOptionListener;
import app.core.WithdrawalReasonWatcher;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/*
 * 회원 탈퇴 화면
 */
public class FragmentSettingWithdrawal extends BaseFragment {
	public static String TAG = "FragmentSettingWithdrawal"; 

	private HeaderLayout headerGroup;

	private CustomRadioGroup radioGroup;
	private DeletableEditText reasonInput;
	
	/**
	 * Single instance shared by initViews and updateButtonColor, so the right button always
	 * carries the same handler.
	 */
	private View.OnClickListener submitClickListener = new WithdrawalClick(this);
	
	private Handler handler = new Handler();
	
	public static ActivityMain getMainActivity( FragmentSettingWithdrawal f ) {
		return f.mainActivity;
	}
	
	/**
	 * Static accessor for the reason field, for helper classes that only hold the fragment.
	 */
	public static DeletableEditText getReasonInput( FragmentSettingWithdrawal f ) {
		return f.reasonInput;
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
		View view = inflater.inflate( R.layout.fragment_setting_withdrawal, null );
		
		// 헤더 영역
		headerGroup = (HeaderLayout) view.findViewById( R.id.fragmentSettingWithdrawal_WriteHeaderButtonGroup );
		radioGroup = (CustomRadioGroup) view.findViewById( R.id.fragmentSettingWithdrawal_CustomRadioGroup );
		reasonInput = (DeletableEditText) view.findViewById( R.id.fragmentSettingWithdrawal_EditTextDelete_reason );
		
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
		radioGroup.setRadioGroupListener( new WithdrawalOptionListener(this) );
		
		// No gravity and multi-line make the reason field behave as a text area.
		reasonInput.editText.setGravity( Gravity.NO_GRAVITY );
		reasonInput.editText.setSingleLine( false );
		
		// 패딩값 설정
		int paddingSize = (int) getResources().getDimensionPixelSize( R.dimen.EditTextDelete_padding );
		reasonInput.editText.setPadding( paddingSize, paddingSize, paddingSize, paddingSize );
		
		// 입력 변경 리스너
		WithdrawalReasonWatcher lengthChecker = new WithdrawalReasonWatcher( this );
		// Fires on every edit of the reason text.
		reasonInput.editText.addTextChangedListener( lengthChecker );
	}
	
	
	/*
	 * 헤더 버튼 활성화 여부 갱신 
	 */
	public static void refreshButtonState( FragmentSettingWithdrawal f ) {
		// Static entry point for re-checking the header button from code holding only the
		// fragment.
		f.updateButtonColor();
	}
	
	/*
	 * 헤더의 버튼 색상 갱신
	 */
	private void updateButtonColor() {
		if( isInputValid() ) {
			headerGroup.rightButton.setTextRed(headerGroup.rightButton.getText(), submitClickListener);
		}
		else {
			headerGroup.rightButton.setTextDisabled( headerGroup.rightButton.getText() );
		}
	}
	
	/*
	 * 입력 내용의 유효성 여부 설정
	 * - 선택한 라디오버튼의 종류에 따라 사유입력 항목이 반드시 필요한 상황이 있다
	 */
	private boolean isInputValid() {
		// Converted to the 1-based numbering used by the server call: the fourth option, index 3,
		// becomes 4; no selection, -1, becomes 0.
		int checkedRadioButtonIndex = radioGroup.getCheckedIndex()+1;
		
		// Only option 4 needs typed text. Example: option 4 with empty text is invalid, while
		// option 2 with empty text passes this step.
		if( checkedRadioButtonIndex == 4 ) {
			if( reasonInput.editText.getText().length() <= 0 )
				return false;
		}
		
		// A no-selection case (index -1, shifted to 0) skips the check above and is rejected here.
		if( radioGroup.getCheckedIndex() < 0 )
			return false;
		else
			return true;
	}
	
	@Override
	public void onResume() {
		AppLog.e( getClass().getSimpleName(), "onResume()" );
		super.onResume();
		mainActivity.registerLayoutListener();
	}
	
	@Override
	public void onPause() {
		AppLog.e( getClass().getSimpleName(), "onPause()" );
		super.onPause();
		mainActivity.unregisterLayoutListener();
	}
	
	
	
	/*
	 * 데이터 전송
	 */
	public static void submit( FragmentSettingWithdrawal f ) {
		f.doSubmit();
	}

	private void doSubmit() {
		try {
			// Progress dialog shown before the request is built.
			mainActivity.showProgressDialog( false );
			
			WorkplaceApi wapi = new WorkplaceApi( mainActivity );
			// Stays null for every option but 4, so any text typed under another option is not
			// sent.
			String reason = null;
			if( radioGroup.getCheckedIndex()+1 == 4 )
				reason = reasonInput.editText.getText().toString();
				
			// Same 1-based option number that isInputValid checks.
			wapi.quitService( radioGroup.getCheckedIndex()+1, reason, new WithdrawalCallback( this ) );
		}
		catch( Exception e ) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void refreshData() {
	}
	
	@Override
	public void initViews() {
		// 헤더 설정
		headerGroup.leftButton.setOnClickListener( new WithdrawalBackClick(this) );
		// Same listener that updateButtonColor passes when it enables the button.
		headerGroup.rightButton.setOnClickListener( submitClickListener );
	}
}
