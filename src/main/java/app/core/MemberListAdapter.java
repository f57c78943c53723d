/*
 * Builds the rows of a member list shown in ActivityMain from ResultHolder items. Member rows show
 * a photo, a category icon, a formatted name and a linked message, plus either a holiday toggle or
 * a request-location button, depending on edit rights, list type, mode and the arrow flag. Staff
 * rows show a name and a formatted date and time. Row controls are wired to small listener classes
 * that read the package-private activity, listener and showArrow fields; the holiday and location
 * confirm buttons report back through the MultiIndexListener. Recycled views keep their holder in
 * the tag, so each bind must reset every visibility it can change.
 */
package app.core;

import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import vh.frl.checman.CMApplication;
import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;

/**
 * Binds two row kinds. A LayoutBlock payload gets the member layout; any other payload is read as
 * a KeyValue with the staff row layout.
 */
public class MemberListAdapter extends BaseAdapter implements ImageLoadingDefaults {

    private final String adapterName = "AdapterMember_List";

    /**
     * Package-private so the row listener classes in this package can reach it as owner.activity
     * for strings, dialogs and navigation.
     */
    ActivityMain activity;
    /**
     * Receives onFirst for message taps, onSecond for location confirms and onRange for holiday
     * confirms.
     */
    MultiIndexListener listener;
    /**
     * Chooses between the location button and the holiday box, and is sent as 1 or 0 by
     * HolidayConfirmListener.
     */
    boolean showArrow = false;
    /**
     * The caller's list is kept, not copied, so getCount and getView read whatever it holds at
     * each call.
     */
    private ArrayList<ResultHolder> items = null;
    /**
     * Only mode 1 lets the location button appear.
     */
    private int mode = 0;

    /**
     * Gates the bottom button box, the holiday box and the location button.
     */
    private boolean canEdit = false;

    /**
     * Compared with each row's recordNo so that the location button is hidden on the current
     * user's own row.
     */
    private int currentUserId = -1;
    /**
     * Only list type 0 shows the holiday and location controls.
     */
    private int listType = 1;

    public MemberListAdapter(Context context, ArrayList<ResultHolder> items, MultiIndexListener listener, int showArrow, int mode, int listType) {
        // The context must be an ActivityMain; any other context fails this cast with a
        // ClassCastException.
        this.activity = (ActivityMain)context;
        this.items = items;
        this.listener = listener;
        this.listType = listType;
        this.mode = mode;
        // Any showArrow value other than 1 leaves the flag false.
        if(showArrow == 1) this.showArrow = true;
        else this.showArrow = false;

        currentUserId = UserSession.getCurrentUser(context).idx;

        // Edit rights are read once from the current user's flags, so they stay fixed for this
        // adapter's life.
        if (ProgressLevels.isAlmostComplete(UserSession.getCurrentUser(context).flags)) {
            canEdit = true;
        }
    }

    @Override
    public int getItemViewType(int position) {
        int ret = 0;

        // Type 0 is for LayoutBlock payloads only; every other payload, including null, is type 1.
        if(items.get(position).payload != null && items.get(position).payload instanceof LayoutBlock) ret = 0;
        else ret = 1;

        return ret;
    }

    @Override
    public int getViewTypeCount() {
        // Must match the two values getItemViewType returns, so the ListView only recycles a view
        // into a row of the same type and the tag casts in getView hold.
        return 2;
    }

    /**
     * Caches one member row's child views; it is stored in the row's tag so later binds skip
     * findViewById.
     */
    static class MemberViewHolder {
        View line1View = null;
        RelativeLayout waveWhiteLineBox = null;
        RelativeLayout userBox = null;
        ImageView faceImage = null;
        ImageView categoryIcon = null;
        TextView headerText = null;
        TextView nameText = null;
        TextView messageText = null;
        ImageView arrowImage = null;
        RelativeLayout bottomButtonBox = null;
        LinearLayout holidayBox = null;
        ImageView holidayOnImage = null;
        ImageView holidayOffImage = null;
        RelativeLayout bottomLineGrayWave = null;
        ImageButtonIconText2 requireLocationButton = null;
    }

    /**
     * Caches one staff row's child views, kept in the row's tag in the same way.
     */
    static class StaffViewHolder {
        RelativeLayout waveDarkLine = null;
        TextView headerText = null;
        TextView nameText = null;
        TextView dateTimeText = null;
    }

