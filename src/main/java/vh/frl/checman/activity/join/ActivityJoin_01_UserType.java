/*
 * Runs the first signup screen, where the user picks one of two roles in a radio group whose two
 * check boxes get two-color labels. Saving the choice starts a new registration session in the
 * application singleton, sets its role code and opens the agreement screen. The static helpers let
 * objects outside the class, such as the listeners built in onCreate, reach the header, the info
 * text and the private save step. One next-button listener is attached to the header's right
 * button and also handed to the radio listener.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.widget.TextView;

import app.core.CustomRadioGroup;
import app.core.HeaderLayout;
import app.core.RegistrationRequest;
import app.core.StrokeCheckBox;
import app.core.UserTypeBackListener;
import app.core.UserTypeNextListener;
import app.core.UserTypeRadioListener;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_01_UserType extends ActivitySuperCM {
	public final String tag = "ActivityJoin_01_UserType";
	private Handler handler = new Handler();

	public static HeaderLayout getHeaderGroup(ActivityJoin_01_UserType a) {
		return a.headerGroup;
	}

	public static TextView getInfoText(ActivityJoin_01_UserType a) {
		return a.infoText;
	}

	private HeaderLayout headerGroup;
	private CustomRadioGroup radioGroup;
	private StrokeCheckBox ceoCheckBox;
	private StrokeCheckBox staffCheckBox;
	private TextView infoText;
	/**
	 * Holds the session created by the latest saveUserType call; each save replaces it with a
	 * renewed one.
	 */
	public RegistrationRequest userSession;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_user_type);
		this.headerGroup = (HeaderLayout) findViewById(R.id.activityJoinUserType_WriteHeaderButtonGroup);
		headerGroup.leftButton.setOnClickListener(new UserTypeBackListener(this));
		UserTypeNextListener nextListener = new UserTypeNextListener(this);
		headerGroup.rightButton.setOnClickListener(nextListener);
		infoText = (TextView) findViewById(R.id.activityJoinUserType_TextView_info);
		radioGroup = (CustomRadioGroup) findViewById(R.id.activityJoinUserType_CustomRadioGroup);
		radioGroup.setRadioGroupListener(new UserTypeRadioListener(this, nextListener));
		ceoCheckBox = (StrokeCheckBox) findViewById(R.id.activityJoinUserType_CheckBoxIconTextStroke_CEO);
		staffCheckBox = (StrokeCheckBox) findViewById(R.id.activityJoinUserType_CheckBoxIconTextStroke_Staff);
		setCheckBoxLabel(ceoCheckBox, getString(R.string.i_am_CEO), getString(R.string.as_CEO));
		setCheckBoxLabel(staffCheckBox, getString(R.string.i_am_staff), getString(R.string.as_staff));
	}

	private void setCheckBoxLabel(StrokeCheckBox checkBox, String label, String coloredLabel) {
		String replaceLabel = String.format(label, "<b>" + coloredLabel + "</b>");
		SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml(replaceLabel));
		String coloredString = spannableString.toString();
		if (coloredString.length() > 0) {
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.button_font_color_2)), 0, coloredString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		// If parsing changed the phrase, for example by turning an HTML entity in it into a
		// character, the phrase is not found and only the base color applies.
		if (coloredString.indexOf(coloredLabel) > -1) {
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_cyan)), coloredString.indexOf(coloredLabel), coloredString.indexOf(coloredLabel) + coloredLabel.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		checkBox.titleText.setText(spannableString);
		// getDimensionPixelSize already returns pixels, so the size is set in PX units to avoid
		// scaling it a second time.
		checkBox.titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontSize_4));

	}

	public static void saveUserTypeAndNext(ActivityJoin_01_UserType a) {
		a.saveUserType();
	}

	/**
	 * Checked index 1 gives role code 3, and any other index, including none checked, gives 1. The
	 * agreement screen reads this code: 1 or 2 lead to the account form, and 3 leads to the staff
	 * project search.
	 */
	private void saveUserType() {
		if (radioGroup.getCheckedIndex() == 1) { // 직원
			userSession = CMApplication.getInstance().renewSession();
			userSession.userNo = 3;
		} else { // 사장
			userSession = CMApplication.getInstance().renewSession();
			userSession.userNo = 1;
		}
		CMApplication.getInstance().setSession(userSession);
		Intent i = new Intent(this, ActivityJoin_02_Agreement.class);
		startActivity(i);
	}

}
