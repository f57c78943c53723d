/*
 * Shows one notice in full above its comments, inside the main activity. The notice must be handed
 * in through setNotice before the view is created, because the first onViewCreated requests its
 * details by notice.id. onCreateView inflates a list screen with a reply box and adds the notice
 * layout as the list header. onViewCreated creates the comment adapter once and asks NoticeApi for
 * the notice. setHeaderInfo fills the header, and app.core listener and callback classes, each
 * built with this fragment, reach its private state and actions through the static accessors at
 * the end.
 */
package vh.frl.checman.fragment.menu5_notice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

import app.core.NoticeDataSource;
import app.core.GalleryPagerAdapter;
import app.core.PhotoPagerAdapter;
import app.core.TypeImageGallery;
import app.core.CustomTextButton;
import app.core.HeaderLayout;
import app.core.NoticeCommentAdapter;
import app.core.NoticeDetailLinkClickListener;
import app.core.NoticeDetailTouchListener;
import app.core.NoticeDeleteListener;
import app.core.NoticeMembersAdapter;
import app.core.NoticeDetailMapClickListener;
import app.core.NoticeDetailSelectCallback;
import app.core.NoticeDetailClickListener;
import app.core.ReplyTextWatcher;
import app.core.NoticeDetailLoadCallback;
import app.core.NoticeDetailRefreshCallback;
import app.core.CommentPageCallback;
import app.core.CommentSendCallback;
import app.core.NoticeDeleteCallback;
import app.core.NoticeCommentRemoveCallback;
import app.core.SendClickListener;
import app.core.MentionListCallback;
import app.core.NoOpItemClickListener;
import app.core.MentionItemClickListener;
import app.core.BackButtonListener;
import app.core.MentionTextWatcher;
import app.core.ReplyClickListener;
import app.core.EditMenuClickListener;
import app.core.ExpandClickListener;
import app.core.Comment;
import app.core.NoticeItem;
import app.core.NoticeMember;
import app.core.SimpleRecord;
import app.core.Category;
import app.core.CustomViewPager;
import app.core.ImageLoadingDefaults;
import app.core.AppLog;
import app.core.UserSession;
import app.core.NoticeApi;
import app.core.WorkApi;
import app.core.TimeFormatter;
import app.core.LocaleTextFormatter;
import app.core.CommentActions;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/**
 * The adapter receives this fragment in three argument places. onItemDelete is the only interface
 * method whose body is written here.
 */
public class FragmentNoticeDetail extends BaseFragment implements NoticeDeleteListener, CommentActions, NoticeDataSource, ImageLoadingDefaults {

    // Views
    private HeaderLayout headerButtonGroup;
	private ListView listView;
	private EditText replyEdit;
    private CustomTextButton sendButton;

    private LinearLayout userBox;
    private ImageView faceImage;
    private ImageView categoryIcon;
    private TextView nameText;
    private TextView noticeText;
    private TextView timeText;
    private CustomViewPager galleryPager;
    private View galleryFakeView;
    private LinearLayout linkLayout;
    private ImageView thumbnailImage;
    private TextView titleText;
    private TextView hostText;
    private TextView descriptionText;
    private RelativeLayout respectLayout;
    private TextView respectCountText;

    private LinearLayout locationInfoLayout;
    private TextView locationTitleText;
    private TextView locationDetailText;
    private ImageView locationIcon;
    private SupportMapFragment mapFragment;
    private GoogleMap map;
    private View locationFakeView;

    private TypeImageGallery typeGallery;
    private CustomViewPager typeViewPager;
    private TextView readersCountText;
    private TextView repleCountText;
    private TextView repleTitleText;
    private LinearLayout repleLayout;
    private RelativeLayout closeLayout;
    private ImageButton deleteButton;
    private ListView membersListView;

    // Logic
    public static String TAG = FragmentNoticeDetail.class.getSimpleName();
    /**
     * Backs the comment adapter. It is created once, in the first onViewCreated, and kept when the
     * view is rebuilt. loadReples reads the first and last ids from it.
     */
    private ArrayList<Comment> items;
    private NoticeCommentAdapter adapter;

