/*
 * Shows a grid of ScheduleRecord check boxes. A cancel-proof progress dialog goes up first. The
 * list is then parsed from JSON cached in SharedPreferences, or, with no cache, requested from
 * InfoApi with a callback that gets this activity; showEmoticons is the static entry for building
 * the grid from a parsed response. populateEmoticons lays the entries out five per row, preselects
 * the one whose id matches the incoming index, and installs the item listener. confirmSelection
 * then returns the record stored through setSelectedEmoticon.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import app.core.CmProgressDialog;
import app.core.CustomRadioGroup;
import app.core.ScheduleRecord;
import app.core.EmoticonCheckBox;
import app.core.EmoticonsBackClickListener;
import app.core.EmoticonsConfirmClickListener;
import app.core.EmoticonsItemClickListener;
import app.core.EmoticonsResponseCallback;
import app.core.HeaderLayout;
import app.core.InfoApi;
import app.core.ListParser;
import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.HolidayGroupResponse;

import org.json.JSONException;
import org.json.JSONObject;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * ScheduleRecord picker. It can preselect the entry whose id matches "EMOTICON_IDX". It returns the
 * chosen ScheduleRecord as "EMOTICON_OBJ" with RESULT_OK, or sets no result on back.
 */
public class ActivityEmoticons extends ActivitySuperCM {
	public final String logTag = "ActivityEmoticons";
	public static HeaderLayout getHeaderButtons(ActivityEmoticons obj){
		return obj.headerButtons;
	}
	private HeaderLayout headerButtons;

	public static CustomRadioGroup getRadioGroup(ActivityEmoticons obj){
		return obj.radioGroup;
	}
	private CustomRadioGroup radioGroup;

	public static CmProgressDialog getProgressDialog(ActivityEmoticons obj) {
		return obj.progressDialog6;
	}
	private CmProgressDialog progressDialog6;

	public static void setSelectedEmoticon(ActivityEmoticons obj, ScheduleRecord emoticon) {
		obj.selectedEmoticon = emoticon;
	}
	/**
	 * Holds an entry id from the intent, not a list position; -1 means nothing to preselect.
	 */
	private int selectedIdx = -1;
	/**
	 * Stays null until setSelectedEmoticon stores a choice; confirming while it is null shows a
	 * dialog instead of closing.
	 */
	private ScheduleRecord selectedEmoticon = null;

	public static View.OnClickListener getWriteClickListener(ActivityEmoticons obj) {
		return obj.writeClickListener;
	}
	/**
	 * Not attached in onCreate; it is handed out through getWriteClickListener.
	 */
	private View.OnClickListener writeClickListener = new EmoticonsConfirmClickListener(ActivityEmoticons.this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_emoticons);
		Log.d("aaa", "ActivityEmoticons");
		// If reading the extra throws, selectedIdx keeps -1 and no box is preselected.
		try {
            selectedIdx = getIntent().getIntExtra("EMOTICON_IDX", -1);
            AppLog.e(logTag, "mEmoticonIdx:" + selectedIdx);
        } catch (Exception e) {
        }

