/*
 * Asks for a phone number and a country calling code and puts both into the shared session.
 * onCreate picks a default country from CountryList by the device language, and a country chosen
 * on another screen replaces it through onActivityResult. The header button's look is refreshed
 * through the static refreshSubmitButton. goNext writes the number, the code with a plus sign and
 * the country's English name into the session, replacing the note written by the schedule step,
 * then opens the invitation screen.
 */
package vh.frl.checman.activity.join;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.InputType;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.core.DeletableEditText;
import app.core.CmProgressDialog;
import app.core.HeaderLayout;
import app.core.CountryList;
import app.core.LocalizedPair;
import app.core.RegistrationRequest;
import app.core.AppLog;
import app.core.SmsAuthNextClickListener;
import app.core.SmsAuthBackClickListener;
import app.core.SmsAuthPhoneTextWatcher;
import app.core.SmsAuthCountryCodeClickListener;
import app.core.SpanColorizer;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

@SuppressLint("NewApi")
public class ActivityJoin_08_SMSAuth extends ActivitySuperCM {
	public final String tag = "ActivityJoin_08_SMSAuth";

	private DeletableEditText phoneNumberInput;
	private TextView countryCodeView;

	/**
	 * Null until selectDefaultCountry runs; validateInput treats null as no country chosen.
	 */
	private LocalizedPair selectedCountry = null;

	private HeaderLayout headerButtons;

	private CountryList countryCodeData;
	private TextView infoText;

	private CmProgressDialog authHelper;

	private View.OnClickListener submitListener = new SmsAuthNextClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_sms_auth);

		authHelper = new CmProgressDialog(this);

		headerButtons = (HeaderLayout) findViewById(R.id.activityJoinSmsAuth_WriteHeaderButtonGroup);

		headerButtons.leftButton
				.setOnClickListener(new SmsAuthBackClickListener(this));
		headerButtons.rightButton.setOnClickListener(submitListener);

		countryCodeData = new CountryList(this);

		countryCodeView = (TextView) findViewById(R.id.activityJoinSmsAuth_TextView_countryCode);
		// Must follow the two lines above: it reads countryCodeData's countries and writes to
		// countryCodeView.
		selectDefaultCountry();

		phoneNumberInput = (DeletableEditText) findViewById(R.id.activityJoinSmsAuth_EditTextDelete_phoneNumber);

		phoneNumberInput.editText.setInputType(InputType.TYPE_CLASS_PHONE);
		// The formatting watcher is added before SmsAuthPhoneTextWatcher, so the number is
		// formatted as typed and later saved with those separators.
		phoneNumberInput.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

		SmsAuthPhoneTextWatcher watcher = new SmsAuthPhoneTextWatcher(this);
		phoneNumberInput.editText.addTextChangedListener(watcher);

		infoText = (TextView) findViewById(R.id.activityJoinSmsAuth_TextView_info);
		countryCodeView.setOnClickListener(new SmsAuthCountryCodeClickListener(this));

	}

	/**
	 * Starts from the first country, so the list must not be empty. If the device's display
	 * language equals Korean's display language, the entry whose englishShort is "82" wins;
	 * otherwise the one with "1" wins. With no match, the first entry stays.
	 */
	private void selectDefaultCountry() {
		LocalizedPair found = countryCodeData.countries.get(0);
		for (LocalizedPair cc : countryCodeData.countries) {
			if (Locale.getDefault().getDisplayLanguage()
					.equals(Locale.KOREAN.getDisplayLanguage())) {
				if ("82"
						.equals(cc.englishShort)) {
					found = cc;
					break;
				}
			} else {
				if ("1"
						.equals(cc.englishShort)) {
					found = cc;
					break;
				}
			}
		}
		showCountry(found);
	}

	/**
	 * Sets selectedCountry and shows englishShort with a leading plus, so "82" becomes "+82". An
	 * exception is printed and the method returns, with selectedCountry already assigned.
	 */
	private void showCountry(LocalizedPair countryCode) {
		try {
			selectedCountry = countryCode;
			countryCodeView.setText("+" + countryCode.englishShort);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only request 3547 is handled here; other codes go to the parent. A null extra keeps the
	 * current country, and an extra of the wrong type is caught and printed.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		AppLog.e(tag, "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		switch (requestCode) {
			case 3547:
				// 국가코드받기
				if (resultCode != RESULT_OK) {
					return;
				} else {
					if (data == null) {
						return;
					}
				}

				try {
					LocalizedPair countryCode = (LocalizedPair) data
							.getSerializableExtra("COUNTRY_CODE_OBJECT");
					if (countryCode != null) {
						selectedCountry = countryCode;
						showCountry(countryCode);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				super.onActivityResult(requestCode, resultCode, data);
		}

	}

	public static void refreshSubmitButton(
			ActivityJoin_08_SMSAuth activityJoin_08_SMSAuth) {
		activityJoin_08_SMSAuth.updateSubmitButton();

	}
	/**
	 * Runs validateInput, so every refresh with an empty number also shows its dialog.
	 */
	private void updateSubmitButton() {
		if (validateInput() == true) {
			this.headerButtons.rightButton.setTextBlue(
					this.headerButtons.rightButton.getText(), submitListener);
		} else {
			this.headerButtons.rightButton.setTextDisabled(this.headerButtons.rightButton.getText());
		}
	}

	/**
	 * A missing country returns false with no dialog. An empty phone field shows the
	 * need_PhoneNumber dialog each time it is checked. Only the length is tested, so any non-empty
	 * text passes.
	 */
	private boolean validateInput() {
		if (selectedCountry == null) {
			return false;
		}
		String phoneNumber = phoneNumberInput.editText.getText().toString();

		if (phoneNumber.length() == 0) {
			SpanColorizer.showSimpleDialog(this, getResources().getString(
					R.string.need_PhoneNumber), null);
			return false;
		}

		if (selectedCountry == null) {
			SpanColorizer.showSimpleDialog(this, getResources().getString(
					R.string.need_countryNumber), null);
			return false;
		}
		return true;
	}
	public static void goNext(
			ActivityJoin_08_SMSAuth activityJoin_08_SMSAuth) {
		activityJoin_08_SMSAuth.saveAuthInfo();

	}
	/**
	 * Reads the field and selectedCountry as they are at call time. photoPath gets the text
	 * including any formatting, note gets for example "+82", and memo gets the country's English
	 * name.
	 */
	private void saveAuthInfo() {
		RegistrationRequest data = CMApplication.getInstance().getSession();

		data.photoPath = phoneNumberInput.editText.getText().toString();
		data.note = "+" + selectedCountry.englishShort;
		data.memo = selectedCountry.english;

		CMApplication.getInstance().setSession(data);
		Intent nextStep = new Intent(this, ActivityJoin_09_Invitation.class);

		startActivity(nextStep);
	}

}
