/*
 * Binds a month's attendance list for one member, or for the signed-in user, into two row kinds: a
 * summary row built from a MarginRecord and day rows built from DetailedRecord. getView picks the
 * kind through getItemViewType, reuses views through the two holder classes and, for day rows,
 * sets the edit button's label and visibility from isOwnRecord, hasAdminRight, the record's flags
 * and its age against today. EditClickListener and MemberClickListener read this adapter's
 * package-private fields to route taps to listener or activity. Links in a day's history go
 * through MapLinkMovement, which opens map links in the location viewer.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

public class MemberDetailAdapter extends BaseAdapter implements ImageLoadingDefaults {

	private final String logTag = "AdapterMember_Detail";
	/**
	 * Rows in display order; each holder's payload decides the row kind, and its id picks the
	 * summary row's separator lines.
	 */
	private ArrayList<ResultHolder> items;
	/**
	 * Cast from the constructor's context; MemberClickListener and MapLinkMovement call into it.
	 */
	ActivityMain activity;
	private MapLinkMovement linkMovement = new MapLinkMovement();
	LayoutBlock member;
	/**
	 * Read by EditClickListener; fixed in the constructor from the session user's flags.
	 */
	boolean hasAdminRight = false;
	/**
	 * The shown month; month is 1-based, since Calendar is given month - 1.
	 */
	private int year = 0;
	private int month = 0;
	private boolean isOwnRecord = false;
	/**
	 * Its editRequestAvailable flag lets non-admins see the edit button on recent records.
	 */
	private AttendPolicyResponse summary;
	/**
	 * Receives onFirst or onSecond with a row position from EditClickListener.
	 */
	IntEventListener listener;

	/**
	 * Two kinds let the list recycle summary and day views separately, so the holder casts in
	 * getView get the view type they expect.
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {

		// Any payload other than a MarginRecord, null included, counts as a day row and is later
		// cast to DetailedRecord.
		if (items.get(position).payload != null && items.get(position).payload instanceof MarginRecord) {
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * The context must be an ActivityMain or the cast fails; isOwnRecord and hasAdminRight are
	 * fixed here and do not follow later changes to the session user.
	 */
	public MemberDetailAdapter(Context context, AttendPolicyResponse attendPolicy, ArrayList<ResultHolder> items, LayoutBlock member, int year, int month,
			IntEventListener listener) {
		activity = (ActivityMain) context;
		this.summary=attendPolicy;
		this.items = items;
		this.member = member;
		this.year = year;
		this.month = month;
		this.listener = listener;
		// Edit buttons are offered only on the member's own records; without a member the month is
		// the signed-in user's own.
		if (this.member == null || this.member.spec.recordNo == UserSession.getCurrentUser(context).idx) {
			isOwnRecord = true;
		}

		// Admin rights come from ProgressLevels.isAlmostComplete applied to the session user's
		// flags.
		if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(context).flags)) {
			hasAdminRight = true;
		}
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
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {

		// Label strings are fetched on each bind and used twice below: to build the summary text
		// and to find where to color it.
		final String workHour = activity.getString(R.string.attendDetail_top_totalWorkingHours);
		final String workDay = activity.getString(R.string.attendDetail_top_workDay);
		final String late = activity.getString(R.string.attendDetail_top_late);
		final String early = activity.getString(R.string.attendDetail_top_earlyLeave);
		final String overtime = activity.getString(R.string.attendDetail_top_overtimeWorking);
		final String holiday = activity.getString(R.string.attendDetail_top_holidayWorking);
		final String absence = activity.getString(R.string.attendDetail_top_absence);
		final String vacation = activity.getString(R.string.attendDetail_top_vacation);

		int type = getItemViewType(position);

		if (type == 0) {
			MarginRecord mR = (MarginRecord) items.get(position).payload;
			WorkSummaryHolder holder;
			// Styling set on inflation stays with the view, so recycled summary views keep it
			// without redoing it.
			if (view == null) {

				view = LayoutInflater.from(activity).inflate(R.layout.adapter_member_list, parent, false);
				holder = new WorkSummaryHolder();

				holder.root = (RelativeLayout) view.findViewById(R.id.adapterMemberList_RelativeLayout_root);
				holder.line1 = (View) view.findViewById(R.id.adapterMemberList_view_line1);
				holder.waveWhiteLine2 = (RelativeLayout) view.findViewById(R.id.adapterMemberList_RelativeLayout_waveWhiteLine2);
				holder.userBox = (RelativeLayout) view.findViewById(R.id.adapterMemberList_RelativeLayout_userBox);
				holder.face = (ImageView) view.findViewById(R.id.adapterMemberList_ImageView_face);
				holder.categoryIcon = (ImageView) view.findViewById(R.id.adapterMemberList_ImageView_categoryIcon);
				holder.header = (TextView) view.findViewById(R.id.adapterMemberList_TextView_header);
				holder.name = (TextView) view.findViewById(R.id.adapterMemberList_TextView_name);
				holder.message = (TextView) view.findViewById(R.id.adapterMemberList_TextView_message);
				holder.holidayOn = (ImageView) view.findViewById(R.id.adapterMemberList_ImageView_holidayOn);
				holder.holidayOff = (ImageView) view.findViewById(R.id.adapterMemberList_ImageView_holidayOff);
				holder.bottomButtonBox = (RelativeLayout) view.findViewById(R.id.adapterMemberList_RelativeLayout_bottomButtonBox);

				holder.root.setBackgroundColor(activity.getResources().getColor(R.color.color_lightgray));
				holder.bottomButtonBox.setVisibility(View.GONE);
				holder.message.setTextColor(activity.getResources().getColor(R.color.color_cyan));
				holder.message.setBackgroundResource(R.drawable.messagebox_s_white);
				holder.message.setPadding(activity.getResources().getDimensionPixelSize(R.dimen.memberDetail_ballon_paddingLeft),
						activity.getResources().getDimensionPixelSize(R.dimen.memberDetail_ballon_paddingTop),
						activity.getResources().getDimensionPixelSize(R.dimen.memberDetail_ballon_paddingRight),
						activity.getResources().getDimensionPixelSize(R.dimen.memberDetail_ballon_paddingBottom));
				holder.userBox.setFocusable(false);
				view.setTag(holder);
			} else {
				holder = (WorkSummaryHolder) view.getTag();
			}
			// Separators follow the holder's id: position 0 or id 1 hide both, id 2 shows only
			// line1, id 3 shows only waveWhiteLine2, any other id hides both.
			if (position == 0 || items.get(position).id == 1) {
				holder.line1.setVisibility(View.GONE);
				holder.waveWhiteLine2.setVisibility(View.GONE);
			} else if (items.get(position).id == 2) {
				holder.line1.setVisibility(View.VISIBLE);
				holder.waveWhiteLine2.setVisibility(View.GONE);
			} else if (items.get(position).id == 3) {
				holder.line1.setVisibility(View.GONE);
				holder.waveWhiteLine2.setVisibility(View.VISIBLE);
			}else if(items.get(position).id == 4){
				holder.line1.setVisibility(View.GONE);
				holder.waveWhiteLine2.setVisibility(View.GONE);
				
			} else {
				holder.line1.setVisibility(View.GONE);
				holder.waveWhiteLine2.setVisibility(View.GONE);
			}

			if (items.get(position).selected) {
				holder.header.setVisibility(View.VISIBLE);
				holder.header.setText(member.spec.remark);
			} else {
				holder.header.setVisibility(View.GONE);
			}

			// The signed-in user's own month has no member to open.
			holder.userBox.setOnClickListener(member == null ? null : new MemberClickListener(this));
			CurrentUser user = UserSession.getCurrentUser(activity);
			imageLoader.displayImage(member == null ? user.pImage : member.spec.status, holder.face, displayOptions, null);

			// The icon is looked up by emoticon index in the application's emoticon map; any
			// failure in the lookup or cast is ignored and the icon is left as it was.
			try {
				final ScheduleRecord emothiCon = (ScheduleRecord) CMApplication.getInstance().getEmoticons().get(Integer.valueOf(member == null ? user.emoticonIdx : member.spec.type));
				imageLoader.displayImage(emothiCon.name, holder.categoryIcon, displayOptions, null);
			} catch (Exception e) {

			}

			// The name joins three parts: the user's first name, last name and position, or the
			// member spec's subtitle, memo and createdAt.
			holder.name.setText(member == null ? LocaleTextFormatter.formatHtmlThreeParts(user.firstName, user.lastName, user.userPosition)
					: LocaleTextFormatter.formatHtmlThreeParts(member.spec.subtitle, member.spec.memo, member.spec.createdAt));

			if (hasAdminRight) {
				holder.holidayOn.setVisibility(View.VISIBLE);
				holder.holidayOff.setVisibility(View.GONE);

			} else {
				holder.holidayOn.setVisibility(View.GONE);
				holder.holidayOff.setVisibility(View.VISIBLE);
			}


			// leftMargin is split as seconds: 3725 gives 3725 / 3600 = 1, then 125 / 60 = 2 and
			// 125 % 60 = 5, shown as 1° 2' 5". The other MarginRecord counts print as they stand.
			String message2 = workHour + " " + (mR.leftMargin / 3600) + "° " + ((mR.leftMargin % 3600) / 60) + "' " + ((mR.leftMargin % 3600) % 60) + "\"\n"
					+

					workDay + " " + mR.topMargin + activity.getString(R.string.attendDetail_top_day) + " / " + mR.rightMargin + activity.getString(R.string.attendDetail_top_day) + "\n" +

					late + " " + mR.bottomMargin + activity.getString(R.string.attendDetail_top_times) + " " + early + " " + mR.left + activity.getString(R.string.attendDetail_top_times) + "\n" +
					overtime + " " + mR.right + activity.getString(R.string.attendDetail_top_times) + " " + holiday + " " + mR.top + activity.getString(R.string.attendDetail_top_times) + "\n" +

					absence + " " + mR.bottom + activity.getString(R.string.attendDetail_top_times) + " " + vacation + " " + mR.gap + activity.getString(R.string.attendDetail_top_times);

			// Each label is found with lastIndexOf and colored black over exactly its length, so
			// numbers and units keep the cyan set at inflation.
			SpannableStringBuilder ssb = new SpannableStringBuilder(message2);

			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(workHour),
					message2.lastIndexOf(workHour) + workHour.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(workDay),
					message2.lastIndexOf(workDay) + workDay.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(late),
					message2.lastIndexOf(late) + late.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(early),
					message2.lastIndexOf(early) + early.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(overtime),
					message2.lastIndexOf(overtime) + overtime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(holiday),
					message2.lastIndexOf(holiday) + holiday.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(absence),
					message2.lastIndexOf(absence) + absence.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			ssb.setSpan(new ForegroundColorSpan(activity.getResources().getColor(R.color.color_black)), message2.lastIndexOf(vacation),
					message2.lastIndexOf(vacation) + vacation.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			holder.message.setText(ssb);
		} else {
			DetailedRecord day = (DetailedRecord) items.get(position).payload;
			DaySectionHolder holder;
			if (view == null) {
				view = LayoutInflater.from(activity).inflate(R.layout.adapter_member_detail_section, parent, false);
				holder = new DaySectionHolder();
				holder.root = (RelativeLayout) view.findViewById(R.id.adapterMemberDetailSection_RelativeLayout_root);
				holder.line1 = (View) view.findViewById(R.id.adapterMemberDetailSection_view_line1);
				holder.header = (TextView) view.findViewById(R.id.adapterMemberDetailSection_TextView_header);
				holder.history = (TextView) view.findViewById(R.id.adapterMemberDetailSection_TextView_history);
				holder.bottomLineGrayWave = (RelativeLayout) view.findViewById(R.id.adapterMemberDetailSection_RelativeLayout_bottomLineGrayWave);
				holder.editButton = (ImageButtonIconText2) view.findViewById(R.id.adapterMemberDetailSection_ImageButtonIconText_edit);
				holder.editButton.setFocusable(false);
				view.setTag(holder);
			} else {
				holder = (DaySectionHolder) view.getTag();
			}

			// A new listener is set on every bind so a recycled view carries this row's day and
			// position, not those of the row it showed before.
			holder.editButton.setOnClickListener(new EditClickListener(this, day, position));

			// The edit button is considered only on own records with lineCount 1 and either width
			// 0, or width and gravity both 1; all other rows hide it.
			if ((isOwnRecord && day.width == 0 && day.lineCount == 1) || (isOwnRecord && day.width == 1 && day.gravity == 1 && day.lineCount == 1)) {

				// Same test EditClickListener uses for onFirst, so the request labels (asked when
				// marginTop is 1, ask otherwise) go with onFirst and the plain edit label with
				// onSecond.
				if(!hasAdminRight && day.marginBottom != 1) {
					String editbtn;
				
				if (day.marginTop == 1) {
					editbtn = activity.getString(R.string.button_editPermissionAsked);
				} else{ 
					editbtn = activity.getString(R.string.button_editAsk);	
				}
					
					
				holder.editButton.setText(editbtn);}
				
				else {
					String editbtn = activity.getString(R.string.button_edit);
				holder.editButton.setText(editbtn);}

				// Both values are whole days since the epoch from millisecond time; the record
				// date keeps the current time of day, as only year, month and day are set. A
				// record on the 10th stays in the first branch through the 17th.
				final TimeZone tz = TimeZone.getDefault();
				Calendar cal = Calendar.getInstance();
				cal.setTimeZone(tz);
				cal.set(Calendar.YEAR, year);
				cal.set(Calendar.MONTH, month - 1);
				cal.set(Calendar.DAY_OF_MONTH, day.charCount);
				int record = (int) (cal.getTimeInMillis() / (24 * 60 * 60 * 1000));

				cal = Calendar.getInstance();
				cal.setTimeZone(tz);
				int current = (int) (cal.getTimeInMillis() / (24 * 60 * 60 * 1000));
				// records up to seven days old can still be edited directly
				if (current <= record + 7) {

					// Within the window, admins always see the button, non-admins when
					// editRequestAvailable is 1, and otherwise only when marginBottom or marginTop
					// is 1.
					if (hasAdminRight) {
						holder.editButton.setVisibility(View.VISIBLE);
					} else if (summary.editRequestAvailable == 1) {
						holder.editButton.setVisibility(View.VISIBLE);
					} else {
						if (day.marginBottom == 1 || day.marginTop == 1) {
							holder.editButton.setVisibility(View.VISIBLE);
						} else {
							holder.editButton.setVisibility(View.GONE);
						}
					}
				} else {
					// Older records keep the button only while marginBottom or marginTop is 1,
					// whatever the user's rights.
					if (day.marginBottom == 1 || day.marginTop == 1) {
						holder.editButton.setVisibility(View.VISIBLE);
					} else {
						holder.editButton.setVisibility(View.GONE);
					}
				}

			} else {
				holder.editButton.setVisibility(View.GONE);
			}

			// Only the row at position 1 hides its top line; every other day row shows it.
			if (position == 1) {
				holder.line1.setVisibility(View.GONE);
			} else {
				holder.line1.setVisibility(View.VISIBLE);
			}

			// The gray wave is shown only on the list's last row.
			if (position == getCount() - 1) {
				holder.bottomLineGrayWave.setVisibility(View.VISIBLE);
			} else {
				holder.bottomLineGrayWave.setVisibility(View.GONE);
			}

			// This Calendar keeps the default time zone and only feeds the header: month 3 and
			// charCount 5 give "3.5 " followed by that date's weekday name.
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month - 1);
			cal.set(Calendar.DAY_OF_MONTH, day.charCount);
			String weekday = "";
			AppLog.e(logTag, "cal.get(Calendar.DAY_OF_WEEK):" + cal.get(Calendar.DAY_OF_WEEK));
			if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
				weekday = activity.getString(R.string.sun);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY) {
				weekday = activity.getString(R.string.mon);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.TUESDAY) {
				weekday = activity.getString(R.string.tue);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.WEDNESDAY) {
				weekday = activity.getString(R.string.wed);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.THURSDAY) {
				weekday = activity.getString(R.string.thu);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.FRIDAY) {
				weekday = activity.getString(R.string.fri);
			} else if (cal.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY) {
				weekday = activity.getString(R.string.sat);
			}

			holder.header.setText(month + "." + day.charCount + " " + weekday);

			// Lines are joined with newlines once the text is non-empty; the separator comes
			// before the null check, so a null line after earlier text still leaves an empty line.
			if (day.spannedLines != null) {
				holder.history.setText("");
				AppLog.e(logTag, "cmCheckIn.message.size(): " + day.spannedLines.size());

				for (SpannableStringBuilder spannable : day.spannedLines) {
					if (holder.history.getText().length() > 0) {
						holder.history.append("\n");
					}
					if (spannable != null) {
						holder.history.append(spannable);
					}
				}


				// The movement method routes taps on the history's URLSpans to MapLinkMovement;
				// the Spannable cast then lets SpanColorizer recolor the links in place.
				holder.history.setMovementMethod(linkMovement);
				SpanColorizer.applyLinkColor((Spannable) holder.history.getText(), activity.getResources().getColor(R.color.font_color_2));
			} else {
				holder.history.setText("");
			}
		}

		return view;
	}

	/**
	 * On a finger lift over a URLSpan whose URL contains both http and map and carries a map query
	 * parameter, parses that parameter with PlaceParser, opens it in the location viewer and
	 * consumes the touch. Every other touch goes to LinkMovementMethod, yet false is returned even
	 * then.
	 */
	public class MapLinkMovement extends LinkMovementMethod {

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

			int action = event.getAction();

			if (action == MotionEvent.ACTION_UP) {
				int x = (int) event.getX();
				int y = (int) event.getY();

				// Moves the touch point from view to layout coordinates by removing padding and
				// adding scroll, so the line and offset lookups hit the touched text.
				x -= widget.getTotalPaddingLeft();
				y -= widget.getTotalPaddingTop();

				x += widget.getScrollX();
				y += widget.getScrollY();

				Layout layout = widget.getLayout();
				int line = layout.getLineForVertical(y);
				int off = layout.getOffsetForHorizontal(line, x);

				// Spans over the empty range off to off are those touching that offset; only the
				// first one is checked.
				URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
				if (link.length != 0) {
					String url = link[0].getURL();
					if (url.contains("http") && url.contains("map")) {
						Uri uri = Uri.parse(url);
						if (uri != null) {
							// A map link without the map parameter falls through to the default
							// handling.
							String json = uri.getQueryParameter("map");

							if (json != null) {
								activity.openLocationViewer(PlaceParser.parsePlace(json));
								return true;
							}
						}
					}
				}
			}

			super.onTouchEvent(widget, buffer, event);
			return false;

		}
	}

	/**
	 * View references for a summary row, kept as the view's tag so a recycled view skips
	 * findViewById.
	 */
	static class WorkSummaryHolder {
		RelativeLayout root;
		View line1;
		RelativeLayout waveWhiteLine2;
		RelativeLayout userBox;
		ImageView face;
		ImageView categoryIcon;
		TextView header;
		TextView name;
		TextView message;
		ImageView holidayOn;
		ImageView holidayOff;
		RelativeLayout bottomButtonBox;

	}

	/**
	 * View references for a day row, cached the same way as WorkSummaryHolder.
	 */
	static class DaySectionHolder {
		RelativeLayout root;
		TextView header, history;
		View line1;
		RelativeLayout bottomLineGrayWave;
		ImageButtonIconText2 editButton;

	}

}
