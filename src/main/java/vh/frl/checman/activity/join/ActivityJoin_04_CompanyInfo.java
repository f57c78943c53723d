/*
 * Collects the company name, the CEO's last and first names, and a business category picked on
 * another screen that returns under request code 1212. Edits to the three fields, through one
 * CompanyWatcher, and each picker result lead to updateNextButton, which revalidates and enables
 * or disables the header's next button. Saving writes the values into the shared session and opens
 * the map step. The name fields start from the session fields that saving writes, so reopening the
 * step shows the earlier entries.
 */
package vh.frl.checman.activity.join;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import app.core.CompanyCategoryClickListener;
import app.core.CompanyInfoBackListener;
import app.core.CompanyInfoNextListener;
import app.core.CompanyWatcher;
import app.core.DeletableEditText;
import app.core.HeaderLayout;
import app.core.LocalizedNode;
import app.core.RegistrationRequest;
import app.core.SpinnerField;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityJoin_04_CompanyInfo extends ActivitySuperCM {
	public final String tag = "ActivityJoin_04_CompanyInfo";
	private HeaderLayout headerGroup;
	private TextView alertText;
	private SpinnerField categorySpinner;

	private DeletableEditText companyNameField;
	private DeletableEditText ceoLastNameField;
	private DeletableEditText ceoFirstNameField;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result of the category picker. Null data from a cancelled pick keeps the current category.
		// A missing or wrong-typed extra sets a new empty LocalizedNode rather than null. The button
		// state is recomputed either way.
		case 1212: // 업종 선택 결과
			if (data == null) {
				updateNextButton();
				break;
			}
			try {
				category = (LocalizedNode) data.getExtras().getSerializable("CATEGORY");
				// The spinner text changes only when the cast succeeds; on an exception it keeps
				// the previous pick.
				categorySpinner.setSpinnerData(category.getLocalizedName());
			} catch (Exception e) {
				// Because this node is not null, the category check then rests on the spinner text
				// alone, and a saved category would take this node's default level and id.
				category = new LocalizedNode();
			}
			updateNextButton();
			break;
		default:
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_join_company_info);
		this.headerGroup = (HeaderLayout) findViewById(R.id.activityJoinCompanyInfo_WriteHeaderButtonGroup);
		headerGroup.leftButton.setOnClickListener(new CompanyInfoBackListener(this));
		// nextClickListener is set during construction, before onCreate runs, so it is not null
		// here.
		headerGroup.rightButton.setOnClickListener(nextClickListener);
		TextView info1 = (TextView) findViewById(R.id.activityJoinCompanyInfo_TextView_info1);
		String info1_1 = getString(R.string.for_employees_to_find_company) + "\n";
		String info1_2 = getString(R.string.type_correct_information);
		SpannableStringBuilder spannableString = new SpannableStringBuilder(Html.fromHtml("<u>" + info1_2 + "</u>"));
		// Compares display language names; only under a Korean locale is the first sentence shown
		// before the underlined one.
		if (Locale.getDefault().getDisplayLanguage().equals(Locale.KOREAN.getDisplayLanguage())) {
			info1.append(info1_1);
			info1.append(spannableString);
		} else {
			info1.append(spannableString);
		}
		CompanyWatcher w = new CompanyWatcher(this);
		companyNameField = (DeletableEditText) findViewById(R.id.activityJoinCompanyInfo_EditTextDelete_companyName);
		ceoLastNameField = (DeletableEditText) findViewById(R.id.activityJoinCompanyInfo_EditTextDelete_CEOLastName);
		ceoFirstNameField = (DeletableEditText) findViewById(R.id.activityJoinCompanyInfo_EditTextDelete_CEOFirstName);
		companyNameField.editText.addTextChangedListener(w);
		ceoLastNameField.editText.addTextChangedListener(w);
		ceoFirstNameField.editText.addTextChangedListener(w);
		categorySpinner = (SpinnerField) findViewById(R.id.activityJoinCompanyInfo_CustomSpinner_category);
		categorySpinner.header.setText(R.string.category);
		categorySpinner.setInitText(getResources().getString(R.string.categoryNeeded));
		categorySpinner.setOnClickListener(new CompanyCategoryClickListener(this));

		alertText = (TextView) findViewById(R.id.activityJoinCompanyInfo_TextView_alert);
		RegistrationRequest session = CMApplication.getInstance().getSession();
		// Both watchers are already attached, so these setText calls notify CompanyWatcher.
		ceoLastNameField.editText.setText("" + session.birthday);
		ceoFirstNameField.editText.setText("" + session.address);
	}

	public static void updateNextButton(ActivityJoin_04_CompanyInfo a) {
		a.updateNextButton();
	}

	private View.OnClickListener nextClickListener = new CompanyInfoNextListener(this);

	private void updateNextButton() {
		if (validateInput())
			headerGroup.rightButton.setTextBlue(headerGroup.rightButton.getText(), nextClickListener);
		else
			headerGroup.rightButton.setTextDisabled(headerGroup.rightButton.getText());
	}

	private String companyName = "";
	private String ceoLastName = "";
	private String ceoFirstName = "";
	/**
	 * Reset to -1 on each validation and filled from category only when every check passes.
	 */
	private int categoryId = -1;
	private int categorySubId = -1;

	/**
	 * Null until the picker returns a result.
	 */
	private LocalizedNode category = null;

	/**
	 * The first failing check sets its alert and returns false. With a company name and both CEO
	 * names typed but no category returned yet, category is still null, so validation stops at
	 * noItem_category.
	 */
	private boolean validateInput() {
		companyName = "";
		ceoLastName = "";
		ceoFirstName = "";
		categoryId = -1;
		categorySubId = -1;
		if (companyNameField.editText.getText().length() <= 0) {
			alertText.setText(R.string.noItem_CompanyName);
			return false;
		} else if (ceoLastNameField.editText.getText().length() <= 0) {
			alertText.setText(R.string.noItem_CEOLastName);
			return false;
		} else if (ceoFirstNameField.editText.getText().length() <= 0) {
			alertText.setText(R.string.noItem_CEOFirstName);
			return false;
		} else if (!(categorySpinner.getSelectedText() != null && categorySpinner.getSelectedText().length() > 0 && category != null)) {
			alertText.setText(R.string.noItem_category);
			return false;
		}
		alertText.setText("");

		companyName = companyNameField.editText.getText().toString();
		ceoLastName = ceoLastNameField.editText.getText().toString();
		ceoFirstName = ceoFirstNameField.editText.getText().toString();
		// Read from category only here, after every check has passed, so these lines never see a
		// null node.
		categoryId = category.level;
		categorySubId = category.id;

		return true;
	}

	public static void saveCompanyAndNext(ActivityJoin_04_CompanyInfo a) {
		a.saveCompanyAndNext();
	}

	private void saveCompanyAndNext() {
		RegistrationRequest request = CMApplication.getInstance().getSession();
		// Session field mapping: company name goes to email, CEO last and first names to birthday
		// and address, and category depth (level) and id to age and status.
		request.email = companyName;
		request.birthday = ceoLastName;
		request.address = ceoFirstName;
		request.age = categoryId;
		request.status = categorySubId;
		// The session is written back before the map step starts, so that step reads these values.
		CMApplication.getInstance().setSession(request);
		Intent i = new Intent(this, ActivityJoin_05_Map.class);
		startActivity(i);
	}

}
