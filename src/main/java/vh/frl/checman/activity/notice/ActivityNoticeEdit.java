/*
 * Edits an existing notice passed in under the "cmnotice" extra and sends the changes back to the
 * server. onCreate fills the text box, link preview, image and location tabs, category icon and
 * team titles from that notice, then starts a team load. The category picker and the target picker
 * return through onActivityResult as request codes 6409 and 9048, which replace category or the
 * target fields and set edited. The header's submit button is enabled only while the text differs
 * from the original or something has been picked. Listener classes reach the private state and
 * submitNoticeRequest through the static wrappers.
 */
package vh.frl.checman.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Comparator;

import org.json.JSONArray;

import app.core.BackAwareEditText;
import app.core.CmProgressDialog;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.ImageStripScrollView;
import app.core.LocalizedNode;
import app.core.NoticeApi;
import app.core.NoticeBackClickListener;
import app.core.NoticeCategoryButtonClickListener;
import app.core.NoticeCategoryComparator;
import app.core.NoticeItem;
import app.core.NoticeSubmitClickListener;
import app.core.NoticeSubmitResponseListener;
import app.core.NoticeTeamButtonClickListener;
import app.core.NoticeTeamsResponseListener;
import app.core.NoticeTextWatcher;
import app.core.PlaceDetail;
import app.core.SpanColorizer;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityNoticeEdit extends ActivitySuperCM implements ImageLoadingDefaults {
	/**
	 * Set in onCreate and cleared in onDestroy only if it still points to this activity, so an
	 * older instance's destroy cannot clear a newer one.
	 */
	private static ActivityNoticeEdit instance;
	private PlaceDetail linkInfo = null;
	private BackAwareEditText editText;
	private TextView linkTitleView;
	private TextView linkDescriptionView;
	private TextView linkHostView;
	private TextView teamNoticeView;
	private ImageStripScrollView tabView;
	private ImageButton cameraButton;
	private ImageButton locationButton;
	private ImageButton categoryButton;
	private ImageButton teamButton;
	private ImageView linkThumbnailView;
	private LinearLayout linkLayout;
	private LinearLayout categoryInfoLayout;
	private LocalizedNode category;
	/**
	 * Read in onCreate without a null check, so the "cmnotice" extra must be present.
	 */
	public NoticeItem notice;
	private ArrayList<String> tabNames;
	public ArrayList targetList;
	/**
	 * targetIndexes holds the numeric ids, targetIds a comma-joined string, and targetTitles the
	 * ", "-joined titles shown in teamNoticeView.
	 */
	private ArrayList<Integer> targetIndexes;
	private String targetIds;
	private String targetTitles;
	private HeaderLayout headerButtonGroup;
	/**
	 * Set by a successful pick and never reset, so the button stays enabled after any pick.
	 */
	private boolean edited = false;

	/* (non-Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or empty results return early and skip the button refresh at the end.
		if (resultCode != RESULT_OK)
			return;
		if (data == null)
			return;

		switch (requestCode) {
		// 카테고리 선택시 종류 반환
		case 6409:
			try {
				// A missing extras bundle throws here and is caught, leaving the previous category
				// in place.
				category = (LocalizedNode) data.getExtras().getSerializable("CATEGORY");
				if (category != null) {
					setCategoryIcon(category.id, categoryButton);
					categoryInfoLayout.setVisibility(View.GONE);
					edited = true;
					headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitClickListener);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		
		case 9048:
			try {
				// Both extras are JSON array strings, in the form
				// ActivityNoticeTargetPicker.returnSelection writes them.
				String groupIdxs = data.getStringExtra("TARGET_OBJECTS_IDX");
				String groupTitles = data.getStringExtra("TARGET_OBJECTS_TITLE");

				try {

					// Resetting before parsing makes a new pick replace the old targets instead of
					// appending to them.
					targetIndexes = new ArrayList<Integer>();
					targetIds = "";
					targetTitles = "";
					JSONArray jsonArrayIdxs = new JSONArray(groupIdxs);
					JSONArray jsonArrayTitles = new JSONArray(groupTitles);
					Log.d("aaa", "teamidx:" + jsonArrayIdxs.toString());
					// For example, ids [0,7] with titles ["All","Sales"] give targetIndexes [0,7],
					// targetTitles "All, Sales" and targetIds "<team_all>,Sales". Id -1 would give
					// "<team_etc>" in targetIds.
					if (jsonArrayIdxs != null && jsonArrayIdxs.length() > 0) {
						for (int i = 0; i < jsonArrayIdxs.length(); i++) {
							targetIndexes.add(jsonArrayIdxs.getInt(i));
							String temp = jsonArrayTitles.getString(i);
							if (jsonArrayIdxs.getInt(i) == 0) {
								temp = "<team_all>";
							} else if (jsonArrayIdxs.getInt(i) == -1) {
								temp = "<team_etc>";
							}
							if (i > 0) {
								targetTitles += ", ";
								targetIds += ",";
							}
							targetTitles += jsonArrayTitles.getString(i);
							targetIds += temp;
						}

						// An empty array leaves the earlier titles on screen, although the target
						// fields above have already been emptied.
						if (SpanColorizer.isNullOrEmptyString(targetTitles) == false) {
							teamNoticeView.setText(targetTitles);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					// If parsing failed, groupIdxs is read as a single integer. A non-numeric
					// value throws again and is caught by the outer handler.
					if (SpanColorizer.isNullOrEmptyString(groupIdxs) == false) {
						targetIndexes.add(Integer.valueOf(groupIdxs));
					}
					if (SpanColorizer.isNullOrEmptyString(groupTitles) == false) {
						teamNoticeView.setText(groupTitles);
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Set even when parsing failed, so the button is first turned blue here.
			edited = true;
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitClickListener);
			break;

		default:
			break;
		}
		// Re-evaluates the button for every accepted result, so the final state follows
		// hideFakeGpsOverlay.
		showFakeGpsOverlay();
	}

	/* (non-Javadoc)
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// 화면의 아래에서 위로 나타나게 하고, 사라질 때는 예외처리하여 사라지지 않고 아래에 남아있게 함. 
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);

		setContentView(R.layout.activity_notice_write);
		notice = (NoticeItem) getIntent().getSerializableExtra("cmnotice");
		// Must exist before loadTeams, which shows it.
		progressDialog3 = new CmProgressDialog(ActivityNoticeEdit.this);
		instance = this;

		headerButtonGroup = (HeaderLayout) findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup);
		headerButtonGroup.leftButton.setOnClickListener(new NoticeBackClickListener(ActivityNoticeEdit.this));
		headerButtonGroup.rightButton.setOnClickListener(submitClickListener);
		
		editText = (BackAwareEditText) findViewById(R.id.mainEdit);
		editText.setText(notice.notice);
		// Places the cursor after the existing text.
		editText.setSelection(editText.length());
		// Attached after setText, so filling in the existing text does not trigger it.
		NoticeTextWatcher textWatcher = new NoticeTextWatcher(ActivityNoticeEdit.this);
		editText.addTextChangedListener(textWatcher);

		// The link views are looked up only here, so they stay null when the notice has no
		// link.
		if (notice.link != null) {
			linkLayout = (LinearLayout) findViewById(R.id.linkll);
			linkThumbnailView = (ImageView) findViewById(R.id.link_thumnail_img);
			linkTitleView = (TextView) findViewById(R.id.link_title_txt);
			linkHostView = (TextView) findViewById(R.id.link_host_txt);
			linkDescriptionView = (TextView) findViewById(R.id.link_description_txt);
			linkLayout.setEnabled(false);
			linkInfo = notice.link;
			linkLayout.setVisibility(View.VISIBLE);
			linkTitleView.setText(linkInfo.getName());
			linkHostView.setText(linkInfo.getMemo());
			linkDescriptionView.setText(linkInfo.getRegion());
			// The thumbnail is shown only when the address is not null, not the literal string
			// "null" and not empty. imageLoader and displayOptions are inherited members.
			if (linkInfo.getAddress() != null && !(linkInfo.getAddress().equals("null")) && !(linkInfo.getAddress().equals(""))) {
				linkThumbnailView.setVisibility(View.VISIBLE);
				imageLoader.displayImage(linkInfo.getAddress(), linkThumbnailView, displayOptions, null);
			} else {
				linkThumbnailView.setVisibility(View.GONE);
			}

		}

		cameraButton = (ImageButton) findViewById(R.id.camera_btn);
		cameraButton.setVisibility(View.GONE);

		tabNames = new ArrayList<String>();
		tabView = (ImageStripScrollView) findViewById(R.id.tabs);
		// The tabs are the notice's images, plus "location" when the notice has a location.
		for(String str : notice.images){
			tabNames.add(str);
		}
		if (notice.location != null) {
			tabNames.add("location");
		}
		// The notice's image paths are followed by an optional "location" entry, passed in that
		// order.
		tabView.setchildtabEdit(tabNames);


		locationButton = (ImageButton) findViewById(R.id.location_btn);
		locationButton.setVisibility(View.GONE);
		
		category = new LocalizedNode();
		// Unless a category is picked, id -1 is what updateNotice receives. The icon still
		// comes from notice.categoryIdx, and setCategoryIcon leaves the image unchanged for values
		// outside 1 to 11.
		category.id = -1;
		// Only iconUrl is copied from the notice; id stays -1 as set above.
		category.iconUrl = notice.iconUrl;
		categoryButton = (ImageButton) findViewById(R.id.category_btn);
		categoryInfoLayout = (LinearLayout) findViewById(R.id.category_info_ll);
		categoryInfoLayout.setVisibility(View.GONE);
		setCategoryIcon(notice.categoryIdx,categoryButton);
		categoryButton.setOnClickListener(new NoticeCategoryButtonClickListener(ActivityNoticeEdit.this));
		
		// Starts the team request, which shows progressDialog3.
		loadTeams();
		// No targets until the picker returns some: updateNotice then leaves the team keys out and
		// the notice keeps its own. The shown titles come from notice.teamNames.
		targetIndexes = new ArrayList<Integer>();
		targetIds = "";
		teamButton = (ImageButton) findViewById(R.id.team_btn);
		teamButton.setOnClickListener(new NoticeTeamButtonClickListener(ActivityNoticeEdit.this));
		teamNoticeView = (TextView) findViewById(R.id.team_notice_txt);
		targetTitles = notice.teamNames;
		teamNoticeView.setText(targetTitles);
	}
   /**
    * Public so the listener classes can reach the dialog; it is created in onCreate.
    */
   public CmProgressDialog progressDialog3;
	public static HeaderLayout getHeaderButtonGroup(ActivityNoticeEdit obj){
		return obj.headerButtonGroup;
	}
	public static String getTargetTitles(ActivityNoticeEdit obj){
		return obj.targetTitles;
	}
   public static LocalizedNode getCategory(ActivityNoticeEdit obj){
	   return obj.category;
   }
	/**
	 * Field initializers run when the object is constructed, before onCreate, so this listener
	 * already exists when onCreate attaches it.
	 */
	private View.OnClickListener submitClickListener = new NoticeSubmitClickListener(ActivityNoticeEdit.this);

	public static void updateSubmitButton(ActivityNoticeEdit obj){
		obj.showFakeGpsOverlay();
	}
	/**
	 * Applies the result of hideFakeGpsOverlay to the right header button: blue with the submit
	 * listener, or disabled.
	 */
	private void showFakeGpsOverlay() {
		if (hideFakeGpsOverlay()) {
			headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), submitClickListener);
		} else {
			headerButtonGroup.rightButton.setTextDisabled(headerButtonGroup.rightButton.getText());
		}
	}

	/**
	 * Typing a character and deleting it again restores the original text, so this returns false
	 * unless a picker has set edited.
	 */
	private boolean hideFakeGpsOverlay() {
		if (editText.getText().toString().equals(notice.notice) == false || edited == true) {
			return true;
		} else {
			return false;
		}

	}

	@Override
	public void onBackPressed() {
		// overridePendingTransition has to follow finish directly so this exit animation replaces
		// the default one.
		finish();
		overridePendingTransition(0, R.anim.push_down_out);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("ActivityNoticeWrite", "onRestart()");
	}

	@Override
	public void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
	public static void submitNoticeRequest(ActivityNoticeEdit obj){
		obj.submitNoticeRequest();
	}
	/**
	 * Sends the current text with category.id and the target lists. Failures are only printed.
	 */
	private void submitNoticeRequest() {

		try {

			String content = editText.getText().toString();

			NoticeApi nApi = new NoticeApi(ActivityNoticeEdit.this);
			// The same content string is also handed to the response listener.
			nApi.updateNotice(notice.id, category.id, targetIndexes, targetIds, content, new NoticeSubmitResponseListener(ActivityNoticeEdit.this, content));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * Values 1 to 11 each pick their own drawable; any other value leaves the image unchanged.
	 */
	public void setCategoryIcon(int value, ImageView imageView) {
		switch (value) {
		case 1:
			imageView.setImageResource(R.drawable.icon_notice_post_category_01);
			break;
		case 2:
			imageView.setImageResource(R.drawable.icon_notice_post_category_02);
			break;

		case 3:
			imageView.setImageResource(R.drawable.icon_notice_post_category_03);
			break;

		case 4:
			imageView.setImageResource(R.drawable.icon_notice_post_category_04);
			break;

		case 5:
			imageView.setImageResource(R.drawable.icon_notice_post_category_05);
			break;

		case 6:
			imageView.setImageResource(R.drawable.icon_notice_post_category_06);
			break;

		case 7:
			imageView.setImageResource(R.drawable.icon_notice_post_category_07);
			break;

		case 8:
			imageView.setImageResource(R.drawable.icon_notice_post_category_08);
			break;

		case 9:
			imageView.setImageResource(R.drawable.icon_notice_post_category_09);
			break;

		case 10:
			imageView.setImageResource(R.drawable.icon_notice_post_category_10);
			break;
		case 11:
			imageView.setImageResource(R.drawable.icon_notice_post_category_11);
			break;
		}

	}

	public Comparator<LocalizedNode> categoryComparator = new NoticeCategoryComparator(ActivityNoticeEdit.this);
	/**
	 * The progress dialog is shown only when it exists, and a failure to start the request is only
	 * printed.
	 */
	private void loadTeams() {
		try {
			if (progressDialog3 != null)
				progressDialog3.show();

			NoticeApi nApi = new NoticeApi(ActivityNoticeEdit.this);
			nApi.loadCategories(new NoticeTeamsResponseListener(ActivityNoticeEdit.this));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
