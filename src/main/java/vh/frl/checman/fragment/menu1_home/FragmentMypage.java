/*
 * Shows a profile page with its feed of comments, for either the session user or another member.
 * The member is held in a WorkRecord, and the session user is converted to one by recordOf. When
 * the view is created it registers a broadcast receiver and builds a header PlaceInfo from the
 * record. That header is kept at position 0 of items, the HomeMainAdapter is created only once,
 * and the first page of comments is requested. onResume refreshes the feed and the header again.
 * Many branches compare the session user's idx with userInfo.recordNo to choose own-page or
 * other-member behavior. Results from the emoticon, today-word and member-list screens come back
 * through onActivityResult, keyed by the request codes used when those screens are started.
 */
package vh.frl.checman.fragment.menu1_home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.AttendanceNotiView;
import app.core.CaptureDialog;
import app.core.Comment;
import app.core.CurrentUser;
import app.core.CustomTextButton;
import app.core.EmoticonBroadcaster;
import app.core.HeaderLayout;
import app.core.HomeMainAdapter;
import app.core.ImageLoadingDefaults;
import app.core.LifecycleCallbacks;
import app.core.LoadMoreItem;
import app.core.LocaleTextFormatter;
import app.core.MypageBackClickListener;
import app.core.MypageClearCallback;
import app.core.MypageEditClickListener;
import app.core.MypageItemClickListener;
import app.core.MypageListCallback;
import app.core.MypageListLoadCallback;
import app.core.MypageListReloadCallback;
import app.core.MypageListener;
import app.core.MypagePhotoCallback;
import app.core.MypageProfileCallback;
import app.core.MypageRefreshReceiver;
import app.core.MypageRemoveCallback;
import app.core.MypageSaveThread;
import app.core.MypageShowViewRunnable;
import app.core.MypageStatusCallback;
import app.core.MypageStringCallback;
import app.core.MypageStringCallback2;
import app.core.MypageTextWatcher;
import app.core.MypageTouchListener;
import app.core.NoticeDeleteListener;
import app.core.PlaceInfo;
import app.core.ResultCallback;
import app.core.ScheduleRecord;
import app.core.UserSession;
import app.core.WorkApi;
import app.core.WorkRecord;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.activity.util.ActivityEmoticons;
import vh.frl.checman.activity.util.ActivityHomeMemberList;
import vh.frl.checman.activity.util.ActivityTodayWord;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentMypage extends BaseFragment implements ImageLoadingDefaults, NoticeDeleteListener, LifecycleCallbacks {
	public static String TAG = "FragmentMypage";
	
    /**
     * Points to the fragment whose view was created most recently; getInstance returns null until
     * some onViewCreated has run.
     */
    private static FragmentMypage instance;
    private RelativeLayout inactivatedUserLayout;
    private HeaderLayout headerButtonGroup;
    private EditText replyEditText;
    private CustomTextButton sendButton;

    private TextView attendanceNotice;
    private ListView listView;
    private TextView emptyText;
    
    private RelativeLayout replyBox; 			// "답글 달기" 박스 영역
    private RelativeLayout replyClickBoundary; 	// "답글 달기" 박스의 클릭 영역
	
    private HomeMainAdapter adapter;
    private PlaceInfo headerInfo;
    
    /* set by self view */
    private WorkRecord userInfo;
    /**
     * Becomes true only through applyUserInfo; isOtherView returns its negation.
     */
    private boolean loaded = false;

    @Override
	public void initViews() {
	}
    
    public static FragmentMypage getInstance() {
        return instance;
    }
    
    /**
     * Must run before onViewCreated to choose whose page is shown, because onViewCreated falls
     * back to the session user only when userInfo is still null.
     */
    public void applyUserInfo(WorkRecord userInfo) {
    	this.userInfo = userInfo;
    	loaded = true;
    }
    
    public boolean isLoaded() {
    	return loaded;
    }

	@Override
	public boolean isSelfView() {
		return true;
	}
	
	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public boolean isOtherView() {
		return !loaded;
	}
	
	/**
	 * "수신"하는 메소드 
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// Cancelled screens and results without data are ignored before any request code is
		// examined.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (intent == null) {
			return;
		}
		switch (requestCode) {
		// Matches the code passed in onRefresh; the chosen emoticon's id is posted as imageId,
		// with no text.
		case 2222:
			ScheduleRecord scheduleInfo = (ScheduleRecord)intent.getSerializableExtra("EMOTICON_OBJ");
			postMessage(null, false, null, false, scheduleInfo.id, null);
			break;
		case 4789:
			String word = intent.getStringExtra("TODAY_WORD");
			// A result that carries no word posts nothing.
			if (word != null) {
				postMessage(null, false, null, false, -1, word);
			}
			break;

		case 9999:
			// Matches openMemberList; if the extra is missing, 0 is passed to showMemberProfile.
			int mcUserIdx = (int)intent.getIntExtra("userIdx", 0);
			Log.d("aaa", "userIdx:"+mcUserIdx);
			mainActivity.showMemberProfile(mcUserIdx);
			break;
		}
	}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	View view = inflater.inflate(R.layout.fragment_mypage, null);

        headerButtonGroup = (HeaderLayout) view.findViewById(R.id.fragmentMypage_WriteHeaderButtonGroup);
        inactivatedUserLayout = (RelativeLayout) view.findViewById(R.id.activityLoginMain_RelativeLayout_inactivatedUser);
        replyEditText = (EditText) view.findViewById(R.id.activityLoginMain_EditText_reply);
        sendButton = (CustomTextButton) view.findViewById(R.id.activityLoginMain_ButtonText_send);
        attendanceNotice = (TextView) view.findViewById(R.id.fragmentMypage_textView_attendanceNoti);
        listView = (ListView) view.findViewById(R.id.fragmentMypage_ListView);
        emptyText = (TextView) view.findViewById(R.id.fragmentMypage_TextView_empty);
        replyBox = (RelativeLayout) view.findViewById(R.id.fragmentMypage_RelativeLayout_replyBox);
        replyClickBoundary = (RelativeLayout) view.findViewById(R.id.fragmentMypage_RelativeLayout_replyClickBoundary);
        
        return view;
    }
    
    private EmoticonBroadcaster receiverRegistrar;
    
    @Override
    public void onDestroyView() {
    	AppLog.e(getClass().getSimpleName(), "onDestroyView()");
        super.onDestroyView();
        
        // Pairs with the register call in onViewCreated, so each created view has one registration
        // and one unregistration.
        receiverRegistrar.unregister();
    }
    
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	AppLog.e(getClass().getSimpleName(), "onViewCreated()");
    	super.onViewCreated(view, savedInstanceState);
        
    	instance = this;

	    // receiver is a field initializer, so it already exists when the view is first created.
	    receiverRegistrar = new EmoticonBroadcaster(mainActivity, receiver);
        receiverRegistrar.register();

        if (userInfo == null) {
        	// Without an applied record the page shows the session user, which makes every
        	// own-page check below true.
        	userInfo = recordOf(UserSession.getCurrentUser(mainActivity));
        }
        
        // 다른 회원이면서 version 값이 0이면 비활성 사용자 영역 표시
        if (UserSession.getCurrentUser(mainActivity).idx != userInfo.recordNo && userInfo.version == 0) {
        	// For the session user's own record, version would come from user.active through
        	// recordOf, but the idx check above already excludes that case.
        	inactivatedUserLayout.setVisibility(View.VISIBLE);
        }

        headerButtonGroup.titleText.setText(LocaleTextFormatter.formatName(userInfo));
        listView.setDivider(null);
        listView.setOnItemClickListener(itemClickListener);
        replyClickBoundary.setOnTouchListener(new MypageTouchListener(this));
        
        // 보내기 버튼 초기화
        sendButton.setTextDisabledDarker(sendButton.getText());
        replyEditText.addTextChangedListener(new MypageTextWatcher(this));

        mainActivity.setSideMenu(new MypageListener(this));
        
        InputMethodManager imm = (InputMethodManager)mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE); 
        // This call runs before the soft input mode is set to ALWAYS_HIDDEN on the next line,
        // which keeps the keyboard hidden when the window gains focus.
        imm.showSoftInputFromInputMethod(replyEditText.getWindowToken(), 2);   // 2 -> SHOW_FORCED
        mainActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        replyEditText.setImeOptions(EditorInfo.IME_ACTION_NONE);
        replyEditText.setInputType(InputType.TYPE_CLASS_TEXT);

        // Multi-line input that grows up to 4 visible lines before scrolling.
        replyEditText.setSingleLine(false);
        replyEditText.setMaxLines(4);
        
        // Rebuilt on every view creation, so each return to the page can pick a new background.
        headerInfo = new PlaceInfo();
        // 마이페이지/타 화원 페이지 상단 배경 이미지 설정
        int rand = (int) (Math.random() * 4.0);
        // Math.random() is in [0,1), so rand is 0 to 3; for example, 0.6 × 4 = 2.4 truncates to 2
        // and selects bg_3.
        if (rand == 0) {
            headerInfo.placeOrder = R.drawable.bg_1;
        } else if (rand == 1) {
        	headerInfo.placeOrder = R.drawable.bg_2;
        } else if (rand == 2) {
        	headerInfo.placeOrder = R.drawable.bg_3;
        } else if (rand == 3) {
        	headerInfo.placeOrder = R.drawable.bg_4;
        } else if (rand == 4) {
        	headerInfo.placeOrder = R.drawable.bg_5;
        }
        
        if(userInfo != null) {
        	// Only non-empty record fields overwrite the header defaults; a type of -1 leaves
        	// groupId unset.
        	if (!SpanColorizer.isNullOrEmptyString(userInfo.status)) {
        		headerInfo.placeCode = userInfo.status;
        	}
        	if (!SpanColorizer.isNullOrEmptyString(userInfo.owner)) {
        		headerInfo.placeDesc = userInfo.owner;
        	}
        	if (!SpanColorizer.isNullOrEmptyString(userInfo.code)) {
        		headerInfo.placeMemo = userInfo.code;
        	}
			if (userInfo.type > -1) {
        		headerInfo.groupId = userInfo.type;
        	}
        }
        
        // The adapter and items outlive a destroyed view, so on view recreation only slot 0 gets
        // the new header and page 1 is not requested again.
        if (adapter != null) {
        	items.set(0, headerInfo);
        	listView.setAdapter(adapter);
        } else {
	        // Construct the data source
			items = new ArrayList<Object>();
			// Items 중 0번항목은 항상 상단 VIEW가 올라 오도록 고정
			items.add(headerInfo);
			
	        // Create the adapter to convert the array to views
			adapter = new HomeMainAdapter(mainActivity, items, userInfo.recordNo, this, this);
			
	        // Attach the adapter to a ListView
			listView.setAdapter(adapter);
			
			// Mode 1 sends topId and lastId both as -1, meaning no anchor comment.
			loadItems(1);
		}
        refreshFeed();
        // Requests the profile records of whichever member is shown, including the session user.
        loadFeedPage(userInfo.recordNo);
    }
    
    //////////////////////////////////////////////////////////////////////
    // Methods for loading the data
    
    private void loadFeedPage(int recordNo) {
        try {
    		new WorkApi(mainActivity).requestTargetUserRecords(recordNo, new MypageProfileCallback(this));
        } catch (Exception e) {
			e.printStackTrace();
		}
	}
    
	private void refreshFeed() {
		// The own page reloads through the application's location-info fetch; another member's
		// page requests that member's memo instead.
		if (UserSession.getCurrentUser(mainActivity).idx == userInfo.recordNo) {
			CMApplication.getInstance().fetchLocationInfo(true, new MypageListLoadCallback(this));
		} else {
	        new WorkApi(mainActivity).requestTargetUserMemo(userInfo.recordNo, new MypageListReloadCallback(this));
		}
    }
	
	private void refreshHeader() {
		if (UserSession.getCurrentUser(mainActivity).idx == userInfo.recordNo) {
	        CMApplication.getInstance().refreshLocationInfo(new MypageStatusCallback(this));
		} else {
        	// On another member's page the attendance notice and right button are hidden, and the
        	// left button becomes a back button.
        	attendanceNotice.setVisibility(View.GONE);
			headerButtonGroup.rightButton.setVisibility(View.INVISIBLE);
			headerButtonGroup.leftButton.setTextWhite(getString(R.string.button_back), new MypageBackClickListener(this));
		}
	}
	
    //////////////////////////////////////////////////////////////////////
    // Access modifiers
    
	
	public WorkRecord getUserInfo() {
		return userInfo;
	}

	public void setUserInfo(WorkRecord userInfo) {
		this.userInfo = userInfo;
	}

	/**
	 * The session user in the form a member's profile reply takes (UserDataParser.parseUserInfo).
	 */
	public static WorkRecord recordOf(CurrentUser user) {
		// Other code reads these fields: recordNo is compared with the session idx, a version of 0
		// shows the inactive-user layout, type is the emoticon index sent to the emoticon screen,
		// status is the profile image address, and code is the today word.
		WorkRecord record = new WorkRecord();
		record.recordNo = user.idx;
		record.title = user.email;
		record.subtitle = user.firstName;
		record.memo = user.lastName;
		record.createdAt = user.userPosition;
		record.version = user.active;
		record.type = user.emoticonIdx;
		record.status = user.pImage;
		record.owner = user.bgImage;
		record.code = user.todayWord;
		return record;
	}

	public Handler getHandler() {
		return handler;
	}

	public ActivityMain getMainActivity() {
		return mainActivity;
	}

	public HeaderLayout getHeaderButtonGroup() {
		return headerButtonGroup;
	}

	public EditText getReplyEditText() {
		return replyEditText;
	}

	public CustomTextButton getSendButton() {
		return sendButton;
	}

	public TextView getAttendanceNotice() {
		return attendanceNotice;
	}

	public ListView getListView() {
		return listView;
	}

	public PlaceInfo getHeaderInfo() {
		return headerInfo;
	}

	public Handler getHandler2() {
		return handler2;
	}

	public Runnable getRunnable() {
		return runnable;
	}

	public View.OnClickListener getClickListener() {
		return clickListener;
	}

	public ResultCallback getChangeListener() {
		return changeListener;
	}

	public HomeMainAdapter getAdapter() {
		return adapter;
	}

	public ArrayList getItems() {
		return items;
	}

	//////////////////////////////////////////////////////////////////////
	// Broadcasting items

	private BroadcastReceiver receiver = new MypageRefreshReceiver(this);

    /**
     * These initializers run when the fragment is constructed, so every callback holds this
     * fragment before any view exists.
     */
    private Handler handler2 = new Handler();
    private Runnable runnable = new MypageShowViewRunnable(this);
    private AdapterView.OnItemClickListener itemClickListener = new MypageItemClickListener(this);
    private View.OnClickListener clickListener = new MypageEditClickListener(this);

	private ResultCallback viewListener = new MypageStringCallback(this);
	private ResultCallback changeListener = new MypageStringCallback2(this);

	@Override
    public void onResume() {
    	AppLog.e(getClass().getSimpleName(), "onResume()");
        super.onResume();

        // Paired with the unregister call in onPause, so the listener is active only while the
        // page is resumed.
        mainActivity.registerLayoutListener();
        
        refreshFeed();
        refreshHeader();
        new AttendanceNotiView(this).start();
    }

    @Override
    public void onPause() {
    	AppLog.e(getClass().getSimpleName(), "onPause()");
        super.onPause();

        mainActivity.unregisterLayoutListener();
    }

    public void postMessage(String mode, boolean nickname, String statusMsg, boolean isPrivate, int imageId, String todayText) {
    	// The dialog opens before the save thread starts. The callers in this class pass either an
    	// emoticon id with null text, or -1 with a word.
    	mainActivity.showProgressDialog(false);

    	new MypageSaveThread(this, mode, nickname, statusMsg, isPrivate, todayText, imageId).start();
    }

	// 첫 Comment의 index, 없으면 마지막 index
	public int findReplyIndex() {
		// The last index is the fallback. For example, [PlaceInfo, LoadMoreItem] gives 1 and
		// [PlaceInfo, Comment, Comment] also gives 1; an empty list gives -1.
		int index = items.size() - 1;
		
		for (int i=0; i<items.size(); i++) {
			Object item = items.get(i);
			if (item instanceof Comment) {
				index = i;
				break;
			}
		}
		
		return index;
	}
	
	/**
	 * Priority is LoadMoreItem, then PlaceInfo, then Comment, and -1 if none is found. For
	 * example, [PlaceInfo, LoadMoreItem, Comment] gives 1.
	 */
	public int findHeaderIndex() {
		int index = -1;
		
		// 맨위 메시지 관련 index부터 체크
		for (int i=0; i<items.size(); i++) {
			Object item = items.get(i);
			if (item instanceof LoadMoreItem) {
				index = i;
				break;
			}
		}
				
		// LoadMoreItem이 없으면 PlaceInfo가 있는지 체크
		if (index == -1) {
			for (int i=0; i<items.size(); i++) {
				Object item = items.get(i);
				if (item instanceof PlaceInfo) {
					index = i;
					break;
				}
			}
		}
		
		// PlaceInfo도 없으면 Comment가 있는지 체크
		if (index == -1) {
			for (int i=0; i<items.size(); i++) {
				Object item = items.get(i);
				if (item instanceof Comment) {
					index = i;
					break;
				}
			}
		}
		
		return index;
	}

	@Override
	public void refreshData() {
		// Matches what onResume refreshes, without registering the layout listener or starting the
		// attendance notice.
		refreshFeed();
		refreshHeader();
	}
	private ArrayList<Object> items;

	/**
	 * Mode 2 sends topId as the first Comment's id. Mode 3 sends lastId only when the final
	 * item is a Comment. An unset id stays -1.
	 */
	public void loadItems(int mode) {
		int lastId = -1;
        int topId = -1;
        try {
        	if (mode == 2) {
	        	for (int i=0; i < items.size(); i++) {
	    			if (items.get(i) instanceof Comment) {
	    				topId = ((Comment)items.get(i)).id;
	    				break;
	    			}
	    		}
        	} else if (mode == 3) {
        		// 가장 하단의 Comment 아이템 id값을 받아 온다.
        		int lastItemIndex = items.size() - 1;
	        	// On an empty list the index is -1 and get throws; the catch leaves both ids at
	        	// -1, so the request is still sent.
	        	if (items.get(lastItemIndex) instanceof Comment) {
	        		lastId = ((Comment)items.get(lastItemIndex)).id;
	        	}
        	}

        } catch (Exception e) {
		}
        try {
	         new WorkApi(mainActivity).requestCommentList(mode, topId, lastId, userInfo.recordNo, new MypageListCallback(this, mode));
        } catch (Exception e) {
        	// If the request cannot be made, the loading indicator is hidden.
        	mainActivity.hideLoading();
        	e.printStackTrace();
        }
	}

	/*********************************************************************
     * Send a reply
     ********************************************************************/
    
    public void sendReply() {
        try {
            // Empty text returns before the keyboard is hidden or progress is shown.
            if (replyEditText.getText().toString().length() <= 0)
            	return;
            
            SpanColorizer.hideKeyboard(mainActivity, replyEditText);
            mainActivity.showProgress();

        	new WorkApi(mainActivity).postComment(userInfo.recordNo, replyEditText.getText().toString(), new MypageClearCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }        
    }

	@Override
	public void onItemDelete(int idx) {
		Object item = null;
		
		try {
			// An index outside the list is printed and ignored.
			item = items.get(idx);
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Only Comment rows can be deleted; the header and load-more rows are skipped.
		if (!(item instanceof Comment)) {
			return;
		}
		
        try {
            mainActivity.showProgressDialog(false);

        	// The index is passed to the remove callback along with the comment id.
        	new WorkApi(mainActivity).deleteComment(((Comment)items.get(idx)).id, new MypageRemoveCallback(this, idx));
        } catch (Exception e) {
            e.printStackTrace();
        }        
	}
	
    //////////////////////////////////////////////////////////////////////
    
    @Override
    public void onProfileClick() {
    	// The viewer opens only when there is a profile image; its title joins subtitle and memo,
    	// which recordOf fills with the first and last names.
    	if (userInfo != null && !SpanColorizer.isNullOrEmptyString(userInfo.status)) {
    		mainActivity.openImageViewer(String.format(getString(R.string.firstName_lastName), 
    				userInfo.subtitle, userInfo.memo), userInfo.status);
    	}
    }

	@Override
	public void onRefresh() {
		// Only the page owner can change the emoticon; the current index is passed in so the
		// picker can start from it.
		if (userInfo.recordNo != UserSession.getCurrentUser(mainActivity).idx) return;

		Intent intent = new Intent(mainActivity, ActivityEmoticons.class);
        intent.putExtra("EMOTICON_IDX", userInfo.type);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);      
		startActivityForResult(intent, 2222);
	}

	@Override
	public void onReset() {
		Intent intent = new Intent(mainActivity, ActivityTodayWord.class);
		AppLog.e(FragmentMypage.TAG, "mCMUserSimple.todayWord:"+userInfo.code);
		intent.putExtra("TODAY_WORD", userInfo.code);
		if (userInfo.recordNo != UserSession.getCurrentUser(mainActivity).idx) {
			// On another member's page, an empty today word opens nothing; TYPE 1 is used for the
			// owner and TYPE 2 for others.
			if (TextUtils.isEmpty(userInfo.code)) {
				return;
			}
			intent.putExtra("TYPE", 2);
		} else {
			intent.putExtra("TYPE", 1);
		}

		startActivityForResult(intent, 4789);
	}
   
    @Override
    public void onMainMenuClick() {
    	mainActivity.selectFirstTab();
    }

	@Override
	public void openUserDetail() {
		// With no record, -1 is passed to showMemberStatus.
		int userId = -1;
		if (userInfo != null) {
			userId = userInfo.recordNo;
		}
		
		mainActivity.showMemberStatus(userId);
	}

	@Override
	public void openMemberList() {
		Intent i = new Intent(mainActivity, ActivityHomeMemberList.class);
		// The selected member comes back through the 9999 case of onActivityResult.
		startActivityForResult(i, 9999);

	}

    @Override
    public void onPhotoClick() {
    	/* 자신의 사진이 아니면 바로 종료 */
    	if (userInfo.recordNo != UserSession.getCurrentUser(mainActivity).idx) return;
    	
    	/* 자신의 사진일 경우 사진 설정 */
		CaptureDialog captureDialog = new CaptureDialog(mainActivity);
		// Only the page owner reaches this point, because the check above returns first for any
		// other member.
		captureDialog.setListener(new MypagePhotoCallback(this), true);
		captureDialog.show();
    }
}
