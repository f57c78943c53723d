/*
 * Runs the screen for composing a notice from text, photos, a location, a category, target teams
 * and an optional link preview. Picker screens return through onActivityResult, which updates the
 * shared tab list, location, category and target fields and then recomputes whether the header's
 * submit button is enabled. Typing feeds handleInputText, which previews the last line if it is a
 * web URL and no preview is set yet. The static getters, setters and wrappers let the separate
 * listener and handler classes reach this activity's private views and state. Submitting passes
 * the collected fields to NoticeApi.postNotice.
 */
package vh.frl.checman.activity.notice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Patterns;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.BackAwareEditText;
import app.core.CmProgressDialog;
import app.core.LocalizedNode;
import app.core.ContentTextWatcher;
import app.core.ImageLoadingDefaults;
import app.core.HeaderLayout;
import app.core.ImageStripScrollView;
import app.core.LinkFetchListener;
import app.core.ShiftRecord;
import app.core.NoticeApi;
import app.core.NoticeLocationListener;
import app.core.NoticeWriteCloseClickListener;
import app.core.NoticeWriteDialogClickListener;
import app.core.NoticeWriteKeyListener;
import app.core.OptionItem;
import app.core.PhotoSelectClickListener;
import app.core.PlaceDetail;
import app.core.SpanColorizer;
import app.core.TabClickListener;
import app.core.TeamClickListener;
import app.core.UploadListener;
import app.core.UploadProgressPopup;
import app.core.WriteClickListener;
import app.core.WriteCategoryClickListener;
import app.core.WriteHandler;

import org.json.JSONArray;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

public class ActivityNoticeWrite extends ActivitySuperCM implements ImageLoadingDefaults{
	
	/**
	 * Set in onCreate and cleared in onDestroy only while it still points at the same activity.
	 */
	private static ActivityNoticeWrite		instance = null;
	/**
	 * WriteHandler is constructed with this activity, so messages it receives can act on this
	 * screen's fields.
	 */
	public Handler 							handler = new WriteHandler(this);
	
	/***ui init***/
	private HeaderLayout 					writeHeaderButtons;
	private BackAwareEditText				contentEdit;
	private LinearLayout 					linkLayout;
	private ImageView 						linkThumbnailImage;
	private TextView 						linkTitleText;
	private TextView 						linkHostText;
	private TextView 						linkDescriptionText;
	
	private ArrayList<OptionItem>			tabItems;//tabs area
	private ImageStripScrollView 			tabs;
	
	private ImageButton						cameraButton;//photo button
	
	private LinearLayout					categoryInfoLayout;//category button layout
	private ImageButton 					categoryButton;//category button
	
	private ImageButton 					locationButton;//location button
	
	private ImageButton 					teamButton;
	private TextView 						teamNoticeText;
	
	/****link info*****/
	private PlaceDetail 					linkInfo = null;
	
	/*****location info*****/
	private ShiftRecord 						location;
	
	/*****category info******/
	private LocalizedNode 					category;
	
	/******team******/
	private ArrayList<Integer>				targetIds;
	private String							targetIdsText;
	private String							targetTitles;
	
	/*****progress controller*****/
	public CmProgressDialog					controller;
	
	/****preview*****/
	private UploadProgressPopup 			preview;
	
	/***** Get *****/
	public static HeaderLayout getHeaderButtons(ActivityNoticeWrite write){ return write.writeHeaderButtons; }
	public static BackAwareEditText getContentEdit(ActivityNoticeWrite write){ return write.contentEdit; }
	public static ImageButton getLocationButton(ActivityNoticeWrite write){ return write.locationButton; }
	public static LinearLayout getLinkLayout(ActivityNoticeWrite write){ return write.linkLayout; }
	public static ImageView getLinkThumbnailImage(ActivityNoticeWrite write){ return write.linkThumbnailImage; }
	public static TextView getLinkTitleText(ActivityNoticeWrite write){ return write.linkTitleText; }
	public static TextView getLinkHostText(ActivityNoticeWrite write){ return write.linkHostText; }
	public static TextView getLinkDescriptionText(ActivityNoticeWrite write){ return write.linkDescriptionText; }
	public static ArrayList getTabItems(ActivityNoticeWrite write){ return write.tabItems; }
	public static ImageStripScrollView getTabs(ActivityNoticeWrite write){ return write.tabs; }
	public static PlaceDetail getLinkInfo(ActivityNoticeWrite write){ return write.linkInfo; }
	public static UploadProgressPopup getPreview(ActivityNoticeWrite write){ return write.preview; }
	
