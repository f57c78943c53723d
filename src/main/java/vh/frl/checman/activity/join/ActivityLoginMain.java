/*
 * Login screen that collects an id and password, enables the header's right button only while both
 * are filled, and sends the login request through ServerApi with a LoginResponseHandler. Code
 * outside the class reaches the private fields and methods through the static get... and ...Of
 * methods, each of which takes the activity as its argument. In debug builds the header's left
 * button switches between servers, and a test-account button opens a dialog of preset ids.
 * openMainScreen starts ActivityMain and then finishes this activity.
 */
package vh.frl.checman.activity.join;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.AccountSelectListener;
import app.core.CheckmanCodeClickListener;
import app.core.CmProgressDialog;
import app.core.DeletableEditText;
import app.core.FindPwClickListener;
import app.core.HeaderClickListener;
import app.core.HeaderLayout;
import app.core.ImageTextCheckBox;
import app.core.JoinClickListener;
import app.core.LoginEditorActionListener;
import app.core.LoginResponseHandler;
import app.core.LoginRootClickListener;
import app.core.LoginTextWatcher;
import app.core.ServerApi;
import app.core.ServerLabelBlueListener;
import app.core.ServerLabelRedListener;
import app.core.ApiEndpoints;
import app.core.TestAccountClickListener;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class ActivityLoginMain extends Activity {

	public final String tag = "ActivityLoginMain";

	private HeaderLayout headerButtons;
	/**
	 * Created at construction, so the same listener instance is attached again each time
	 * refreshLoginButton re-enables the right button.
	 */
	private View.OnClickListener headerClickListener = new HeaderClickListener(this);

	private ImageTextCheckBox autoLoginCheck;
	private DeletableEditText idInput;
	private DeletableEditText pwInput;
	private View.OnClickListener joinClickListener = new JoinClickListener(this);

	private CmProgressDialog progressDialog;

	
	
	/**
	 * Static accessors let outside code read the private views and dialog; they return null if
	 * called before onCreate has assigned them.
	 */
	public static ImageTextCheckBox getAutoLoginCheck(ActivityLoginMain activity) {
		return activity.autoLoginCheck;
	}

	public static DeletableEditText getIdInput(ActivityLoginMain activity) {
		return activity.idInput;
	}

	public static DeletableEditText getPwInput(ActivityLoginMain activity) {
		return activity.pwInput;
	}

	public static CmProgressDialog getProgressDialog(ActivityLoginMain activity) {
		return activity.progressDialog;
	}

	/**
	 * Only in debug builds: the left header button is labelled for switching to the other server.
	 * It is blue with ServerLabelBlueListener while ApiEndpoints reports the real server, and red
	 * with ServerLabelRedListener otherwise. In release builds the button is left as the layout
	 * defines it.
	 */
	private void updateServerLabel() {
		if (AppLog.debugEnabled) {
			ApiEndpoints urls = new ApiEndpoints(this);
			if (urls.isRealServer()) {
				headerButtons.leftButton.setTextBlue("test서버로", new ServerLabelBlueListener(this));
			} else {
				headerButtons.leftButton.setTextRed("실서버로", new ServerLabelRedListener(this));
 			}
		}
	}
	
	public static void updateServerLabelOf(ActivityLoginMain activity) {
		activity.updateServerLabel();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE); 

		setContentView(R.layout.activity_login_main);

		CMApplication.getInstance().registerGcm(this);

		CMApplication.getInstance().clearItems();

		// 화면의 버튼들
		headerButtons = (HeaderLayout) findViewById(R.id.activityLoginMain_WriteHeaderButtonGroup);
		// Must come after the headerButtons lookup, since updateServerLabel dereferences
		// headerButtons.leftButton.
		updateServerLabel();
		headerButtons.rightButton.setOnClickListener(headerClickListener);

		///////////////////////////////////////////////////////////////////////////////////////////////////////////

		// 입력창들
		LoginTextWatcher listener = new LoginTextWatcher(this);

		// 다이얼로그
		progressDialog = new CmProgressDialog(this);

		// 자동로그인
		autoLoginCheck = (ImageTextCheckBox) findViewById(R.id.activityLoginMain_CheckBoxImageText_autoLogin);

		// 유저정보 입력 
		idInput = (DeletableEditText) findViewById(R.id.activityLoginMain_EditTextDelete_ID);
		pwInput = (DeletableEditText) findViewById(R.id.activityLoginMain_EditTextDelete_PW);
	
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses idInput's window token, so it has to run after idInput is found; flag 0 asks for no
		// special hide conditions.
		imm.hideSoftInputFromWindow(idInput.editText.getWindowToken(), 0);
				
		idInput.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

		// One watcher instance is shared by both fields, so a change in either one reaches the
		// same handler.
		idInput.editText.addTextChangedListener(listener);
		pwInput.editText.addTextChangedListener(listener);
		
		pwInput.editText.setOnEditorActionListener(new LoginEditorActionListener(this));
		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////

		findViewById(R.id.activityLoginMain_LinearLayout_root).setOnClickListener(new LoginRootClickListener(this));

		
		///////////////////////////////////////////////////////////////////////////////////////////////////////////
		
		// 비밀번호 찾기 
		findViewById(R.id.activityLoginMain_ImageButtonIconText_findPW).setOnClickListener(new FindPwClickListener(this));
		
		// 회원가입 버튼들
		findViewById(R.id.activityLoginMain_ImageButtonIconText_firstTime).setOnClickListener(joinClickListener);
		findViewById(R.id.activityLoginMain_ImageButtonIconText_join).setOnClickListener(joinClickListener);
		// 체크맨 코드 버튼 
		findViewById(R.id.activityLoginMain_ImageButtonIconText_checmanCode).setOnClickListener(new CheckmanCodeClickListener(this));
		
		//------------------------------------------------------------------------------------------------------------------------

		// # 로그인 편의 기능 제공 
		final ArrayList<String> emails = new ArrayList<String>();
		AlertDialog.Builder dlg = new AlertDialog.Builder(this);
			
		// Each entry must be "id,password". The loop below splits on the first comma.
		// The password part is left empty here and must be typed in by hand.
		emails.add("tester01@mail.example,"); 		
		emails.add("tester02@mail.example,"); 		
		emails.add("9@company.example,");
		emails.add("tester04@mail.example,");
		emails.add("tester05@mail.example,");
		emails.add("tester02@mail.example,"); 		
		emails.add("2@company.example,");
		emails.add("tester06@mail.example,");
		emails.add("tester07@partner.example,");
		emails.add("tester08@partner.example,");
		emails.add("dev4@company.example,");
		emails.add("dev5@company.example,");
		emails.add("css@company.example,");
		emails.add("cia@company.example,");
		emails.add("tester06@mail.example,");
		emails.add("tester07@partner.example,");
		emails.add("tester08@partner.example,");
		emails.add("tester07@partner.example,");
		emails.add("1@company.example,");
		emails.add("dev@company.example,");
		emails.add("cs@company.example,");
		emails.add("tester09@mail.example,");
		emails.add("p@p.example,");
		emails.add("kk@kk.example,");

		
		String emailArray[] = new String[emails.size()];
		for(int index = 0; index < emails.size() ; index++)
		{
			String email = emails.get(index);
			int idx = email.indexOf(",");
			emailArray[index] = email.substring(0, idx);
		}
		
		
		dlg.setTitle("로그인 사용자 선택");

		// 목록 클릭시 설정
		dlg.setSingleChoiceItems(emailArray, -1, new AccountSelectListener(this, emails));

		final AlertDialog alertDialog = dlg.create();
		
		
		// The test-account button is visible only in debug builds; its listener below is attached
		// either way, but a GONE view cannot be tapped.
		if(AppLog.debugEnabled)
		{
			findViewById(R.id.activityLoginMain_Button_testAccount).setVisibility(View.VISIBLE);
		}
		else
		{
			findViewById(R.id.activityLoginMain_Button_testAccount).setVisibility(View.GONE);		
		}			

		// 버튼 클릭 설정 
		findViewById(R.id.activityLoginMain_Button_testAccount).setOnClickListener(new TestAccountClickListener(this, alertDialog));
				
		
	}
	

	//------------------------------------------------------------------------------------------------------------------------------------

	
	private void refreshLoginButton() {
		
		// When both fields are filled, the current label is set blue with headerClickListener
		// attached; otherwise the same label goes through setTextDisabled, so only the button
		// state changes, never its text.
		if (isLoginInputFilled()) {
				headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), headerClickListener);
		} else {
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
		}
		
	}
	
	public static void refreshLoginButtonOf(ActivityLoginMain activity) {
		activity.refreshLoginButton();
	}
	
	/**
	 * Checks length only, so a field holding a single space counts as filled.
	 */
	private boolean isLoginInputFilled() {

		if (idInput.editText.getText().toString().length() <= 0) {
			return false;
		}
		if (pwInput.editText.getText().toString().length() <= 0) {
			return false;
		}
	
		return true;
}

	public static boolean isLoginInputFilledOf(ActivityLoginMain activity) {
		return activity.isLoginInputFilled();
	}

	private void performLogin() {
		
		// The dialog is made non-cancelable before the request so it cannot be dismissed while the
		// login is in flight; the null check covers a call made before onCreate has created it.
		if (progressDialog != null) {
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
		
		// Both fields are read at call time and passed untrimmed; the response goes to
		// LoginResponseHandler, which is given this activity.
		new ServerApi(this).login(idInput.editText.getText().toString(), pwInput.editText.getText().toString(), false, new LoginResponseHandler(this));
		
		
	}
		
	public static void startLoginOf(ActivityLoginMain activity) {
		activity.performLogin();
	}
	
	private void openMainScreen() {
		
		Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
        // CLEAR_TOP with SINGLE_TOP reuses an ActivityMain already in the task and clears
        // everything above it, instead of stacking a new copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        
        // Finishing removes the login screen, so Back from ActivityMain does not return here.
        finish();
		
	}
	
	public static void openMainScreenOf(ActivityLoginMain activity) {
		activity.openMainScreen();
	}
	 
	
}