		// Created before showFakeGpsOverlay runs, which shows and dismisses it.
		progressDialog6 = new CmProgressDialog(this);
		headerButtons = (HeaderLayout) findViewById(R.id.activityEmoticons_WriteHeaderButtonGroup);
		headerButtons.leftButton.setOnClickListener(new EmoticonsBackClickListener(ActivityEmoticons.this));
		radioGroup = (CustomRadioGroup) findViewById(R.id.activityMain_CustomRadioGroup);
		showFakeGpsOverlay();
	}

	/**
	 * With a cached string, the dialog is dismissed in finally whether parsing succeeds or not.
	 * With no cache, the request is sent and the dialog is not dismissed here.
	 */
	public void showFakeGpsOverlay() {
		try {
			if(progressDialog6 != null){
				progressDialog6.setCancelable(false);
				progressDialog6.show();
			}
            // The preference file and the key share one name; mode 0 is MODE_PRIVATE.
            SharedPreferences pref = getSharedPreferences("PREF_emoticonPlain", 0);
            String emoticonPlain = pref.getString("PREF_emoticonPlain", null);
			if(emoticonPlain != null){
				try {
					JSONObject jsonObject = new JSONObject(emoticonPlain);
					HolidayGroupResponse termsListResult = ListParser.parseEmoticons(ActivityEmoticons.this, jsonObject);
					populateEmoticons(termsListResult);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				finally {
					progressDialog6.dismiss();
				}
			}
			else{
				new InfoApi(ActivityEmoticons.this).getTermsList(new EmoticonsResponseCallback(ActivityEmoticons.this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Also reached when populateEmoticons throws after the inner finally has already
			// dismissed the dialog.
			progressDialog6.dismiss();
		}
	}

	public static void showEmoticons(ActivityEmoticons caller, HolidayGroupResponse termsListResult) {
		caller.populateEmoticons(termsListResult);
	}

	/**
	 * Rows are built from dimension resources and added to radioGroup in entry order. Example: 12
	 * entries start rows at i = 0, 5 and 10, add dividers before the second and third rows, and
	 * add the rows at i = 4, 9 and 11. That gives 3 rows, the last holding 2 boxes. An empty list
	 * adds nothing and preselects nothing.
	 */
	private void populateEmoticons(HolidayGroupResponse termsListResult) {
		int w = getResources().getDimensionPixelSize(R.dimen.emoticonDivier_w);
		int h = getResources().getDimensionPixelSize(R.dimen.emoticonDivier_h);
		int mt = getResources().getDimensionPixelSize(R.dimen.emoticonDivier_marginTop);
		int mb = getResources().getDimensionPixelSize(R.dimen.emoticonDivier_marginBottom);
		// Position in the entry list of the box to check, found by matching ids; if several
		// entries share the id, the last one wins.
		int defaultSelectedIdx = -1;
		LinearLayout horizontalLayout = null;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		for (int i = 0; i < termsListResult.entries.size(); i++) {
            int currentIndex = i;
			if (selectedIdx == termsListResult.entries.get(i).id) {
				defaultSelectedIdx = currentIndex;
			}

			// five emoticons per row, with a divider between rows
			if(i % 5 == 0){
				horizontalLayout = new LinearLayout(ActivityEmoticons.this);
				horizontalLayout.setWeightSum(5);
				horizontalLayout.setLayoutParams(params);

				// A divider goes only between rows, never above the first.
				if(i != 0){
					View divider = new View(ActivityEmoticons.this);
					divider.setBackgroundColor(getResources().getColor(R.color.line_color1));
					LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
					layoutParams.topMargin = mt;
					layoutParams.bottomMargin = mb;
					divider.setLayoutParams(layoutParams);
					radioGroup.addView(divider);

				}
			}
			EmoticonCheckBox emoticonCheckBox = new EmoticonCheckBox(ActivityEmoticons.this);
			emoticonCheckBox.setEmoticon(termsListResult.entries.get(i));
			horizontalLayout.addView(emoticonCheckBox);

			// A row is added when it holds five boxes or when the last entry is placed, so a short
			// final row is still shown.
			if(i == termsListResult.entries.size() -1 || i % 5 == 4){
				radioGroup.addView(horizontalLayout);
			}
		}
		// build runs once, after every row is in place and before buttons is read below.
		radioGroup.build();

		// Assumes radioGroup.buttons lists the check boxes in entry order, so the entry index
		// addresses the right box.
		if (defaultSelectedIdx > -1) {
			((EmoticonCheckBox) radioGroup.buttons.get(defaultSelectedIdx)).setChecked(true);
		}

		// Installed after the preselection, so that setChecked runs before the listener is set.
		radioGroup.setRadioGroupListener(new EmoticonsItemClickListener(ActivityEmoticons.this));
	}

	public static void confirmSelection(ActivityEmoticons caller) {
		caller.hideFakeGpsOverlay();
	}

	/**
	 * With no choice, shows a dialog and returns, leaving the screen open. Otherwise it puts the
	 * record in "EMOTICON_OBJ", sets RESULT_OK, and closes with the slide-down exit.
	 */
	private void hideFakeGpsOverlay() {
		if (selectedEmoticon == null) {
			SpanColorizer.showSimpleDialog(ActivityEmoticons.this, getResources().getString(R.string.activityEmoticon_chooseEmoticon), null);
			return;
		} else {
			Intent intent = new Intent();
			intent.putExtra("EMOTICON_OBJ", selectedEmoticon);
			setResult(RESULT_OK, intent);
		}
		finish();
		closeWithAnimation();
	}

	private void closeWithAnimation() {
		overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	public void onBackPressed() {
		// Finishes without setResult, so the caller gets RESULT_CANCELED.
		finish();
		closeWithAnimation();
	}
}
