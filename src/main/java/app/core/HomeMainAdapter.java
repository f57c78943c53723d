/*
 * List adapter for a member's home screen that shows three kinds of row in one list: a header
 * built from a PlaceInfo, a load-more row, and a comment row for every other item. getView
 * inflates each kind once and caches its views in a holder, then binds data on every call. The
 * header shows owner-only controls when ownerId equals the signed-in user's id. Its buttons
 * forward clicks to actionHandler through small listener classes. Visitor avatars are passed in
 * through showVisitors and drawn into image slots taken from the most recently inflated header.
 * Comment rows offer deletion through a confirm dialog that reports the row position to listener.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

/**
 * imageLoader and displayOptions, used throughout getView, are not declared here, so they are
 * inherited from ImageLoadingDefaults.
 */
public class HomeMainAdapter extends BaseAdapter implements ImageLoadingDefaults{
	/**
	 * Receives confirmed comment deletions from DeleteConfirmListener; when it is null, a
	 * confirmed delete is dropped.
	 */
	NoticeDeleteListener listener;
	/**
	 * Target of the header row's button clicks; each forwarding listener checks it for null before
	 * calling it.
	 */
	LifecycleCallbacks actionHandler;
	/**
	 * Row data in display order; the class of each element decides its row kind in
	 * getItemViewType.
	 */
	private ArrayList<Object> items;
	private final String tag = "AdapterNoticeDetail";
	/**
	 * myId and myRank are read from the session user in the constructor; ownerId is compared with
	 * myId to choose the owner-only controls and the header texts.
	 */
	private int myId = -1, myRank = 0, ownerId = -1;
	/**
	 * The constructor casts its context to ActivityMain, so any other Context throws
	 * ClassCastException.
	 */
	ActivityMain activity;

	public HomeMainAdapter(Context context, ArrayList<Object> items, int ownerId, NoticeDeleteListener listener, LifecycleCallbacks actionHandler) {
		activity = (ActivityMain)context;
		this.items = items;
		this.listener = listener;
		this.actionHandler = actionHandler;
		// The session user is read only once, here, so a later change of the signed-in user does
		// not update myId.
		myId = UserSession.getCurrentUser(activity).idx;
		myRank = UserSession.getCurrentUser(activity).rank;
		this.ownerId = ownerId;
	}

	/**
	 * Returns 0 for a PlaceInfo header, 1 for a LoadMoreItem and 2 for anything else, which
	 * getView then casts to Comment. Every value must stay below getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) {
		if(this.items.get(position) instanceof PlaceInfo)
			return 0;
		else if(this.items.get(position) instanceof LoadMoreItem)
			return 1;
		else
			return 2;
	}
	
	@Override
	public int getViewTypeCount() {
		// Must match the number of distinct values getItemViewType returns, so ListView keeps a
		// separate pool of recycled views for each row kind.
		return 3;
	}
	
	/**
	 * Views of the header row, looked up once when the row is inflated and kept as the row view's
	 * tag.
	 */
	static class MainRowHolder {
		LinearLayout locationBox;
		TextView visitingText;
		ImageView userBg;
		FaceImageView face;
		LinearLayout todayBox;
		TextView wordText;
		ImageView wordIndicator;
		ImageButton randomButton;
		ImageButton memberListButton;
		ImageButton changeBgButton;
		RelativeLayout myHomeLayout;
		ImageButton myHomeButton;

		private MainRowHolder() {
		}
	}

	/**
	 * Shared by comment rows and the load-more row; the load-more row stores an empty holder whose
	 * fields all stay null.
	 */
	static class CommentRowHolder
	{
		View lineTop; 
		View lineBottom;
		ImageView faceImage; 
		TextView noticeText; 
		RelativeLayout closeLayout;
		TextView timeText; 

		private CommentRowHolder() {
		}
	}
	
	/**
	 * Null until showVisitors is called; getView calls bindVisitors only when this is non-null.
	 */
	private ArrayList<NamedCount> visitors;
	private ArrayList<ImageView> visitorImages;
	private TextView noneText;
	
	/**
	 * Keeps the visitors for the header row, which draws them when it is next bound.
	 */
	public void showVisitors(ArrayList<NamedCount> list) {
		// notifyDataSetChanged makes the list rebind its visible rows, so the header's getView
		// draws these visitors.
		visitors = list;
		notifyDataSetChanged();
	}