    /**
     * Opens map links in the app; any other tap on the text goes to the row's listener.
     */
    public class AddressLinkMovement extends LinkMovementMethod {

        String name = "CustomLinkMovementMethod";
        /**
         * Row position reported through onFirst when the text is tapped outside a map link.
         */
        int position = 0;

        public AddressLinkMovement(int position) {
            this.position = position;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            // Only ACTION_UP resolves a tap. Every other action is passed to LinkMovementMethod,
            // but false is returned whatever that call yields.
            if (action == MotionEvent.ACTION_UP) {
                int x = (int) event.getX();
                int y = (int) event.getY();

                // Touch coordinates become layout coordinates by removing padding and adding
                // scroll; for example, x 150 with left padding 30 and scrollX 0 becomes 120.
                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                // y picks the line and x the character offset on it; only spans that cover that
                // exact offset are found, and only the first one is examined.
                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);
                URLSpan[] link = buffer.getSpans(off, off, URLSpan.class);
                if (link.length != 0) {
                    URLSpan urlspan = link[0];
                    String url = urlspan.getURL();

                    // A link opens the location viewer only when its URL contains both "http" and
                    // "map" and has a map query parameter, whose value PlaceParser turns into a
                    // place.
                    if (url.contains("http")) {
                        if (url.contains("map")) {
                            Uri uri = Uri.parse(url);
                            if (uri != null) {
                                String placeData = uri.getQueryParameter("map");
                                if (placeData != null) {
                                    activity.openLocationViewer(PlaceParser.parsePlace(placeData));
                                    return true;
                                }
                            }
                        }
                    }
                }

                // Any other up event, including a tap on a link that is not a map link, reports
                // the row through onFirst instead of opening the link, and consumes the event.
                listener.onFirst(position);
                return true;
            } else {
                super.onTouchEvent(widget, buffer, event);
                return false;
            }
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View ret = convertView;

        int type = getItemViewType(position);

        // A view is inflated only when there is none to recycle; attachToRoot is false because the
        // adapter returns the view and the ListView attaches it.
        if(ret == null) {
            if(type == 0) {
                ret = LayoutInflater.from(activity).inflate(R.layout.adapter_member_list, parent, false);
            } else {
                ret = LayoutInflater.from(activity).inflate(R.layout.adapter_setting_now_staff_list_row2, parent, false);
            }
        }

