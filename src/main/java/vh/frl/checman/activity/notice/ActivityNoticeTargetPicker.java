/*
 * Shows the groups loaded from the server as check boxes and returns the checked ones to
 * ActivityNoticeEdit. onCreate wires the header and starts loadRegions with a
 * GroupsResponseListener. That listener and the other helper classes store the groups, build rows
 * through createGroupItem and trigger rescans through updateSubmitButton. Each rescan rebuilds
 * selectedTitles and selectedIds, and finishWithSelection returns them as JSON strings. The
 * returned selection is therefore the one from the most recent rescan, which must run before
 * returning.
 */
package vh.frl.checman.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import java.util.ArrayList;

import org.json.JSONArray;

import app.core.Category;
import app.core.CmProgressDialog;
import app.core.GroupsResponseListener;
import app.core.HeaderLayout;
import app.core.LocalizedNode;
import app.core.NoticeApi;
import app.core.StrokeCheckBox;
import app.core.TargetBackClickListener;
import app.core.TargetDoneClickListener;
import app.core.TargetSubmitClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityNoticeTargetPicker extends ActivitySuperCM {
	public final String logTag = "ActivityNoticeTargetPicker";
	/**
	 * Both arrays are null until the first rescan.
	 */
	private JSONArray selectedTitles;
	private JSONArray selectedIds;
	private LinearLayout groupLayout;
	private HeaderLayout headerButtonGroup;
	/**
	 * Passed to setTextBlue when a box is checked; the button's initial listener is the
	 * TargetDoneClickListener set in onCreate.
	 */
	private View.OnClickListener submitClickListener = new TargetSubmitClickListener(ActivityNoticeTargetPicker.this);
	private ArrayList<Category> groups;
	public CmProgressDialog progressDialog4;

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice_group_picker);
		// Created before loadGroups, which shows it.
		progressDialog4 = new CmProgressDialog(ActivityNoticeTargetPicker.this);
		headerButtonGroup = (HeaderLayout) findViewById(R.id.activityNoticeGroupPicker_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton.setOnClickListener(new TargetBackClickListener(ActivityNoticeTargetPicker.this));
		groupLayout = (LinearLayout) findViewById(R.id.activityNoticeGroupPicker_LinearLayout_group);
		headerButtonGroup.rightButton.setOnClickListener(new TargetDoneClickListener(ActivityNoticeTargetPicker.this));

		loadGroups();
	}
	public static LinearLayout getGroupLayout(ActivityNoticeTargetPicker obj){
		return obj.groupLayout;
	}
	public static void updateSubmitButton(ActivityNoticeTargetPicker obj){
		obj.showFakeGpsOverlay();
	}
	private void showFakeGpsOverlay() {
		if (hideFakeGpsOverlay()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitClickListener);
		} else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}

	/**
	 * Rebuilds both arrays from scratch on each call and looks only at StrokeCheckBox children.
	 * Returns true when any box is checked, even if that box has no category and adds nothing.
	 * Checked boxes with ids 0 and 5 give selectedIds [0,5], with their names in the same order
	 * in selectedTitles.
	 */
	private boolean hideFakeGpsOverlay() {
		boolean temp = false;
		selectedTitles = new JSONArray();
		selectedIds = new JSONArray();
		// Checks every child of the group layout, skipping children that are not check boxes.
		int textTitleSize = groupLayout.getChildCount();
		for (int i = 0; i < textTitleSize; i++) {
			if ((groupLayout.getChildAt(i) instanceof StrokeCheckBox) == false) {
				continue;
			} else {
				StrokeCheckBox child = (StrokeCheckBox) groupLayout.getChildAt(i);
				if (child.isChecked()) {
					temp = true;
					if (child.getCategory() != null) {
						// The + "" turns a null name into the text "null", so the titles always
						// line up with the ids.
						selectedTitles.put(child.getCategory().getLocalizedName() + "");
						selectedIds.put(((LocalizedNode) child.getCategory()).id);
					}
				}
			}
		}
		return temp;
	}
	public static void setGroups(ActivityNoticeTargetPicker obj, ArrayList groups){
		obj.groups=groups;
	}
	public static ArrayList getGroups(ActivityNoticeTargetPicker obj){
		return obj.groups;
	}
	private void loadGroups() {
		try {
			// Shown only when it exists; a failure to start the request is only printed.
			if (progressDialog4 != null)
				progressDialog4.show();

			NoticeApi nApi = new NoticeApi(ActivityNoticeTargetPicker.this);
			nApi.loadRegions(new GroupsResponseListener(ActivityNoticeTargetPicker.this));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public static StrokeCheckBox createGroupItem(ActivityNoticeTargetPicker obj, Category category,boolean isFirst){
		return obj.createGroupItem(category, isFirst);
	}
	/**
	 * Builds one check box row labelled with the category's localized name and holding the
	 * category for the later scan.
	 */
	private StrokeCheckBox createGroupItem(Category category,boolean isFirst) {

		StrokeCheckBox ck = new StrokeCheckBox(this, R.drawable.alert_button_others_selected, R.drawable.alert_button_others_normal, R.drawable.button_icon_radiobutton_selected, R.drawable.button_icon_radiobutton_unselected, R.color.button_font_color_2, R.color.button_font_color_2, category.getLocalizedName(), null, 0);
		ck.setCategory(category);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.notice_group_item_h));
		// Only rows after the first get the top margin, so the list starts flush with the layout.
		if (!isFirst) {
			lp.topMargin = getResources().getDimensionPixelSize(R.dimen.notice_group_item_between);
		}
		ck.setLayoutParams(lp);
		return ck;
	}
	public static void finishWithSelection(ActivityNoticeTargetPicker obj){
		obj.returnSelection();
	}
	private void returnSelection() {
		Intent returnIntent = new Intent();
		// These keys and JSON formats are what ActivityNoticeEdit parses for request code 9048.
		returnIntent.putExtra("TARGET_OBJECTS_TITLE", selectedTitles.toString());
		returnIntent.putExtra("TARGET_OBJECTS_IDX", selectedIds.toString());
		setResult(RESULT_OK, returnIntent);
		finish();
	}
}
