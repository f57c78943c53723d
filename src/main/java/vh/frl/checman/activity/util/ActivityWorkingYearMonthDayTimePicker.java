/*
 * Lets the user edit a start date-time and an optional end date-time with five wheels (year,
 * month, day, hour, minute). The wheels work on one of two DateTimeWheelModel objects at a time,
 * top or bottom, chosen by useTopPicker. onCreate reads values and bounds from the launching
 * Intent, seeds both models, and calls refresh to show either the date wheels or the time wheels.
 * Listener objects call back through the static methods to switch model and mode, change a field,
 * or save. After each date or hour change, the top model is bounded by the lower bound and the
 * bottom model's value, and the bottom model by the top model's value and the upper bound; the
 * wheels are then rebuilt from the active model.
 */
package vh.frl.checman.activity.util;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.core.AppLog;
import app.core.ApiContext;
import app.core.ArrayWheelAdapter;
import app.core.SpanColorizer;
import app.core.DateTimePickerBackClickListener;
import app.core.DateTimePickerDateModeListener;
import app.core.DateTimePickerDayModeListener;
import app.core.DateTimePickerFirstScrollListener;
import app.core.DateTimePickerFirstWheelListener;
import app.core.DateTimePickerFourthScrollListener;
import app.core.DateTimePickerResultListener;
import app.core.DateTimePickerSecondScrollListener;
import app.core.DateTimePickerSecondWheelListener;
import app.core.DateTimePickerTabClickListener;
import app.core.DateTimePickerThirdScrollListener;
import app.core.DateTimePickerThirdWheelListener;
import app.core.DateTimePickerTimeModeListener;
import app.core.DateTimeWheelModel;
import app.core.DateUtils2;
import app.core.HeaderLayout;
import app.core.PickerMonthWheelListener;
import app.core.PickerPageSelectListener;
import app.core.PickerTabClickListener;
import app.core.PickerYearWheelListener;
import app.core.WheelView;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivitySuperCM;

/**
 * Extends ActivitySuperCM, which supplies showProgress, used by save.
 */
public class ActivityWorkingYearMonthDayTimePicker extends ActivitySuperCM {
    private HeaderLayout headerButtonGroup;

    private boolean isManager = false;

    /**
     * When true, onCreate gives the header's right button its blue style at once instead of only
     * attaching clickListener.
     */
    private boolean isDefaultTimeSetting = false;

    /**
     * Kind of time being edited, 0 when the extra is missing. Values 1 and 2 pick title1's text
     * when there is no end time, and save passes the value unchanged to updateCheckinTime.
     */
    private int workType = 0;

    /**
     * Index of the record being edited, sent to updateCheckinTime; -1 when the CHECKIN_IDX extra
     * is absent.
     */
    private int checkinIndex = -1;
    /**
     * The year to minute fields hold the Intent's values, not the wheels' selection. They build
     * the fallback bounds and save sends them as they are, while the edited values come from the
     * two models.
     */
    private int year = 0;

    private int month = 0;

    private int day = 0;

    private int hour = 0;

    private int minute = 0;

    /**
     * Original start timestamp, in the text form DateUtils2.parseCalendarGmt reads. It seeds
     * topPicker and save sends it again.
     */
    private String createdAtTop = null;

    /**
     * Original end timestamp. When null or empty, the second info box is hidden and, in top mode,
     * updateDataModels bounds topPicker by the two text bounds alone.
     */
    private String createdAtBottom = null;

    /**
     * Lower and upper bounds as text, taken from the Intent or from the fallback built in
     * onCreate. They are parsed again each time updateDataModels runs.
     */
    private String minActionCreatedAt = null;

    private String maxActionCreatedAt = null;

    private LinearLayout infoBox1;
    private LinearLayout infoBox2;

    private TextView title1;
    private TextView title2;

    private TextView dateTopText;
    private TextView timeTopText;
    private TextView dateBottomText;
    private TextView timeBottomText;

    /**
     * updateLayout shows exactly one of these: dayBox when date mode is asked for, timeBox
     * otherwise.
     */
    private LinearLayout dayBox, timeBox;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;