	/***** Set *****/
	public static void setLocation(ActivityNoticeWrite write, ShiftRecord aLocation){ write.location = aLocation; }
	public static void setLinkInfo(ActivityNoticeWrite write, PlaceDetail alinkinfo){ write.linkInfo = alinkinfo; }
	public static void setPreview(ActivityNoticeWrite write, UploadProgressPopup aPreview){ write.preview = aPreview; }
	
	/*****Listener******/
	private View.OnClickListener writeClickListener = new WriteClickListener(this);
	private View.OnClickListener tabClickListener = new TabClickListener(this);
	
	/**
	 * Each branch below handles one picker, chosen by request code. A cancelled result or one
	 * without data returns early, so the submit button keeps its current state.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode != RESULT_OK) return;
		if(data == null) return;
		switch(requestCode){
		case 1://photo selection
			// The whole list is replaced with the returned photos, which drops any earlier
			// location tab; the block below adds it back.
			tabItems = (ArrayList<OptionItem>)data.getSerializableExtra("selectedphotos");
			// The camera button is only ever set to selected here; with zero photos its state is
			// left unchanged.
			if(tabItems.size() > 0)
				cameraButton.setSelected(true);
			
			// Keeps the location tab after the photo tabs whenever a location was already picked.
			if(location != null){
				tabItems.add(new OptionItem(0, 0, "location", false));
			}
			
			tabs.setchildtab(tabItems);
			
			break;
		case 6143://location selection
			location = (ShiftRecord)data.getSerializableExtra("DATA_CMLOCATION");
			
			if(location != null){
				// Removes any existing location tab first, so the list ends up with one location
				// tab after the add below.
				for(int i = 0 ; i < tabItems.size() ; i++){
					if(tabItems.get(i).getLabel().equals("location"))
						tabItems.remove(i);
				}
				tabItems.add(new OptionItem(0, 0, "location", false));
				tabs.setchildtab(tabItems);
				locationButton.setSelected(true);
			}
			break;
			
		case 9048://target team selection
			try {
				String objectsIdxString = data.getStringExtra("TARGET_OBJECTS_IDX");
				String objectsTitleString = data.getStringExtra("TARGET_OBJECTS_TITLE");
				
				/***team***/
				try{
					// Clears the previous team choice, including the default "all" entry, before
					// parsing the new one.
					targetIds = new ArrayList<Integer>();
					targetIdsText = "";
					targetTitles = "";
					JSONArray idxArray = new JSONArray(objectsIdxString);
					JSONArray titleArray = new JSONArray(objectsTitleString);
					if(idxArray != null &&idxArray.length() > 0){
						// Example: ids [0,5] and titles ["All","Sales"] give targetIds [0,5],
						// targetTitles "All, Sales" and targetIdsText "<team_all>,Sales". Ids 0
						// and -1 send a tag instead of their title.
						for(int i = 0 ; i < idxArray.length() ; i++){
							targetIds.add(idxArray.getInt(i));
							
							/**setting target text ids***/
							String idText = titleArray.getString(i);
							if(idxArray.getInt(i) == 0){
								idText = "<team_all>";
							}else if(idxArray.getInt(i) == -1){
								idText = "<team_etc>";
							}
							
							// Titles shown to the user are joined with a comma and a space, while
							// the text sent with the post uses a bare comma.
							if(i > 0){
								targetTitles = targetTitles+", ";
								targetIdsText = targetIdsText+",";
							}
							
							targetTitles = targetTitles+titleArray.getString(i);
							targetIdsText = targetIdsText+idText;
						}
						if(!SpanColorizer.isNullOrEmptyString(targetTitles))
							teamNoticeText.setText(targetTitles);
					}
						
				}catch(Exception e){
					e.printStackTrace();
					// Integer.valueOf throws NumberFormatException on non-numeric text; the outer
					// catch then logs it.
					if(!SpanColorizer.isNullOrEmptyString(objectsIdxString)) targetIds.add(Integer.valueOf(objectsIdxString));
					if(!SpanColorizer.isNullOrEmptyString(objectsTitleString)) teamNoticeText.setText(objectsTitleString);
				}
			   
			   
			}catch(Exception e){
				e.printStackTrace();
			}
			
			
			break;
		case 6409://category selection
			try{
				// A non-null category sets the icon from its id and hides the category hint
				// layout.
				category = (LocalizedNode)data.getExtras().getSerializable("CATEGORY");
				if (category != null) {
					// Only ids 1 to 11 change the icon (see setCategoryIcon).
					setCategoryIcon(category.id, categoryButton);
					categoryInfoLayout.setVisibility(View.GONE);
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			
			break;
		}
		// Reached for every OK result with data, including request codes not handled above.
		refreshSubmitButton();
	}
	
	/**
	 * Patterns.WEB_URL must match the whole string, so a line with other words around a URL
	 * returns false.
	 */
	private boolean isWebUrl(String text){
		if(Patterns.WEB_URL.matcher(text).matches())
		{
		    return true;
        }else{
            return false;
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Opens with a slide-up animation; onBackPressed closes with the matching slide-down.
		overridePendingTransition(R.anim.push_up_in, R.anim.start_exit_stay_nothing);
		setContentView(R.layout.activity_notice_write);
		controller = new CmProgressDialog(this);
		
		/*****************UI Init********************/
		instance = this;
		
		/*****HEADER****/
		writeHeaderButtons = (HeaderLayout) findViewById(R.id.activityNoticeWrite_WriteHeaderButtonGroup);	
		writeHeaderButtons.leftButton.setOnClickListener(new NoticeWriteCloseClickListener(this));
		// The same listener instance is reattached by refreshSubmitButton when the button turns
		// enabled.
		writeHeaderButtons.rightButton.setOnClickListener(writeClickListener);
		
		/***EDIT***/
		contentEdit = (BackAwareEditText)findViewById(R.id.mainEdit);
		ContentTextWatcher textWatcher = new ContentTextWatcher(this);
		contentEdit.addTextChangedListener(textWatcher);
		contentEdit.setOnKeyListener(new NoticeWriteKeyListener(this));
		contentEdit.setFocusable(true);
		
		/****Link info****/
		linkLayout = (LinearLayout)findViewById(R.id.linkll);
		linkThumbnailImage = (ImageView)findViewById(R.id.link_thumnail_img);
		linkTitleText = (TextView)findViewById(R.id.link_title_txt);
		linkHostText = (TextView)findViewById(R.id.link_host_txt);
		linkDescriptionText = (TextView)findViewById(R.id.link_description_txt);
		linkLayout.setOnClickListener(new NoticeWriteDialogClickListener(this));
		
		/***photo****/
		cameraButton = (ImageButton)findViewById(R.id.camera_btn);
		cameraButton.setOnClickListener(new PhotoSelectClickListener(this));
		
		/****Tab view****/
		tabItems = new ArrayList<OptionItem>();
		tabs = (ImageStripScrollView)findViewById(R.id.tabs);
		tabs.setmOnClickListener(tabClickListener);
		// Starts with an empty list, so the strip shows no tabs until photos or a location are
		// added.
		tabs.setchildtab(tabItems);
		
		/****location button****/
		locationButton = (ImageButton) findViewById(R.id.location_btn);
		locationButton.setOnClickListener(new NoticeLocationListener(this));
		
		/****category button***/
		categoryButton = (ImageButton)findViewById(R.id.category_btn);
		categoryInfoLayout = (LinearLayout)findViewById(R.id.category_info_ll);
		categoryButton.setOnClickListener(new WriteCategoryClickListener(this));
		
		/**team*****/
		targetIds = new ArrayList<Integer>();
		// Default target is id 0 sent as "<team_all>", so the team check in canSubmit passes
		// before any team is picked. targetTitles stays null until a team result arrives.
		targetIds.add(0);
		targetIdsText = "<team_all>";
		teamButton = (ImageButton) findViewById(R.id.team_btn);
		teamButton.setOnClickListener(new TeamClickListener(this));
		teamNoticeText = (TextView)findViewById(R.id.team_notice_txt);
		
	}
	
	/**
	 * Static entry point so listener classes can refresh the button after text or link changes.
	 */
	public static void updateSubmitButton(ActivityNoticeWrite write) {
		write.refreshSubmitButton();
	}
	private void refreshSubmitButton() {
		if(canSubmit()) {
			// setTextBlue re-enables the button and its click listener; setTextDisabled keeps the
			// label but shows it as disabled.
			writeHeaderButtons.rightButton.setTextBlue(writeHeaderButtons.rightButton.getText(), writeClickListener);
		} else {
			writeHeaderButtons.rightButton.setTextDisabled(writeHeaderButtons.rightButton.getText());
		}
	}
	/**
	 * Requires a chosen category, at least one target and non-empty text. Text is not trimmed, so
	 * whitespace alone counts as content.
	 */
	private boolean canSubmit(){
		if(category == null) return false;
		
    	if(targetIds.size() <= 0 ) return false;
    	
    	return contentEdit.getText().toString().length() > 0;
    }
	
	/*****default function******/
	@Override
	public void onBackPressed() {
		// The exit animation is set after finish() so it applies to this close.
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
		// The identity check stops an older instance's destroy from clearing the reference held by
		// a newer instance.
		if(instance == this) instance = null;
		super.onDestroy();
	}
	
	/**
	 * The raw list is passed on as paths to the photos that will be uploaded with the post.
	 */
	public static void uploadNotice(ActivityNoticeWrite write, ArrayList imagePaths){
		write.submitNotice(imagePaths);
	}
	
	private void submitNotice(ArrayList<String> aPaths){
		try {
			
			NoticeApi noticeApi = new NoticeApi(this);
			// Sends the current link preview, location, photo paths, category id, targets and
			// text. The outcome is reported to UploadListener, and an exception thrown while
			// setting up the post is only logged.
			noticeApi.postNotice( this.linkInfo, this.location,aPaths, category.id, 
					targetIds, targetIdsText, contentEdit.getText().toString(),new UploadListener(this) );
			
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		
	}
	
	
	
	/**
	 * Only the first link is previewed: once linkInfo is set, further input is ignored until it is
	 * cleared.
	 */
	public void handleInputText(final String inputText) {
		
		if(linkInfo != null){
			return;
		}
		
		// String.split drops trailing empty strings, so text ending in a newline still checks its
		// last non-empty line. Input made only of newlines yields an empty array, which the length
		// check below guards against.
		String[] chunks = inputText.split("\n");
		
		Log.d("aaa", "lines:"+chunks.length);
		
		int line_count = chunks.length;
		if (line_count > 0) {
			String last_line = chunks[chunks.length - 1];
			last_line = last_line.trim();
			Log.d("aaa","url"+ last_line+":"+isWebUrl(last_line));
			if (isWebUrl(last_line)) {
				// The check is case-sensitive and only recognises http and https prefixes.
				if(!last_line.startsWith("http://") && !last_line.startsWith("https://")){
					last_line = "http://"+last_line;
				}
				
				final String url_loaded = last_line;
				
                fetchLinkPreview(url_loaded);
			}
		}
	}
	
	private void fetchLinkPreview(final String url){
		
		try {
			
			NoticeApi obj = new NoticeApi(this);
			// The fetched page info is delivered asynchronously to LinkFetchListener; this method
			// returns without a result.
			obj.loadUrlInfo(url, new LinkFetchListener(this));

		} catch (Exception e) {
			
			e.printStackTrace();
			
		}

	}
	
	/**
	 * Maps category ids 1 to 11 to their post-category drawables; any other id leaves the view's
	 * current image unchanged.
	 */
	public void setCategoryIcon(int categoryIndex, ImageView iconView){
		
		switch(categoryIndex){
		case 1:
			iconView.setImageResource(R.drawable.icon_notice_post_category_01);
			break;
		case 2:
			iconView.setImageResource(R.drawable.icon_notice_post_category_02);
			break;
		case 3:
			iconView.setImageResource(R.drawable.icon_notice_post_category_03);
			break;
		case 4:
			iconView.setImageResource(R.drawable.icon_notice_post_category_04);
			break;
		case 5:
			iconView.setImageResource(R.drawable.icon_notice_post_category_05);
			break;
		case 6:
			iconView.setImageResource(R.drawable.icon_notice_post_category_06);
			break;
		case 7:
			iconView.setImageResource(R.drawable.icon_notice_post_category_07);
			break;
		case 8:
			iconView.setImageResource(R.drawable.icon_notice_post_category_08);
			break;
		case 9:
			iconView.setImageResource(R.drawable.icon_notice_post_category_09);
			break;
		case 10:
			iconView.setImageResource(R.drawable.icon_notice_post_category_10);
			break;
		case 11:
			iconView.setImageResource(R.drawable.icon_notice_post_category_11);
			break;
		default:
			break;
		}
	}


}