    /**
     * Index of this notice in the list screen it was opened from, or -1 until setNotice runs.
     * goBack hands it to FragmentNoticeList.removeItem.
     */
    private int position = -1;
    /**
     * The notice shown. Every API call here reads notice.id from it, and onActivityResult can
     * replace it with a returned copy.
     */
    private NoticeItem notice;
    /**
     * grade and userId are refreshed from the current user each time setHeaderInfo runs. They
     * decide whether the close layout is shown.
     */
    private int grade = 0;
    private int userId = -1;
	/**
	 * These listeners are created once per fragment instance and reused when the view is rebuilt,
	 * so each holds this fragment rather than any one view.
	 */
	private View.OnTouchListener touchListener = new NoticeDetailTouchListener(this);
	private View.OnClickListener sendClickListener = new SendClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new NoOpItemClickListener(this);
	private AdapterView.OnItemClickListener memberClickListener = new MentionItemClickListener(this);
	/**
	 * Passed unchanged as the first argument of postComment in sendReple.
	 */
	public SimpleRecord location;
    /**
     * replyBuilder is only read and written through the static accessors below.
     */
    private SpannableStringBuilder replyBuilder;
    
	private ArrayList<NoticeMember> memberRows;
    /**
     * replyAdapter and memberList are only set through setReplyAdapter and setMemberList.
     */
    private NoticeMembersAdapter replyAdapter;
    private ArrayList<NoticeMember> memberList;



    /**
     * The name is the class's simple name held in TAG.
     */
    @Override
    public String getFragmentName() {
        return TAG;
    }

    /**
     * Both view flags are fixed for this screen and do not depend on the notice shown.
     */
    @Override
    public boolean isSelfView() {
        return false;
    }

    @Override
	public boolean isOtherView() {
		return true;
	}

    /**
     * Reads headerButtonGroup, so it only works once onCreateView has set that field.
     */
    @Override
    public void initViews() {
        headerButtonGroup.titleText.setText(R.string.navigation_5);
        headerButtonGroup.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back)
                , new BackButtonListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater
            , ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the root takes no layout params from a container.
        View view = (View) inflater.inflate(R.layout.fragment_header_listview, null);
        headerButtonGroup = (HeaderLayout) view.findViewById(R.id.fragmentHeaderListview_WriteHeaderButtonGroup);
        listView = (ListView) view.findViewById(R.id.fragmentHeaderListview_ListView);
        // The reply box in this layout is switched on here, so the screen shows the text field and
        // the send button.
        view.findViewById(R.id.fragmentHeaderListview_LinearLayout_replyBox).setVisibility(View.VISIBLE);
        replyEdit = (EditText) view.findViewById(R.id.fragmentHeaderListview_EditText_reply);
        sendButton = (CustomTextButton) view.findViewById(R.id.fragmentHeaderListview_ButtonText_send);
		