    /**
     * A single listener shared by the header's right button, whether it is attached directly or
     * through setHeaderTextBlue.
     */
    private View.OnClickListener clickListener = new DateTimePickerTabClickListener(this);

    /**
     * Selects which model the wheels read from and write to. Only refresh sets it; every
     * onXChanged method and every option and index getter reads it.
     */
    private boolean useTopPicker = false;

    /**
     * Start model; whenever an end time exists, the upper bound of its range is bottomPicker's
     * current value.
     */
    private DateTimeWheelModel topPicker;
    private DateTimeWheelModel bottomPicker;

    // Accessors used by the listener classes
    public static WheelView getYearWheel(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.yearWheel;
    }

    public static WheelView getMonthWheel(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.monthWheel;
    }

    public static WheelView getDayWheel(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.dayWheel;
    }

    public static WheelView getMinuteWheel(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.minuteWheel;
    }

    public static WheelView getHourWheel(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.hourWheel;
    }

    public static TextView getDateTopText(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.dateTopText;
    }

    public static TextView getTimeTopText(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.timeTopText;
    }

    public static TextView getDateBottomText(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.dateBottomText;
    }

    public static TextView getTimeBottomText(ActivityWorkingYearMonthDayTimePicker picker) {
        return picker.timeBottomText;
    }

    /**
     * Gives listener classes a way to apply the blue header style, since setHeaderTextBlue is
     * private.
     */
    public static void showHeaderTextBlue(ActivityWorkingYearMonthDayTimePicker picker) {
        picker.setHeaderTextBlue();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ////////////////////////////////////////////////////
        // animation
        ////////////////////////////////////////////////////
        // setOnAnimation design
        final int _transaction = R.anim.push_up_in;
        final int _exit = R.anim.start_exit_stay_nothing;
        // Pairs with the push_down_out transition that onBackPressed sets when the screen closes.
        overridePendingTransition(_transaction, _exit);

        setContentView(R.layout.activity_working_year_month_day_time_picker);

        // The header must be found before the try, because the catch branch calls
        // setHeaderTextBlue, which uses it.
        headerButtonGroup = (HeaderLayout) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WriteHeaderButtonGroup);

        // The info boxes and titles are looked up here because the try block below already changes
        // their visibility and text.
        infoBox1 = (LinearLayout) findViewById(R.id.activityWorkingYearMonthDayTimePicker_LinearLayout_infoBox1);
        infoBox2 = (LinearLayout) findViewById(R.id.activityWorkingYearMonthDayTimePicker_LinearLayout_infoBox2);

