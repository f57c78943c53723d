/*
 * Collects free text for the ShiftRecord passed in the intent and sends it to the server together
 * with that record's code. Typing runs through EditLocationInfoTextWatcher, which receives this
 * activity and the info TextView; updateButton recomputes the save button's state from the current
 * text. The save and back listeners are separate classes that get this activity, and saveLocation
 * hands the server reply to EditLocationInfoCallback. The field and the re-check share the cached
 * inputText, which each re-check resets.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.DeletableEditText;
import app.core.EditLocationInfoBackClickListener;
import app.core.EditLocationInfoCallback;
import app.core.EditLocationInfoSaveClickListener;
import app.core.EditLocationInfoTextWatcher;
import app.core.HeaderLayout;
import app.core.LocationApi;
import app.core.ShiftRecord;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * Lets the user enter free text for the ShiftRecord passed in the "DATA_CMLOCATION" extra. The save
 * button is enabled only while the text is non-empty, and the text is capped at maxLength (120)
 * characters.
 */
public class ActivityEditLocationInfo extends ActivitySuperCM {
	public final String logTag = "ActivityTodayWord";

	private int mode = 1;

	private HeaderLayout headerButtons;
	private DeletableEditText editTextDelete;

	private int
			margin = 0;
	private int
			draftTodayWordId = 0, draftCheckinId = 0;
	private boolean isFromDrafts = false;

	/**
	 * Read from the DATA_CMLOCATION extra in onCreate; saveLocation reads its code, so the extra
	 * must carry a ShiftRecord before a save is sent.
	 */
	private ShiftRecord location;

	/**
	 * Static accessor that gives the app.core helper classes the edit box, which is private here.
	 */
	public static DeletableEditText getEditTextDelete(ActivityEditLocationInfo obj) {
		return obj.editTextDelete;
	}


	/**
	 * Calls showProgress before the request, then passes the record code and the given text to
	 * LocationApi; any exception during setup is only printed.
	 */
	public void saveLocation(String inputText) {
		try {
			showProgress(false);
			new LocationApi(ActivityEditLocationInfo.this).sendLocationRequest(location.code, inputText, new EditLocationInfoCallback(ActivityEditLocationInfo.this));

		}catch (Exception e){
			e.printStackTrace();
		}
	}

	/**
	 * Built in a field initializer, before onCreate runs; the same instance is attached to the
	 * right button in onCreate and re-attached each time the button turns blue.
	 */
	private View.OnClickListener writeClickListener = new EditLocationInfoSaveClickListener(ActivityEditLocationInfo.this);

	private final int maxLength = 120;
	/**
	 * Cache of the last non-empty text, refreshed by hideFakeGpsOverlay; it is "" whenever the box
	 * is empty.
	 */
	private String inputText = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_edit_location_info);

		Intent intent = getIntent();
		location = (ShiftRecord) intent.getSerializableExtra("DATA_CMLOCATION");

		headerButtons = (HeaderLayout) findViewById(R.id.activityTodayWord_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new EditLocationInfoBackClickListener(ActivityEditLocationInfo.this));
		headerButtons.rightButton.setOnClickListener(writeClickListener);

		editTextDelete = (DeletableEditText) findViewById(R.id.activityTodayWord_EditTextDelete_todayWord);
		// Multi-line and top-left aligned; the LengthFilter cuts typed or pasted text at 120
		// characters.
		editTextDelete.editText.setGravity(Gravity.NO_GRAVITY);
		editTextDelete.editText.setSingleLine(false);
		editTextDelete.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		// This local shadows the margin field, which stays 0.
		int margin = getResources().getDimensionPixelSize(R.dimen.EditTextDelete_padding);
		editTextDelete.editText.setPadding(margin, margin, margin, margin);
		int size = getResources().getDimensionPixelSize(R.dimen.loginEditText_h);
		// Square delete button pinned to the bottom of its row, so it stays at the bottom as the
		// multi-line box grows.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
		lp.gravity = Gravity.BOTTOM;
		editTextDelete.deleteButton.setLayoutParams(lp);

		TextView textViewInfo = (TextView) findViewById(R.id.activityTodayWord_TextView_info);
		EditLocationInfoTextWatcher editLocationInfoTextWatcher = new EditLocationInfoTextWatcher(ActivityEditLocationInfo.this, textViewInfo);
		editTextDelete.editText.addTextChangedListener(editLocationInfoTextWatcher);

	}

	@Override
	public void onResume() {
		super.onResume();
		// Reapplied on every resume, so the keyboard is hidden each time the screen comes back.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
	}

	public static void updateButton(ActivityEditLocationInfo caller) {
		caller.showFakeGpsOverlay();
	}

	/**
	 * A blue button gets writeClickListener again; a disabled button is only restyled.
	 */
	private void showFakeGpsOverlay() {
		if (hideFakeGpsOverlay()) {
			headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), writeClickListener);
		} else {
			headerButtons.rightButton.setTextDisabled(headerButtons.rightButton.getText());
		}
	}

	/**
	 * Returns true only when the edit box exists and holds text, and stores that text in inputText
	 * as a side effect. Example: "gate 3" sets inputText to "gate 3" and returns true; an empty
	 * box leaves inputText "" and returns false.
	 */
	private boolean hideFakeGpsOverlay() {
		inputText = "";
		if (editTextDelete != null) {
			if (editTextDelete.editText.getText().toString().length() > 0) {
				inputText = editTextDelete.editText.getText().toString();
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	@Override
	public void onBackPressed() {
		// The transition override comes after finish so that the exit slides down.
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}
}