        // The notice layout becomes the list header, so it scrolls together with the comments
        // below it.
        View noticeView = inflater.inflate(R.layout.fragment_notice_detail, null);
        findRowViews(noticeView);
		// The header is added before onViewCreated calls setAdapter, which older ListView versions
		// require. A rebuilt view adds its own new header the same way.
		listView.addHeaderView(noticeView);
		// A second watcher, ReplyTextWatcher, is added in onViewCreated, so each edit runs both
		// watchers in the order they were added.
		MentionTextWatcher mention = new MentionTextWatcher(this);
		replyEdit.addTextChangedListener(mention);
		membersListView = (ListView) view.findViewById(R.id.members_ListView);
        // memberRows is recreated with every view, so rows from an earlier view are dropped.
        memberRows = new ArrayList<NoticeMember>();
		membersListView.setOnItemClickListener(memberClickListener);
        return view;
    }

    /**
     * Binds the notice header views once per inflated header. setHeaderInfo later fills these same
     * references, so it must run after this method.
     */
    private void findRowViews(View view) {
        userBox = (LinearLayout) view.findViewById(R.id.adapterNoticeDetailRow_RelativeLayout_userBox);
        faceImage = (ImageView) view.findViewById(R.id.adapterNoticeDetailRow_ImageView_face);
        categoryIcon = (ImageView) view.findViewById(R.id.adapterNoticeDetailRow_ImageView_categoryIcon);
        nameText = (TextView) view.findViewById(R.id.adapterNoticeDetailRow_TextView_name);
        noticeText = (TextView) view.findViewById(R.id.adapterNoticeDetailRow_TextView_notice);
        closeLayout = (RelativeLayout) view.findViewById(R.id.adapterNoticeDetailRow_ImageView_close);
        timeText = (TextView) view.findViewById(R.id.adapterNoticeDetailRow_TextView_time);
        // Kept non-focusable, as typeGallery is below, so these views inside the list header do
        // not take focus from the list.
        userBox.setFocusable(false);
        galleryPager = (CustomViewPager) view.findViewById(R.id.gallery_pager);
        galleryFakeView = view.findViewById(R.id.gallery_fake_view);
        linkLayout = (LinearLayout) view.findViewById(R.id.linkll);
        thumbnailImage = (ImageView) view.findViewById(R.id.thumnailimg);
        titleText = (TextView) view.findViewById(R.id.titletxt);
        hostText = (TextView) view.findViewById(R.id.hosttxt);
        descriptionText = (TextView) view.findViewById(R.id.descriptiontxt);
        respectCountText = (TextView) view.findViewById(R.id.respect_count_txt);
        respectLayout = (RelativeLayout) view.findViewById(R.id.respectrl);
        // The map fragment inflated with noticeView joins the activity's fragment manager. It stays
        // hidden until a notice with a location is shown.
        mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.fragment_map);
        // Kept for setHeaderInfo, which moves the camera and redraws the marker each time a notice
        // with a location is shown.
        map = mapFragment.getMap();
        mapFragment.getView().setVisibility(View.GONE);
        locationFakeView = view.findViewById(R.id.location_fake_view);
        locationInfoLayout = (LinearLayout) view.findViewById(R.id.location_infoll);
        locationTitleText = (TextView) view.findViewById(R.id.location_title_txt);
        locationDetailText = (TextView) view.findViewById(R.id.location_detail_txt);
        locationIcon = (ImageView) view.findViewById(R.id.location_icon_img);

        typeGallery = (TypeImageGallery) view.findViewById(R.id.TempleteHorizontal_PagerContainer_TypeImageGallery);
        typeViewPager = (CustomViewPager) view.findViewById(R.id.TempleteHorizontal_ViewPager);

        // Keeps up to 20 pages on each side of the current one alive. setClipChildren(false) lets
        // neighbouring pages draw past the pager's bounds.
        typeViewPager.setOffscreenPageLimit(20);
        typeViewPager.setClipChildren(false);

        typeGallery.setFocusable(false);

        readersCountText = (TextView) view.findViewById(R.id.readers_count_txt);
        repleCountText = (TextView) view.findViewById(R.id.reple_count_txt);
        repleTitleText = (TextView) view.findViewById(R.id.reple_title);
        repleLayout = (LinearLayout) view.findViewById(R.id.replell);
        deleteButton = (ImageButton) view.findViewById(R.id.delete_img_btn);
	}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.e(getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        listView.setDivider(null);
        listView.setOnItemClickListener(itemClickListener);
        // The send button starts with setClickable(false, null). getSendButton and
        // getClickListener expose the button and sendClickListener to other classes.
        sendButton.setClickable(false, null);

        // No action button is requested from the keyboard. setSingleLine(false) after setInputType
        // lets the text wrap, up to four visible lines.
        replyEdit.setImeOptions(EditorInfo.IME_ACTION_NONE);
		replyEdit.setInputType(InputType.TYPE_CLASS_TEXT);
		replyEdit.setSingleLine(false);
		replyEdit.setMaxLines(4);
        replyEdit.addTextChangedListener(new ReplyTextWatcher(this));
        
        // A non-null adapter means the view was recreated for the same instance, for example on
        // return from the back stack. The existing items are reused and the new header is filled
        // from the notice held; nothing is reloaded. Only the first creation builds the list and
        // requests the notice.
        if(adapter != null){
            listView.setAdapter(adapter);
            setHeaderInfo(notice);
        }else {
            items = new ArrayList<Comment>();
            adapter = new NoticeCommentAdapter(mainActivity, items, this, this, this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(itemClickListener);
            loadNoticeDetail();
        }
    }

    @Override
    public void refreshData() {
    }

    /**
     * Must be called before the fragment's view is created. loadNoticeDetail reads notice.id, and
     * a null notice makes that request fail inside its try block, so nothing is loaded.
     */
    public void setNotice(NoticeItem notice, int position) {
        this.notice = notice;
        this.position = position;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        AppLog.e(getClass().getSimpleName(), "onInflate()");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK is ignored, whatever the request code.
        if(resultCode != getActivity().RESULT_OK){
            return;
        }
        switch (requestCode) {
            // Request 0 returns an updated notice under the "cmnotice" extra. Only the header is
            // repainted; comments are not reloaded. Other request codes do nothing.
            case 0:
                notice = (NoticeItem) data.getSerializableExtra("cmnotice");
                setHeaderInfo(notice);
                break;
            default:
                break;
        }
    }

	/**
	 * The notice's entry is removed from the list screen first, so the list no longer shows it
	 * when back navigation returns there.
	 */
	private void goBack(){
		FragmentNoticeList.getInstance().removeItem(position);
		mainActivity.onBackPressed();
	}


    /**
     * The reply goes to NoticeDetailLoadCallback. On first creation the header is not filled here;
     * the static setHeaderInfo accessor lets another class fill it with the loaded notice. A
     * thrown exception is only printed.
     */
    private void loadNoticeDetail(){
        try{
            NoticeApi api = new NoticeApi(mainActivity);
            Log.d("aaa", "AdapterNoticeDetail:" + notice.id);
            api.loadNotice(notice.id, new NoticeDetailLoadCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty field returns before the progress dialog is shown. Text is not trimmed, so a single
     * space (length 1) is still sent.
     */
    private void sendReple(){
        try{
            if(replyEdit.getText().toString().length() <= 0) return;
            mainActivity.showProgressDialog(false);
            NoticeApi api = new NoticeApi(mainActivity);
            String data = replyEdit.getText().toString();
            api.postComment(location, notice.id, data, new CommentSendCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * value is sent as given together with notice.id, and the reply goes to
     * NoticeDetailRefreshCallback.
     */
    private void respect(int value){
        try{
            mainActivity.showProgressDialog(false);
            NoticeApi api = new NoticeApi(mainActivity);
            api.respectNotice(notice.id, value, new NoticeDetailRefreshCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks paging ids from items. taskId 2 sends the id of the first non-null entry as firstId.
     * taskId 3 sends the last entry's id as lastId. Any other taskId sends -1 for both. For
     * example, with ids [10, 11, 12], task 2 sends firstId 10 and lastId -1, and task 3 sends -1
     * and 12.
     */
    private void loadReples(int taskId, boolean scroll){
        int firstId = -1;
        int lastId = -1;
        try {
            if(taskId == 2) {
                try {
                    for (int i = 0; i < items.size(); i++) {
                        // items only holds Comment, so this test just skips null entries. An empty
                        // list leaves firstId at -1.
                        if (items.get(i) instanceof Comment) {
                            firstId = items.get(i).id;
                            break;
                        }
                    }
                }catch (Exception e){
                }
            }else{
                try {
                    if (taskId == 3) {
                        // On an empty list, get(-1) throws and the inner catch leaves lastId at
                        // -1. A null last entry also leaves it at -1.
                        if(items.get(items.size() - 1) instanceof Comment){
                            lastId = items.get(items.size() - 1).id;
                        }
                    }
                }catch (Exception e){
                }
            }

            NoticeApi api = new NoticeApi(mainActivity);
            // scroll and taskId go to CommentPageCallback along with the fragment, so the reply
            // can be handled for the kind of page asked for.
            api.loadNoticeComments(taskId, firstId, lastId, notice.id, new CommentPageCallback(this, scroll, taskId));
        }catch (Exception e){
            // A failure while preparing the request hides the activity's loading indicator.
            mainActivity.hideLoading();
            e.printStackTrace();
        }
    }

    /**
     * Returns the index of the first non-null entry, or size - 1 when there is none. For example,
     * [null, c] gives 1, three nulls give 2, and an empty list gives -1.
     */
    private int findFirstRepleIndex(){
        int index = items.size() - 1;
        for(int i = 0; i < items.size(); i++){
            if(items.get(i) instanceof Comment) {
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * When disallow is true, the list and its parents stop intercepting the current touch gesture,
     * so a child view inside the list keeps it.
     */
    public void setDisallowIntercept(boolean disallow){
        listView.requestDisallowInterceptTouchEvent(disallow);
    }

    /**
     * Deletes the whole notice by notice.id, and the reply goes to NoticeDeleteCallback.
     */
    public void deleteNotice(int index){
        try{
            mainActivity.showProgressDialog(false);
            NoticeApi api = new NoticeApi(mainActivity);
            api.deleteNotice(notice.id, new NoticeDeleteCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * index is a position in items, and must be within range for items.get to succeed. Comments
     * are deleted through WorkApi, not NoticeApi, and the reply goes to
     * NoticeCommentRemoveCallback.
     */
    @Override
    public void onItemDelete(int index){
        try{
            mainActivity.showProgressDialog(false);
            new WorkApi(mainActivity).deleteComment(items.get(index).id, new NoticeCommentRemoveCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Builds the API with getActivity() rather than mainActivity, and hands the app info reply to
     * MentionListCallback.
     */
    private void loadUserList(){
        try{
            NoticeApi api = new NoticeApi(getActivity());
            api.loadAppInfo(new MentionListCallback(this));
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Opens the member profile through the main activity.
     */
    public void navigateTo(int memberId) {
        mainActivity.showMemberProfile(memberId);
    }

    /**
     * Repaints the whole header from notice, so it can run again with a new or returned notice.
     * Each section is shown or hidden explicitly, so no state from an earlier notice is left on
     * screen.
     */
    private void setHeaderInfo(NoticeItem notice){
    	Log.d("aaa", "setHeaderInfo:" + notice.notice);
        grade = UserSession.getCurrentUser(mainActivity).flags;
        userId = UserSession.getCurrentUser(mainActivity).idx;

        boolean isMe = false;
        // The close layout shows for the notice's author, or for a user whose flags value is 75 or
        // more. Otherwise it is INVISIBLE, which still keeps its space. Only the author case
        // passes isMe as true to EditMenuClickListener.
        if(userId == notice.userId){
            closeLayout.setVisibility(View.VISIBLE);
            isMe = true;
        }else if(grade >= 75){
            closeLayout.setVisibility(View.VISIBLE);
        }else{
            closeLayout.setVisibility(View.INVISIBLE);
        }

        userBox.setOnClickListener(new ReplyClickListener(this, notice));
        deleteButton.setOnClickListener(new EditMenuClickListener(this, isMe));

        imageLoader.displayImage(notice.imageUrl, faceImage, displayOptions, null);
        imageLoader.displayImage(notice.iconUrl, categoryIcon, displayOptions, null);
        nameText.setText(LocaleTextFormatter.formatThreeParts(notice.firstName, notice.lastName, notice.position) + "");
        noticeText.setText(notice.notice);

        timeText.setText(TimeFormatter.formatRelativeTime(notice.createdAt, mainActivity) + " " + notice.teamNames);

        respectLayout.setOnClickListener(new ExpandClickListener(this, notice));
        // Passes the notice's respected state. updateRespectState reads the count from
        // this.notice, not from the notice passed here.
        updateRespectState(notice.respected);

        if (notice.images != null && notice.images.size() > 0) {
            galleryPager.setVisibility(View.VISIBLE);
            galleryFakeView.setVisibility(View.VISIBLE);

            PhotoPagerAdapter galleryAdapter = new PhotoPagerAdapter(mainActivity, notice.images);
            galleryPager.setAdapter(galleryAdapter);
            // The offscreen limit equals the number of images, so every page stays loaded. For
            // example, three images give a limit of 3.
            galleryPager.setOffscreenPageLimit(galleryAdapter.getCount());

            int pageMargin = mainActivity.getResources().getDimensionPixelSize(R.dimen.notice_gallery_margin);
            galleryPager.setPageMargin(pageMargin);
        } else {
            galleryPager.setVisibility(View.GONE);
            galleryFakeView.setVisibility(View.GONE);
        }

        if (notice.link != null) {
            Log.d("aaa", "Thumbnail:" + notice.link.getAddress());
            linkLayout.setVisibility(View.VISIBLE);

            // The thumbnail is hidden when the address is null, the literal text "null", or empty.
            // Otherwise it is loaded from that address.
            if (notice.link.getAddress() == null || notice.link.getAddress().equals("null") || notice.link.getAddress().equals("")) {
                thumbnailImage.setVisibility(View.GONE);
            } else {
                thumbnailImage.setVisibility(View.VISIBLE);
                imageLoader.displayImage(notice.link.getAddress(), thumbnailImage, displayOptions, null);
            }

            // The link's name, memo and region fill the title, host and description lines.
            titleText.setText(notice.link.getName());
            hostText.setText(notice.link.getMemo());
            descriptionText.setText(notice.link.getRegion());
            linkLayout.setOnClickListener(new NoticeDetailLinkClickListener(this, notice));
        } else {
            linkLayout.setVisibility(View.GONE);
        }

        // A notice with a location shows the map and its info block. Gestures are off, so a tap
        // reaches only NoticeDetailMapClickListener.
        if (notice.location != null) {
            locationInfoLayout.setVisibility(View.VISIBLE);
            locationFakeView.setVisibility(View.VISIBLE);
            mapFragment.getView().setVisibility(View.VISIBLE);
            map.setOnMapClickListener(new NoticeDetailMapClickListener(this, notice));
            map.getUiSettings().setZoomControlsEnabled(false);
            map.getUiSettings().setZoomGesturesEnabled(false);
            map.getUiSettings().setAllGesturesEnabled(false);
            // The camera is centred on the location at zoom level 15.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(notice.location.extra.latitude, notice.location.extra.longitude), 15));
            MarkerOptions marker = new MarkerOptions().position(new LatLng(notice.location.extra.latitude, notice.location.extra.longitude)).icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_m_place_blue)).infoWindowAnchor(0.5f, 0.0f).draggable(false);
            // The map is cleared before the marker is added, so repeated calls show only one
            // marker. The info window is anchored at the top centre (0.5, 0.0) and opened at once.
            map.clear();
            map.addMarker(marker).showInfoWindow();

            // The category is looked up in the application's keyed items by the key built from
            // startHour and endHour. Its shortName is loaded as the icon; when no category is
            // found, the icon is cleared.
            if(CMApplication.getInstance().getKeyedItems() != null &&
                    CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(notice.location.startHour, notice.location.endHour)) != null) {
                imageLoader.displayImage(((Category) CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(notice.location.startHour, notice.location.endHour))).shortName, locationIcon, displayOptions, null);
            } else {
                locationIcon.setImageBitmap(null);
            }

            String categoryText = null;
            if(CMApplication.getInstance().getKeyedItems() != null &&
                    CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(notice.location.startHour, notice.location.endHour)) != null) {
                categoryText = ((Category) CMApplication.getInstance().getKeyedItems().get(CMApplication.getInstance().buildKey(notice.location.startHour, notice.location.endHour))).getLocalizedName();
            }
            // When a category is found, its localized name follows the title in parentheses. For
            // example, "Cafe" with "Food" shows "Cafe (Food)". Otherwise the title shows alone.
            locationTitleText.setText(categoryText != null ? notice.location.extra.title + " (" + categoryText + ")" : notice.location.extra.title);
            locationDetailText.setText(notice.location.extra.address);
        } else {
            locationInfoLayout.setVisibility(View.GONE);
            locationFakeView.setVisibility(View.GONE);
            mapFragment.getView().setVisibility(View.GONE);
        }

        // The readers count is the number of entries in notice.members.
        String readersCountString = Integer.toString(notice.members.size());
        readersCountText.setText(readersCountString);
        NoticeDetailSelectCallback listener = new NoticeDetailSelectCallback(this, notice);

        // Each call builds a new GalleryPagerAdapter of members for the gallery's own pager. Its
        // pages report selections to NoticeDetailSelectCallback.
        CustomViewPager viewPager = typeGallery.getViewPager();
        GalleryPagerAdapter adapter = new GalleryPagerAdapter(mainActivity, notice.members, listener);
        viewPager.setAdapter(adapter);

        viewPager.setClipChildren(false);
        viewPager.setOnTouchListener(touchListener);

        // The comment count shown comes from notice.commentCount.
        repleCountText.setText(Integer.toString(notice.commentCount));
        repleLayout.setOnClickListener(new NoticeDetailClickListener(this));
    }

    /**
     * 공감 상태 및 공감 수 업데이트
     */
    public void updateRespectState(int state) {
        // Only state 1 marks the layout selected. Any other value clears it.
        if (state == 1) {
            respectLayout.setSelected(true);
        } else {
            respectLayout.setSelected(false);
        }

        // The count is read from the current notice field, not from the state argument. Callers
        // must update notice.likeCount first.
        respectCountText.setText(Integer.toString(notice.likeCount));
    }

    /**
     * These static accessors let listener and callback classes that receive this fragment reach
     * its private fields and methods. They return the fragment's own objects, not copies, so
     * changes made through them show on this screen.
     */
    public static ActivityMain getMainActivity(FragmentNoticeDetail detail) {
        return detail.mainActivity;
    }

    public static NoticeItem getNotice(FragmentNoticeDetail detail) {
        return detail.notice;
    }

    public static ArrayList<Comment> getItems(FragmentNoticeDetail detail) {
        return detail.items;
    }

    public static TextView getRepleCountText(FragmentNoticeDetail detail) {
        return detail.repleCountText;
    }

    public static ArrayList<NoticeMember> getMemberRows(FragmentNoticeDetail detail){
		return detail.memberRows;
	}

	public static View.OnClickListener getClickListener(FragmentNoticeDetail detail) {
        return detail.sendClickListener;
    }

    public static EditText getReplyEdit(FragmentNoticeDetail detail) {
        return detail.replyEdit;
    }
	
	public static CustomTextButton getSendButton(FragmentNoticeDetail detail){
        return detail.sendButton;
    }

	public static ListView getListView(FragmentNoticeDetail detail){
		return detail.listView;
	}

	public static ListView getMembersListView(FragmentNoticeDetail detail){
	    return detail.membersListView;
 	}
	
	public static NoticeMembersAdapter getReplyAdapter(FragmentNoticeDetail detail){
		return detail.replyAdapter;
	}
	
	public static void setReplyAdapter(FragmentNoticeDetail detail, NoticeMembersAdapter replyAdapter){
	    detail.replyAdapter = replyAdapter;
	}

    public static ArrayList<NoticeMember> getMemberList(FragmentNoticeDetail detail) {
        return detail.memberList;
    }

    public static void setMemberList(FragmentNoticeDetail detail, ArrayList<NoticeMember> memberList) {
        detail.memberList = memberList;
    }

    public static NoticeCommentAdapter getAdapter(FragmentNoticeDetail detail) {
        return detail.adapter;
    }

    /**
     * Runs findFirstRepleIndex on the current items, so it gives -1 while items is empty.
     */
    public static int getFirstRepleIndex(FragmentNoticeDetail detail){
        return detail.findFirstRepleIndex();
    }

    public static TextView getRepleTitleText(FragmentNoticeDetail detail) {
        return detail.repleTitleText;
    }

    public static LinearLayout getRepleLayout(FragmentNoticeDetail detail) {
        return detail.repleLayout;
    }

    public static void setReplyBuilder(FragmentNoticeDetail detail, SpannableStringBuilder replyBuilder) {
        detail.replyBuilder = replyBuilder;
    }

    public static SpannableStringBuilder getReplyBuilder(FragmentNoticeDetail detail) {
        return detail.replyBuilder;
    }

    /**
     * These static wrappers call the private methods of the same name on the given fragment, with
     * the same arguments.
     */
    public static void setHeaderInfo(FragmentNoticeDetail detail, NoticeItem notice) {
        detail.setHeaderInfo(notice);
    }

    public static void goBack(FragmentNoticeDetail detail) {
        detail.goBack();
    }

    public static void loadNoticeDetail(FragmentNoticeDetail detail) {
        detail.loadNoticeDetail();
    }

    public static void respect(FragmentNoticeDetail detail, int value) {
        detail.respect(value);
    }

    /**
     * taskId 2 and 3 choose which paging id is sent. Other values send -1 for both ids.
     */
    public static void loadReples(FragmentNoticeDetail detail, int taskId, boolean scroll) {
        detail.loadReples(taskId, scroll);
    }

    public static void sendReple(FragmentNoticeDetail detail) {
        detail.sendReple();
    }

    public static void loadUserList(FragmentNoticeDetail detail) {
        detail.loadUserList();
    }

    @Override
    public void onResume() {
        AppLog.e(getClass().getSimpleName(), "onResume()");
        super.onResume();
        // The activity's layout listener runs while this screen is in front. onPause removes it.
        mainActivity.registerLayoutListener();
    }

    /**
     * Removes the layout listener that onResume registered, so it runs only while this screen is
     * in front.
     */
    @Override
    public void onPause() {
        AppLog.e(getClass().getSimpleName(), "onPause()");
        super.onPause();
        mainActivity.unregisterLayoutListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map fragment stays in the activity's fragment manager after this view goes, and the
        // next inflation of fragment_map would then fail as a duplicate id, so it leaves with it.
        // While the activity itself is destroyed its fragment manager takes no more transactions.
        if (!mainActivity.isDestroyed())
            getFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
    }

}