        title1 = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_Text_title1);
        title2 = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_Text_title2);

        // An exception while reading extras or seeding the models lands in the catch, which
        // replaces both models with new ones so the code after the block still has objects to
        // read.
        try {
            final Intent _Intent = getIntent();
            isDefaultTimeSetting = _Intent.getBooleanExtra("IS_DEFAULTTIMESETTING", false);
            isManager = _Intent.getBooleanExtra("IS_MANAGER", false);
            workType = _Intent.getIntExtra("WORK_TYPE", 0);
            checkinIndex = _Intent.getIntExtra("CHECKIN_IDX", -1);
            year = _Intent.getIntExtra("YEAR", 0);
            month = _Intent.getIntExtra("MONTH", 0);
            day = _Intent.getIntExtra("DAY", 0);
            hour = _Intent.getIntExtra("HOUR", 0);
            minute = _Intent.getIntExtra("MINUTE", 0);
            createdAtTop = _Intent.getStringExtra("CREATEDAT_TOP");
            createdAtBottom = _Intent.getStringExtra("CREATEDAT_BOTTOM");
            minActionCreatedAt = _Intent.getStringExtra("MIN_ACTION_CREATEDAT");
            maxActionCreatedAt = _Intent.getStringExtra("MAX_ACTION_CREATEDAT");

            // Without a lower bound from the caller, fall back to the YEAR, MONTH and DAY extras
            // at 00:00:00. For example, year 987, month 3 and day 5 give "0987-03-05 00:00:00". If
            // those extras are missing too, the result is "0000-00-00 00:00:00".
            if (TextUtils.isEmpty(minActionCreatedAt))
                minActionCreatedAt = new StringBuilder().append(String.format("%04d", year)).append("-").append(String.format("%02d", month)).append("-").append(String.format("%02d", day)).append(" 00:00:00").toString();

            // Same day as the lower bound's fallback, at 23:59:00, so when both extras are missing
            // the two bounds span that whole day.
            if (TextUtils.isEmpty(maxActionCreatedAt))
                maxActionCreatedAt = new StringBuilder().append(String.format("%04d", year)).append("-").append(String.format("%02d", month)).append("-").append(String.format("%02d", day)).append(" 23:59:00").toString();

            AppLog.e("ActivityWorkingYearMonthDayTimePicker", "mMin_Action_CreatedAt:" + minActionCreatedAt);
            AppLog.e("ActivityWorkingYearMonthDayTimePicker", "mMax_Action_CreatedAt:" + maxActionCreatedAt);

            topPicker = new DateTimeWheelModel();
            bottomPicker = new DateTimeWheelModel();

            // Seeds the start model before any range is applied; ranges are set later by refresh.
            topPicker.setDateTime(createdAtTop);

            if (!TextUtils.isEmpty(createdAtBottom)) {
                bottomPicker.setDateTime(createdAtBottom);

                infoBox2.setVisibility(View.VISIBLE);
            } else {
                // With no end time, title1 names the kind of edit: 1 gives the attending text and
                // 2 the leaving text, while any other workType leaves the layout's title
                // unchanged.
                if (workType == 1)
                    title1.setText(R.string.attending_time_to_edit);
                else if (workType == 2)
                    title1.setText(R.string.leaving_time_to_edit);

                infoBox2.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            // On failure the header gets its blue style, the same as in default-time mode.
            setHeaderTextBlue();

            topPicker = new DateTimeWheelModel();
            bottomPicker = new DateTimeWheelModel();

            e.printStackTrace();
        }

        headerButtonGroup.setLeftButtonOnClickListener(new DateTimePickerBackClickListener(this));

        // In default-time mode the button is restyled through setTextBlue with clickListener;
        // otherwise clickListener is only attached.
        if (isDefaultTimeSetting) {
            setHeaderTextBlue();
        }
        else {
            headerButtonGroup.setRightButtonOnClickListener(clickListener);
        }

        dateTopText = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_TextView_1_1);
        timeTopText = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_TextView_1_2);

        dateBottomText = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_TextView_2_1);
        timeBottomText = (TextView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_TextView_2_2);

        dayBox = (LinearLayout) findViewById(R.id.customDialogBooksOptionReadingDate_LinearLayout_dayBox);
        timeBox = (LinearLayout) findViewById(R.id.customDialogBooksOptionReadingDate_LinearLayout_timeBox);

        // Each of the four texts gets its own listener; which model and mode each one selects is
        // decided inside those listener classes.
        dateTopText.setOnClickListener(new DateTimePickerDateModeListener(this));
        timeTopText.setOnClickListener(new DateTimePickerTimeModeListener(this));

        dateBottomText.setOnClickListener(new DateTimePickerDayModeListener(this));
        timeBottomText.setOnClickListener(new PickerTabClickListener(this));

        // The texts are filled straight from the models' state fields before any range is applied.
        dateTopText.setText(SpanColorizer.formatDate(this, topPicker.dateState.year, topPicker.dateState.month, topPicker.dateState.day));
        dateBottomText.setText(SpanColorizer.formatDate(this, bottomPicker.dateState.year, bottomPicker.dateState.month, bottomPicker.dateState.day));

        timeTopText.setText(SpanColorizer.formatTimeOfDay(this, topPicker.timeState.hour, topPicker.timeState.minute));
        timeBottomText.setText(SpanColorizer.formatTimeOfDay(this, bottomPicker.timeState.hour, bottomPicker.timeState.minute));

        // The wheels must be found before refresh below, since setupWheels sets an adapter and
        // position on each one.
        yearWheel = (WheelView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_year);
        monthWheel = (WheelView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_month);
        dayWheel = (WheelView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_day);
        hourWheel = (WheelView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_hour);
        minuteWheel = (WheelView) findViewById(R.id.activityWorkingYearMonthDayTimePicker_WheelView_minute);

        // Starts on the top model in date mode and attaches the wheel listeners; this is the only
        // call here that passes a literal true for setListeners.
        refresh(true, true, true);
    }

    /**
     * Rebuilds all five wheel adapters from the active model's option arrays and moves each wheel
     * to that model's stored index. The date wheels use fontSize_10 and the time wheels
     * fontSize_WheelItem. With setListeners false only adapters and positions change, so the
     * setups after each edit add no further listeners here.
     */
    private void setupWheels(boolean setListeners) {
        final int _CommonFontSize = getResources().getDimensionPixelSize(R.dimen.fontSize_10);
        final int _WheelItemSize = getResources().getDimensionPixelSize(R.dimen.fontSize_WheelItem);

        ArrayWheelAdapter<Integer> yearAdapter = new ArrayWheelAdapter<Integer>(this, getYearOptions());
        yearAdapter.setTextSize(_CommonFontSize);
        yearWheel.setViewAdapter(yearAdapter);
        yearWheel.setCurrentItem(getYearIndex());

        if (setListeners) {
            yearWheel.addRangeListener(new PickerYearWheelListener(this));
            yearWheel.addItemListener(new PickerPageSelectListener(this));
        }

        ArrayWheelAdapter<Integer> monthAdapter = new ArrayWheelAdapter<Integer>(this, getMonthOptions());
        monthAdapter.setTextSize(_CommonFontSize);
        monthWheel.setViewAdapter(monthAdapter);
        monthWheel.setCurrentItem(getMonthIndex());

        if (setListeners) {
            monthWheel.addRangeListener(new PickerMonthWheelListener(this));
            monthWheel.addItemListener(new DateTimePickerFirstScrollListener(this));
        }

        ArrayWheelAdapter<Integer> dayAdapter = new ArrayWheelAdapter<Integer>(this, getDayOptions());
        dayAdapter.setTextSize(_CommonFontSize);
        dayWheel.setViewAdapter(dayAdapter);
        dayWheel.setCurrentItem(getDayIndex());

        if (setListeners) {
            dayWheel.addRangeListener(new DateTimePickerFirstWheelListener(this));
            dayWheel.addItemListener(new DateTimePickerSecondScrollListener(this));
        }

        ArrayWheelAdapter<Integer> hourAdapter = new ArrayWheelAdapter<Integer>(this, getHourOptions());
        hourAdapter.setTextSize(_WheelItemSize);
        hourWheel.setViewAdapter(hourAdapter);
        hourWheel.setCurrentItem(getHourIndex());

        if (setListeners) {
            hourWheel.addRangeListener(new DateTimePickerSecondWheelListener(this));
            hourWheel.addItemListener(new DateTimePickerThirdScrollListener(this));
        }

        ArrayWheelAdapter<Integer> minuteAdapter = new ArrayWheelAdapter<Integer>(this, getMinuteOptions());
        minuteAdapter.setTextSize(_WheelItemSize);
        minuteWheel.setViewAdapter(minuteAdapter);
        minuteWheel.setCurrentItem(getMinuteIndex());

        if (setListeners) {
            minuteWheel.addRangeListener(new DateTimePickerThirdWheelListener(this));
            minuteWheel.addItemListener(new DateTimePickerFourthScrollListener(this));
        }
    }

    /**
     * Entry point for the listener classes to switch the active model and mode. Passing true for
     * setListeners runs the add calls in setupWheels again.
     */
    public static void refreshPicker(ActivityWorkingYearMonthDayTimePicker picker, boolean isTop, boolean showDatePicker, boolean setListeners) {
        picker.refresh(isTop, showDatePicker, setListeners);
    }

    /**
     * The flag must be set before updateLayout, because setupWheels reads it through the option
     * and index getters; the ranges are updated before the wheels are rebuilt from them.
     */
    private void refresh(boolean isTop, boolean showDatePicker, boolean setListeners) {
        useTopPicker = isTop;

        updateDataModels(isTop);
        updateLayout(isTop, showDatePicker, setListeners);
    }

    private void updateLayout(boolean isTop, boolean showDatePicker, boolean setListeners) {
        if (showDatePicker) {
            dayBox.setVisibility(View.VISIBLE);
            timeBox.setVisibility(View.GONE);
        }
        else {
            dayBox.setVisibility(View.GONE);
            timeBox.setVisibility(View.VISIBLE);
        }

        setupWheels(setListeners);
    }

    /**
     * Recomputes the ranges from the text bounds and from each model's current value. Example:
     * with min 09:00, max 18:00, top at 10:00 and bottom at 17:00, top gets 09:00 to 17:00 and
     * bottom gets 10:00 to 18:00. isTop only matters when there is no end time.
     */
    private void updateDataModels(boolean isTop) {
        if (isTop) {
            // Without an end time, the top model spans the whole window from min to max and
            // bottomPicker gets no range.
            if (TextUtils.isEmpty(createdAtBottom)) {
                topPicker.updateRange(DateUtils2.parseCalendarGmt(minActionCreatedAt), DateUtils2.parseCalendarGmt(maxActionCreatedAt));
            }
            else {
                // The top range is set before bottomPicker reads topPicker.toCalendar(), so the
                // bottom model's lower bound is the top model's value after its own update.
                topPicker.updateRange(DateUtils2.parseCalendarGmt(minActionCreatedAt), bottomPicker.toCalendar());
                bottomPicker.updateRange(topPicker.toCalendar(), DateUtils2.parseCalendarGmt(maxActionCreatedAt));
            }
        }
        else {
            topPicker.updateRange(DateUtils2.parseCalendarGmt(minActionCreatedAt), bottomPicker.toCalendar());
            bottomPicker.updateRange(topPicker.toCalendar(), DateUtils2.parseCalendarGmt(maxActionCreatedAt));
        }
    }

    public static void changeYear(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        picker.onYearChanged(index);
    }

    /**
     * Writes the chosen index into the active model and reprints its date text. It then recomputes
     * the ranges and rebuilds the wheels, so every wheel shows the model's options and positions
     * after the change.
     */
    private void onYearChanged(int index) {
        if (useTopPicker) {
            topPicker.selectYear(index);

            dateTopText.setText(SpanColorizer.formatDate(this, topPicker.getYear(), topPicker.getMonth(), topPicker.getDay()));
        }
        else {
            bottomPicker.selectYear(index);

            dateBottomText.setText(SpanColorizer.formatDate(this, bottomPicker.getYear(), bottomPicker.getMonth(), bottomPicker.getDay()));
        }

        updateDataModels(useTopPicker);
        setupWheels(false);
    }

    public static void changeMonth(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        picker.onMonthChanged(index);
    }

    /**
     * Same steps as onYearChanged, applied to the month.
     */
    private void onMonthChanged(int index) {
        if (useTopPicker) {
            topPicker.selectMonth(index);

            dateTopText.setText(SpanColorizer.formatDate(this, topPicker.getYear(), topPicker.getMonth(), topPicker.getDay()));
        }
        else {
            bottomPicker.selectMonth(index);

            dateBottomText.setText(SpanColorizer.formatDate(this, bottomPicker.getYear(), bottomPicker.getMonth(), bottomPicker.getDay()));
        }

        updateDataModels(useTopPicker);
        setupWheels(false);

    }

    public static void changeDay(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        picker.onDayChanged(index);
    }

    /**
     * Same steps as onYearChanged, applied to the day.
     */
    private void onDayChanged(int index) {
        if (useTopPicker) {
            topPicker.selectDay(index);

            dateTopText.setText(SpanColorizer.formatDate(this, topPicker.getYear(), topPicker.getMonth(), topPicker.getDay()));
        }
        else {
            bottomPicker.selectDay(index);

            dateBottomText.setText(SpanColorizer.formatDate(this, bottomPicker.getYear(), bottomPicker.getMonth(), bottomPicker.getDay()));
        }

        updateDataModels(useTopPicker);
        setupWheels(false);
    }

    public static void changeHour(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        picker.onHourChanged(index);
    }

    /**
     * Updates the time text instead of the date text, then recomputes ranges and rebuilds the
     * wheels like the date changes do.
     */
    private void onHourChanged(int index) {
        if (useTopPicker) {
            topPicker.selectHour(index);

            timeTopText.setText(SpanColorizer.formatTimeOfDay(this, topPicker.getHour(), topPicker.getMinute()));
        }
        else {
            bottomPicker.selectHour(index);

            timeBottomText.setText(SpanColorizer.formatTimeOfDay(this, bottomPicker.getHour(), bottomPicker.getMinute()));
        }

        updateDataModels(useTopPicker);
        setupWheels(false);
    }

    public static void changeMinute(ActivityWorkingYearMonthDayTimePicker picker, int index) {
        picker.onMinuteChanged(index);
    }

    /**
     * Unlike the other four changes, this updates only the model and its time text. Ranges and
     * wheels are not recomputed here, so the other model's bounds keep their old value until a
     * later change or refresh.
     */
    private void onMinuteChanged(int index) {
        if (useTopPicker) {
            topPicker.selectMinute(index);

            timeTopText.setText(SpanColorizer.formatTimeOfDay(this, topPicker.getHour(), topPicker.getMinute()));
        }
        else {
            bottomPicker.selectMinute(index);

            timeBottomText.setText(SpanColorizer.formatTimeOfDay(this, bottomPicker.getHour(), bottomPicker.getMinute()));
        }
    }

    /**
     * The option arrays come from whichever model useTopPicker selects; setupWheels feeds them to
     * the wheel adapters.
     */
    public Integer[] getYearOptions() {
        if (useTopPicker)
            return topPicker.getYears();
        else
            return bottomPicker.getYears();
    }

    public Integer[] getMonthOptions() {
        if (useTopPicker)
            return topPicker.getMonths();
        else
            return bottomPicker.getMonths();
    }

    public Integer[] getDayOptions() {
        if (useTopPicker)
            return topPicker.getDays();
        else
            return bottomPicker.getDays();
    }

    public Integer[] getHourOptions() {
        if (useTopPicker)
            return topPicker.getHours();
        else
            return bottomPicker.getHours();
    }

    public Integer[] getMinuteOptions() {
        if (useTopPicker)
            return topPicker.getMinutes();
        else
            return bottomPicker.getMinutes();
    }

    /**
     * Each index getter pairs with an option getter and returns the active model's stored position
     * within the matching array.
     */
    private int getYearIndex() {
        if (useTopPicker)
            return topPicker.dateState.yearIndex;
        else
            return bottomPicker.dateState.yearIndex;
    }

    private int getMonthIndex() {
        if (useTopPicker)
            return topPicker.dateState.monthIndex;
        else
            return bottomPicker.dateState.monthIndex;
    }

    private int getDayIndex() {
        if (useTopPicker)
            return topPicker.dateState.dayIndex;
        else
            return bottomPicker.dateState.dayIndex;
    }

    private int getHourIndex() {
        if (useTopPicker)
            return topPicker.timeState.hourIndex;
        else
            return bottomPicker.timeState.hourIndex;
    }

    private int getMinuteIndex() {
        if (useTopPicker)
            return topPicker.timeState.minuteIndex;
        else
            return bottomPicker.timeState.minuteIndex;
    }

    @Override
    public void onBackPressed() {
        // Finishes first, then sets the closing transition with no enter animation.
        finish();

        // setOnAnimation design
        final int enter = 0;
        final int _exit = R.anim.push_down_out;
        overridePendingTransition(enter, _exit);
    }

    private void setHeaderTextBlue() {
        // Restyles the right button, keeping its current text, and passes clickListener to it
        // again.
        headerButtonGroup.rightButton.setTextBlue(headerButtonGroup.rightButton.getText(), clickListener);
    }

    public static void saveTime(ActivityWorkingYearMonthDayTimePicker picker) {
        picker.save();
    }

    /**
     * Calls showProgress(false) before the request. The call sends the Intent's year to minute
     * values unchanged, both original timestamps parsed to Calendars, and both models' current
     * values; the result goes to DateTimePickerResultListener. Any exception is printed and not
     * rethrown.
     */
    private void save() {
        try {
            showProgress(false);

            new ApiContext(this).updateCheckinTime(checkinIndex, workType, year, month, day, hour, minute, //
                    DateUtils2.parseCalendarGmt(createdAtTop), DateUtils2.parseCalendarGmt(createdAtBottom), //
                    topPicker.toCalendar(), bottomPicker.toCalendar(), //
                    new DateTimePickerResultListener(this));
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