	/**
	 * Fills image slots in list order, using the slots collected when a header row was last
	 * inflated; visitors beyond the slots are not shown. An empty list shows noneText.
	 */
	private void bindVisitors() {
		// Example: ten visitors and eight slots fill slots 0 to 7; three visitors fill slots 0 to
		// 2 and leave the other slots as they were.
		for(int i = 0; i < visitors.size() && i < visitorImages.size(); i++) {
			final NamedCount c = visitors.get(i);
			ImageView img = visitorImages.get(i);
			img.setVisibility(View.VISIBLE);
			// The visitor's label is used as the image URI.
			imageLoader.displayImage(c.label, img , displayOptions,  null);
			
			// A new listener on each bind replaces any earlier one on the slot.
			img.setOnClickListener(new VisitorClickListener(this, c));
		}
		// noneText is shown only for an empty list; a non-empty list leaves its visibility as it
		// is.
		if(visitors.size() <= 0)
			noneText.setVisibility(View.VISIBLE);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		if(type == 0) {
			final PlaceInfo five = (PlaceInfo) this.items.get(position);
	
			MainRowHolder holder = null;
			// ListView reuses a convertView only for a row of the same view type, so the tag cast
			// in the else branch matches the holder kind.
			if (null == convertView) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_home_main_row, parent, false);
				holder = new MainRowHolder();
				holder.locationBox = (LinearLayout)convertView.findViewById(R.id.adapterHomeMainRow_LinearLayout_locationBox);
				holder.visitingText = (TextView)convertView.findViewById(R.id.adapterHomeMainRow_TextView_visiting);
				holder.userBg = (ImageView)convertView.findViewById(R.id.adapterHomeMainRow_ImageView_userBG);
				holder.face = (FaceImageView)convertView.findViewById(R.id.adapterHomeMainRow_ImageViewFace);
				holder.todayBox = (LinearLayout)convertView.findViewById(R.id.adapterHomeMainRow_LinearLayout_todayBox);
				holder.wordText = (TextView)convertView.findViewById(R.id.adapterHomeMainRow_TextView_todayWord);
				holder.wordIndicator = (ImageView)convertView.findViewById(R.id.adapterHomeMainRow_ImageView_todayWordIndicator);
				holder.randomButton = (ImageButton)convertView.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_randomVisit);
				holder.memberListButton = (ImageButton)convertView.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_memberList);
				holder.changeBgButton = (ImageButton)convertView.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_changeBGImage);
				holder.myHomeLayout = (RelativeLayout)convertView.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_myHome_Rl);
				holder.myHomeButton = (ImageButton)convertView.findViewById(R.id.adapterHomeMainRow_ImageButtonIconText_myHome);
				// These children are made non-focusable so the row can still take ListView item
				// clicks while they keep their own click listeners.
				holder.face.setFocusable(false);
				holder.todayBox.setFocusable(false);
				holder.randomButton.setFocusable(false);
				holder.memberListButton.setFocusable(false);
				holder.changeBgButton.setFocusable(false);
				holder.myHomeButton.setFocusable(false);
				
				// The slot list is rebuilt only when a header is inflated; a reused header keeps
				// the slots from the most recent inflation.
				visitorImages = new ArrayList<ImageView>();
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img1));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img2));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img3));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img4));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img5));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img6));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img7));
				visitorImages.add((ImageView)convertView.findViewById(R.id.visitor_img8));
				
				noneText = (TextView)convertView.findViewById(R.id.none_txt);
				convertView.setTag(holder);
			} else {
				holder = (MainRowHolder) convertView.getTag();
			}
			
			// The owner sees the background button and the word indicator, and the my-home
			// shortcut is hidden; any other viewer gets the reverse.
			if(ownerId == myId) {
				holder.changeBgButton.setVisibility(View.VISIBLE);
				holder.myHomeLayout.setVisibility(View.GONE);
				holder.myHomeButton.setVisibility(View.GONE);
				holder.wordIndicator.setVisibility(View.VISIBLE);
			} else {
				holder.changeBgButton.setVisibility(View.GONE);
				holder.myHomeLayout.setVisibility(View.VISIBLE);
				holder.myHomeButton.setVisibility(View.VISIBLE);
				holder.wordIndicator.setVisibility(View.GONE);
			}
			
			// Listeners are recreated on every bind, and each one forwards to actionHandler only
			// if it is set.
			holder.face.setOnFaceClicked(new FaceClickListener(this));
			holder.face.setOnEmoticonClicked(new EmoticonClickListener(this));
			holder.todayBox.setOnClickListener(new TodayBoxClickListener(this));
			holder.myHomeButton.setOnClickListener(new MyHomeClickListener(this));
			holder.randomButton.setOnClickListener(new RandomVisitClickListener(this));
			holder.memberListButton.setOnClickListener(new MemberListClickListener(this));
			holder.changeBgButton.setOnClickListener(new ChangeBgClickListener(this));
			
			if(ownerId == myId) {
				// An empty or null placeMemo falls back to an input prompt for the owner and to a
				// generic message for anyone else.
				if(SpanColorizer.isNullOrEmptyString(five.placeMemo))
					holder.wordText.setText(activity.getString(R.string.title_input_today_word));
				else
					holder.wordText.setText(five.placeMemo);
			} else {
				if(SpanColorizer.isNullOrEmptyString(five.placeMemo))
					holder.wordText.setText(activity.getString(R.string.today_message));
				else
					holder.wordText.setText(five.placeMemo);
			}
			
			if(!TextUtils.isEmpty(five.placeName)) {
				holder.locationBox.setVisibility(View.VISIBLE);
				holder.visitingText.setText(five.placeName);
			} else {
				// INVISIBLE rather than GONE keeps the location box's space in the layout when
				// there is no place name.
				holder.locationBox.setVisibility(View.INVISIBLE);
				holder.visitingText.setText("");
			}
			
			// groupId indexes the emoticon list, and a negative id uses entry 0; for example,
			// groupId 3 uses entry 3 and -1 uses entry 0. An out-of-range index throws before the
			// path is set, and the exception is printed, so the face keeps its previous emoticon.
			if (five.groupId > -1) {
				try {
					if (null != CMApplication.getInstance().getEmoticons())
						holder.face.setEmoticonImagePath(
							CMApplication.getInstance().getEmoticons().get(five.groupId).name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					if (null != CMApplication.getInstance().getEmoticons())
						holder.face.setEmoticonImagePath(
							CMApplication.getInstance().getEmoticons().get(0).name);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
	
			// With no placeDesc, placeOrder is used as a drawable resource id for the background;
			// otherwise placeDesc is loaded as an image URI.
			if(SpanColorizer.isNullOrEmptyString(five.placeDesc))
				holder.userBg.setBackgroundResource(five.placeOrder);
			else
				imageLoader.displayImage(five.placeDesc, holder.userBg , displayOptions,  null);
			// placeCode is loaded as the URI of the face image.
			imageLoader.displayImage(five.placeCode, holder.face.faceImage, displayOptions, null);
			
			CurrentUser user = UserSession.getCurrentUser(activity);
			// Built on every bind because the corner radius is half the button's current width,
			// for example 48 for a width of 96. Before layout, getWidth returns 0 and the radius
			// is 0.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.transparent)
				.showImageForEmptyUri(R.drawable.transparent)
				.showImageOnFail(R.drawable.transparent)
				.cacheInMemory(true).considerExifParams(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(holder.myHomeButton.getWidth() / 2))
				.build();
			// Shows the signed-in user's image, read from the session on each bind, whoever owns
			// the home.
			imageLoader.displayImage(user.pImage, holder.myHomeButton, options, null);	
			if(visitors != null) bindVisitors();
		} else if(1 == type) {
			CommentRowHolder holder = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_home_comment_load_more_row, parent, false);
				holder = new CommentRowHolder();
				convertView.setTag(holder);
			} else {
				holder = (CommentRowHolder) convertView.getTag();
			}
			
		} else {
			// Any item that is neither a PlaceInfo nor a LoadMoreItem is cast to Comment, so an
			// item of any other type throws ClassCastException here.
			final Comment notice = (Comment) this.items.get(position);
			CommentRowHolder holder = null;
			if (null == convertView) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.adapter_home_comment_row, parent, false);
				holder = new CommentRowHolder();
				holder.lineTop = (View)convertView.findViewById(R.id.adapterHomeCommentRow_view_lineTop);
				holder.lineBottom = (View)convertView.findViewById(R.id.adapterHomeCommentRow_view_lineBottom);
				holder.faceImage = (ImageView)convertView.findViewById(R.id.adapterHomeCommentRow_ImageView_face);
				holder.noticeText = (TextView)convertView.findViewById(R.id.adapterHomeCommentRow_TextView_notice);
				holder.closeLayout = (RelativeLayout)convertView.findViewById(R.id.adapterHomeCommentRow_ImageView_close);
				holder.timeText = (TextView)convertView.findViewById(R.id.adapterHomeCommentRow_TextView_time);
				holder.closeLayout.setFocusable(false);
				convertView.setTag(holder);
			} else {
				holder = (CommentRowHolder) convertView.getTag();
			}
			
			// Positions count every row, the header included. A single row at position 0 shows
			// only the bottom line. The last of several rows shows both lines, position 0
			// otherwise shows neither, and a middle row shows only the top line.
			if(position== getCount() - 1) {
				if(position == 0) 
					holder.lineTop.setVisibility(View.GONE);
				else
					holder.lineTop.setVisibility(View.VISIBLE);
				holder.lineBottom.setVisibility(View.VISIBLE);
			} else {
				if(position == 0) {
					holder.lineTop.setVisibility(View.GONE);
					holder.lineBottom.setVisibility(View.GONE);
				} else {
					holder.lineTop.setVisibility(View.VISIBLE);
					holder.lineBottom.setVisibility(View.GONE);
				}
			}
	
			// The delete control shows only on comments the current member wrote.
			if (myId == notice.userId)
				holder.closeLayout.setVisibility(View.VISIBLE);
			else
				holder.closeLayout.setVisibility(View.GONE);
			
			// The face click opens this comment author's profile.
			holder.faceImage.setOnClickListener(new CommentUserClickListener(this, notice));
			// The position is captured at bind time, and that value is what onItemDelete later
			// receives.
			holder.closeLayout.setOnClickListener(new DeleteClickListener(this, position));
	
			// The comment's imageUrl is loaded into its face image.
			imageLoader.displayImage(notice.imageUrl, holder.faceImage, displayOptions, null);
			holder.noticeText.setText(notice.text);
			// The comment's date, shown relative to now.
			holder.timeText.setText(SpanColorizer.getRelativeTime(activity, DateFormatter2.parseDate(notice.createdAt)));
		}
		// Each branch leaves convertView set to an inflated or reused row, so it is never null
		// here.
		return convertView;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are positions, so an item's id changes when rows are inserted or removed before
		// it.
		return position;
	}

}