        if (type == 0) {

            // The cast holds because type 0 is only returned for a LayoutBlock payload.
            final LayoutBlock item = (LayoutBlock) items.get(position).payload;

            MemberViewHolder viewHolder = (ret.getTag() != null) ? (MemberViewHolder) ret.getTag() : null;

            if (viewHolder == null) {
                viewHolder = new MemberViewHolder();

                viewHolder.line1View = ret.findViewById(R.id.adapterMemberList_view_line1);
                viewHolder.waveWhiteLineBox = (RelativeLayout) ret.findViewById(R.id.adapterMemberList_RelativeLayout_waveWhiteLine2);
                viewHolder.userBox = (RelativeLayout) ret.findViewById(R.id.adapterMemberList_RelativeLayout_userBox);
                viewHolder.faceImage = (ImageView) ret.findViewById(R.id.adapterMemberList_ImageView_face);
                viewHolder.categoryIcon = (ImageView) ret.findViewById(R.id.adapterMemberList_ImageView_categoryIcon);
                viewHolder.headerText = (TextView) ret.findViewById(R.id.adapterMemberList_TextView_header);
                viewHolder.nameText = (TextView) ret.findViewById(R.id.adapterMemberList_TextView_name);
                viewHolder.messageText = (TextView) ret.findViewById(R.id.adapterMemberList_TextView_message);
                viewHolder.arrowImage = (ImageView) ret.findViewById(R.id.adapterMemberList_ImageView_arrow);
                viewHolder.bottomButtonBox = (RelativeLayout) ret.findViewById(R.id.adapterMemberList_RelativeLayout_bottomButtonBox);
                viewHolder.holidayBox = (LinearLayout) ret.findViewById(R.id.adapterMemberList_LinearLayout_holidayBox);
                viewHolder.holidayOnImage = (ImageView) ret.findViewById(R.id.adapterMemberList_ImageView_holidayOn);
                viewHolder.holidayOffImage = (ImageView) ret.findViewById(R.id.adapterMemberList_ImageView_holidayOff);
                viewHolder.bottomLineGrayWave = (RelativeLayout) ret.findViewById(R.id.adapterMemberList_RelativeLayout_bottomLineGrayWave);
                viewHolder.requireLocationButton = (ImageButtonIconText2) ret.findViewById(R.id.adapterMemberList_ImageButtonIconText_requireCurrentLocation);

                // This is set only when the holder is created and no later bind changes it, so
                // every member row shows the arrow whatever showArrow is.
                viewHolder.arrowImage.setVisibility(View.VISIBLE);

                // These clickable children are made non-focusable so they do not take focus away
                // from the list row.
                viewHolder.requireLocationButton.setFocusable(false);
                viewHolder.messageText.setFocusable(false);
                viewHolder.userBox.setFocusable(false);
                viewHolder.holidayBox.setFocusable(false);

                ret.setTag(viewHolder);
            }

            // Separator rule: the first row or id 1 hides both top lines, id 2 shows the thin
            // line, id 3 shows the white wave, and any other id hides both. Position 0 is tested
            // first, so position 0 with id 2 still hides both.
            if (position == 0 || items.get(position).id == 1) {
                viewHolder.line1View.setVisibility(View.GONE);
                viewHolder.waveWhiteLineBox.setVisibility(View.GONE);
            } else if (items.get(position).id == 2) {
                viewHolder.line1View.setVisibility(View.VISIBLE);
                viewHolder.waveWhiteLineBox.setVisibility(View.GONE);
            } else if (items.get(position).id == 3) {
                viewHolder.line1View.setVisibility(View.GONE);
                viewHolder.waveWhiteLineBox.setVisibility(View.VISIBLE);
            } else if (items.get(position).id == 4) {
                viewHolder.line1View.setVisibility(View.GONE);
                viewHolder.waveWhiteLineBox.setVisibility(View.GONE);
            } else {
                viewHolder.line1View.setVisibility(View.GONE);
                viewHolder.waveWhiteLineBox.setVisibility(View.GONE);
            }

            // Selection runs after the separator rule and forces the white wave on, so a selected
            // row with id 2 shows both the thin line and the wave. Unselected rows keep the
            // separator choice and hide the header.
            if(items.get(position).selected == true) {
                viewHolder.waveWhiteLineBox.setVisibility(View.VISIBLE);
                viewHolder.headerText.setVisibility(View.VISIBLE);

                // Concatenating with an empty string turns remark into text whatever its type.
                String header = "" + item.spec.remark;
                viewHolder.headerText.setText(header);
            } else {
                viewHolder.headerText.setVisibility(View.GONE);
            }

            // Only the last row, at position getCount() - 1, shows the bottom gray wave; a
            // recycled view from the last row is reset to GONE elsewhere.
            if (position == getCount() - 1) viewHolder.bottomLineGrayWave.setVisibility(View.VISIBLE);
            else viewHolder.bottomLineGrayWave.setVisibility(View.GONE);

            if (canEdit) {
                viewHolder.bottomButtonBox.setVisibility(View.VISIBLE);
            } else {
                viewHolder.bottomButtonBox.setVisibility(View.GONE);
            }

            // With list type 0 and edit rights, a set showArrow hides the holiday box and shows
            // the location button only on other members' rows in mode 1. A clear showArrow shows
            // the holiday box and never the button. For example, in mode 1 with current user 5,
            // recordNo 7 shows the button and recordNo 5 hides it.
            if (listType == 0 && canEdit) {
                if (showArrow) {
                    viewHolder.holidayBox.setVisibility(View.GONE);

                    if (currentUserId != item.spec.recordNo && mode == 1) {
                        viewHolder.requireLocationButton.setVisibility(View.VISIBLE);
                    }  else {
                        viewHolder.requireLocationButton.setVisibility(View.GONE);
                    }

                } else {
                    viewHolder.holidayBox.setVisibility(View.VISIBLE);

                    viewHolder.requireLocationButton.setVisibility(View.GONE);
                }
            } else {
                viewHolder.holidayBox.setVisibility(View.GONE);
                viewHolder.requireLocationButton.setVisibility(View.GONE);
            }

            // New listeners are made on each bind so a recycled view acts on this row's item and
            // position, not on the row it showed before.
            viewHolder.userBox.setOnClickListener(new MemberRowClickListener(this, item));

            viewHolder.requireLocationButton.setOnClickListener(new LocationPromptClickListener(this, position));

            viewHolder.holidayBox.setOnClickListener(new HolidayPromptClickListener(this, item, position));

            // imageLoader and displayOptions are not declared in this class and come from the
            // implemented ImageLoadingDefaults; item.spec.status is given as the face image
            // source.
            imageLoader.displayImage(item.spec.status, viewHolder.faceImage, displayOptions, null);

            // A missing emoticon entry throws inside the try; it is logged and the icon is
            // cleared.
            try {
                if (CMApplication.getInstance().getEmoticons() != null) {
                    ScheduleRecord emoticon = (ScheduleRecord) CMApplication.getInstance().getEmoticons().get(item.spec.type);
                    imageLoader.displayImage(emoticon.name, viewHolder.categoryIcon, displayOptions, null);
                } else {
                    viewHolder.categoryIcon.setImageBitmap(null);
                }
            } catch (Exception e) {
                e.printStackTrace();
                viewHolder.categoryIcon.setImageBitmap(null);
            }

            String name = LocaleTextFormatter.formatThreeParts(item.spec.subtitle, item.spec.memo, item.spec.createdAt);
            viewHolder.nameText.setText(name);

            // Non-empty text gets a new AddressLinkMovement bound to this position. Empty or null
            // text clears both the text and the movement method, so a recycled view does not keep
            // the previous row's tap handling.
            if (item.text != null && item.text.length() > 0) {
                viewHolder.messageText.setText(item.text);

                AddressLinkMovement movement = new AddressLinkMovement(position);
                // The movement method is set before the text is cast to Spannable, because setting
                // one makes the TextView keep its text as a Spannable; in the other order the cast
                // could fail.
                viewHolder.messageText.setMovementMethod(movement);
                int color = activity.getResources().getColor(R.color.font_color_2);
                Spannable spanText = (Spannable) viewHolder.messageText.getText();
                SpanColorizer.applyLinkColor(spanText, color);
            } else {
                viewHolder.messageText.setText("");
                viewHolder.messageText.setMovementMethod(null);
            }


            // Width 1 shows the holiday-on image and any other value shows the off image; the
            // holiday prompt and confirm listeners apply the same width test.
            if (item.width == 1) {
                viewHolder.holidayOnImage.setVisibility(View.VISIBLE);
                viewHolder.holidayOffImage.setVisibility(View.GONE);
            } else {
                viewHolder.holidayOnImage.setVisibility(View.GONE);
                viewHolder.holidayOffImage.setVisibility(View.VISIBLE);
            }

        } else {
            // Staff rows set only the dark separator, header visibility, name and date-time; none
            // of the member-row controls apply.
            StaffViewHolder viewHolder = (ret.getTag() != null) ? (StaffViewHolder) ret.getTag() : null;

            if (viewHolder == null) {
                viewHolder = new StaffViewHolder();

                viewHolder.waveDarkLine = (RelativeLayout) ret.findViewById(R.id.adapterSettingNowStaffListRow2_RelativeLayout_waveDarkLine3);
                viewHolder.headerText = (TextView) ret.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_header);
                viewHolder.nameText = (TextView) ret.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_name);
                viewHolder.dateTimeText = (TextView) ret.findViewById(R.id.adapterSettingNowStaffListRow2_settingNowStaffListRow2_TextView_dateTime);

                ret.setTag(viewHolder);
            }

            // Any payload that is not a LayoutBlock is cast to KeyValue; its key is shown as the
            // name and its value as the date-time source.
            final KeyValue item = (KeyValue) items.get(position).payload;

            // Only id 4 shows the dark wave line.
            if (items.get(position).id == 4) viewHolder.waveDarkLine.setVisibility(View.VISIBLE);
            else viewHolder.waveDarkLine.setVisibility(View.GONE);

            // Selection only toggles the header's visibility; this adapter never sets its text.
            if(items.get(position).selected == true) viewHolder.headerText.setVisibility(View.VISIBLE);
            else viewHolder.headerText.setVisibility(View.GONE);

            viewHolder.nameText.setText(item.key);

            // The value string is parsed by DateFormatter2 and formatted again as a short date and
            // time for the activity.
            String last = DateFormatter2.formatShortDateTime(activity, DateFormatter2.parseDate(item.value));
            viewHolder.dateTimeText.setText(last);
        }

        return ret;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so it does not follow an item when the list changes.
        return i;
    }
}
