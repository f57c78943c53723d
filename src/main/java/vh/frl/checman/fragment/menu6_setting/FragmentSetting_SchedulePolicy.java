/*
 * Lets the user edit a workplace schedule policy: working days, start and leave times, start and
 * leave radius with a radius mode, and four on/off settings. onCreateView caches the views, and
 * onViewCreated attaches a listener to each row, labels the rows and starts loading the stored
 * terms through WorkplaceApi.getTerms. Picker results come back through onActivityResult, which
 * stores the value, redraws that row and calls updateDoneState. updateDoneState compares every
 * current value with the saved* baseline and enables Done only while at least one differs. doSave
 * sends all values to updateSettings together with one changed flag per group. The static
 * accessors let the listener and callback classes in app.core read and write this private state.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import app.core.AppLog;
import app.core.SpanColorizer;
import app.core.CodeMessage;
import app.core.DateFormatter2;
import app.core.HeaderLayout;
import app.core.SchedulePolicyBackClickListener;
import app.core.SchedulePolicyEndToggleClickListener;
import app.core.SchedulePolicyExpandClickListener;
import app.core.SchedulePolicyHeaderClickListener;
import app.core.SchedulePolicyLoadCallback;
import app.core.SchedulePolicyModeClick;
import app.core.SchedulePolicyRadiusPickerClickListener;
import app.core.SchedulePolicySaveCallback;
import app.core.SchedulePolicyStartToggleClickListener;
import app.core.SchedulePolicyTimeRangePickerClickListener;
import app.core.SchedulePolicyToggleClick;
import app.core.SchedulePolicyWorkingDayPickerClickListener;
import app.core.SpinnerField;
import app.core.TimeWheelState;
import app.core.WorkplaceApi;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSetting_SchedulePolicy extends BaseFragment {

    /**
     * Returned by getFragmentName().
     */
    public static String TAG = "FragmentSetting_SchedulePolicy";

    private HeaderLayout headerButtons;
    private SpinnerField timeSpinner;
    private SpinnerField dateSpinner;
    private SpinnerField radiusSpinner;
    /**
     * Five clickable rows. Rows 0 to 3 line up with currentToggle0..3, while row 4 has an expand
     * listener and no current or saved value in this class.
     */
    private LinearLayout toggleRow0;
    private LinearLayout toggleRow1;
    private LinearLayout toggleRow2;
    private LinearLayout toggleRow3;
    private LinearLayout toggleRow4;

    /**
     * On and off images for each row. Nothing here switches them; they are only cached and handed
     * out through the static getters.
     */
    private ImageView toggleOn0;
    private ImageView toggleOff0;
    private ImageView toggleOn1;
    private ImageView toggleOff1;
    private ImageView toggleOn2;
    private ImageView toggleOff2;
    private ImageView toggleOn3;
    private ImageView toggleOff3;
    private ImageView toggleOn4;
    private ImageView toggleOff4;

    /**
     * Each entry gives its message to the displayed text and adds its code to workMinutes.
     */
    private ArrayList<CodeMessage> workingDays;
    /**
     * Sum of the codes in workingDays, recomputed only by updateWorkingDaysText. It is the single
     * value compared with savedWorkMinutes and sent on save.
     */
    private int workMinutes = 0;
    /**
     * Either may be null. Then the time row shows a placeholder, changedTime stays false and
     * doSave sends -1 for that hour and minute.
     */
    private TimeWheelState startTime;
    private TimeWheelState leaveTime;
    private int startRadius = 0;
    private int leaveRadius = 0;
    private int currentRadiusMode = 0;
    /**
     * Current values of the four toggles, written only through the static setters.
     */
    private int currentToggle0 = 0;
    private int currentToggle1 = 0;
    private int currentToggle2 = 0;
    private int currentToggle3 = 0;

    /**
     * Recomputed as a group by updateDoneState and passed unchanged to updateSettings, so each one
     * reflects the state at the last updateDoneState call.
     */
    private boolean changedWorkingDays = false;
    private boolean changedTime = false;
    private boolean changedRadius = false;
    private boolean changedToggle0 = false;
    private boolean changedToggle1 = false;
    private boolean changedToggle2 = false;
    private boolean changedToggle3 = false;

    /**
     * Baseline for change detection. Hours and minutes start at -1, so any loaded time counts as
     * changed until the baseline is set.
     */
    private int savedWorkMinutes = 0;
    private int savedStartHour = -1;
    private int savedStartMinute = -1;
    private int savedLeaveHour = -1;
    private int savedLeaveMinute = -1;
    private int savedStartRadius = 0;
    private int savedLeaveRadius = 0;
    private int savedRadiusMode = 0;
    private int savedToggle0 = 0;
    private int savedToggle1 = 0;
    private int savedToggle2 = 0;
    private int savedToggle3 = 0;


    /**
     * Static accessors take the fragment explicitly and touch the field directly, with no refresh
     * and no validation.
     */
    public static void setStartTime(FragmentSetting_SchedulePolicy ff, TimeWheelState v) {
        ff.startTime = v;
    }
    public static TimeWheelState getStartTime(FragmentSetting_SchedulePolicy ff) {
        return ff.startTime;
    }
    public static void setLeaveTime(FragmentSetting_SchedulePolicy ff, TimeWheelState v) {
        ff.leaveTime = v;
    }
    public static TimeWheelState getLeaveTime(FragmentSetting_SchedulePolicy ff) {
        return ff.leaveTime;
    }
    public static int getStartRadius(FragmentSetting_SchedulePolicy ff) {
        return ff.startRadius;
    }
    public static void setStartRadius(FragmentSetting_SchedulePolicy ff, int v) {
        ff.startRadius = v;
    }
    public static int getLeaveRadius(FragmentSetting_SchedulePolicy ff) {
        return ff.leaveRadius;
    }
    public static void setLeaveRadius(FragmentSetting_SchedulePolicy ff, int v) {
        ff.leaveRadius = v;
    }
    public static void setCurrentRadiusMode(FragmentSetting_SchedulePolicy ff, int v) {
        ff.currentRadiusMode = v;
    }
    public static void setCurrentToggle0(FragmentSetting_SchedulePolicy ff, int v) {
        ff.currentToggle0 = v;
    }
    public static void setCurrentToggle1(FragmentSetting_SchedulePolicy ff, int v) {
        ff.currentToggle1 = v;
    }
    public static void setCurrentToggle2(FragmentSetting_SchedulePolicy ff, int v) {
        ff.currentToggle2 = v;
    }
    public static void setCurrentToggle3(FragmentSetting_SchedulePolicy ff, int v) {
        ff.currentToggle3 = v;
    }
    /**
     * Raw list stored as is. Every element must be a CodeMessage, or the loop in
     * updateWorkingDaysText fails with a ClassCastException.
     */
    public static void setWorkingDays(FragmentSetting_SchedulePolicy ff, ArrayList v) {
        ff.workingDays = v;
    }
    public static ArrayList getWorkingDays(FragmentSetting_SchedulePolicy ff) {
        return ff.workingDays;
    }
    public static ImageView getToggleOn0(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOn0;
    }
    public static ImageView getToggleOff0(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOff0;
    }
    public static ImageView getToggleOn1(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOn1;
    }
    public static ImageView getToggleOff1(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOff1;
    }
    public static ImageView getToggleOn2(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOn2;
    }
    public static ImageView getToggleOff2(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOff2;
    }
    public static ImageView getToggleOn3(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOn3;
    }
    public static ImageView getToggleOff3(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOff3;
    }
    public static ImageView getToggleOn4(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOn4;
    }
    public static ImageView getToggleOff4(FragmentSetting_SchedulePolicy ff) {
        return ff.toggleOff4;
    }
    /**
     * Setting the baseline does not re-evaluate the Done button. refreshDoneState must be called
     * afterwards for the new baseline to take effect.
     */
    public static void setSavedWorkMinutes(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedWorkMinutes = v;
    }
    public static void setSavedStartHour(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedStartHour = v;
    }
    public static void setSavedStartMinute(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedStartMinute = v;
    }
    public static void setSavedLeaveHour(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedLeaveHour = v;
    }
    public static void setSavedLeaveMinute(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedLeaveMinute = v;
    }
    public static void setSavedStartRadius(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedStartRadius = v;
    }
    public static void setSavedLeaveRadius(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedLeaveRadius = v;
    }
    public static void setSavedRadiusMode(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedRadiusMode = v;
    }
    public static void setSavedToggle0(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedToggle0 = v;
    }
    public static void setSavedToggle1(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedToggle1 = v;
    }
    public static void setSavedToggle2(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedToggle2 = v;
    }
    public static void setSavedToggle3(FragmentSetting_SchedulePolicy ff, int v) {
        ff.savedToggle3 = v;
    }
    public static ActivityMain getMainActivity(FragmentSetting_SchedulePolicy ff) {
        return ff.mainActivity;
    }
    /**
     * Forwarders that let outside classes run the private redraw and change-check methods.
     */
    public static void refreshWorkingDaysText(FragmentSetting_SchedulePolicy ff) {
        ff.updateWorkingDaysText();
    }
    public static void refreshDoneState(FragmentSetting_SchedulePolicy ff) {
        ff.updateDoneState();
    }
    public static void refreshTimeText(FragmentSetting_SchedulePolicy ff) {
        ff.updateTimeText();
    }
    public static void refreshRadiusText(FragmentSetting_SchedulePolicy ff, int start, int leave) {
        ff.updateRadiusText(start, leave);
    }
    /**
     * Starts an asynchronous save with the values and flags as they stand now.
     */
    public static void save(FragmentSetting_SchedulePolicy ff) {
        ff.doSave();
    }

    @Override
    public String getFragmentName() { return TAG; }

    @Override
    public boolean isSelfView() { return true; }

    @Override
    public boolean isOtherView() { return false; }

    @Override
    public void initViews() {
        // Done starts disabled and is only turned on later by updateDoneState.
        headerButtons.titleText.setText(R.string.Setting_title1_manageSchedule);
        headerButtons.leftButton.setTextWhite(mainActivity.getResources().getString(R.string.button_back), new SchedulePolicyBackClickListener(this));
        headerButtons.rightButton.setTextDisabled(mainActivity.getResources().getString(R.string.button_done));
    }

    @Override
    public void refreshData() { }

    /**
     * Keeps the button's current label and switches it to the enabled blue style wired to
     * doneClickListener.
     */
    private void enableDoneButton() {
        headerButtons.rightButton.setTextBlue(headerButtons.rightButton.getText(), doneClickListener);
    }

    /**
     * Created during construction, before any view exists, and reused each time Done is enabled.
     */
    private View.OnClickListener doneClickListener = new SchedulePolicyHeaderClickListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_setting_schedule_policy, null);
        // These fields are null until this runs. The update methods and onViewCreated depend on
        // them being set first.
        headerButtons = (HeaderLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_WriteHeaderButtonGroup);
        timeSpinner = (SpinnerField)v.findViewById(R.id.fragmentSettingSchedulePolicy_CustomSpinner_time);
        dateSpinner = (SpinnerField)v.findViewById(R.id.fragmentSettingSchedulePolicy_CustomSpinner_date);
        radiusSpinner = (SpinnerField)v.findViewById(R.id.fragmentSettingSchedulePolicy_CustomSpinner_goRadius);
        toggleRow0 = (LinearLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_0);
        toggleRow1 = (LinearLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_1);
        toggleRow2 = (LinearLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_2);
        toggleRow3 = (LinearLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_3);
        toggleRow4 = (LinearLayout)v.findViewById(R.id.fragmentSettingSchedulePolicy_LinearLayout_btn_4);
        toggleOn0 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_On_0);
        toggleOff0 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_Off_0);
        toggleOn1 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_On_1);
        toggleOff1 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_Off_1);
        toggleOn2 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_On_2);
        toggleOff2 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_Off_2);
        toggleOn3 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_On_3);
        toggleOff3 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_Off_3);
        toggleOn4 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_On_4);
        toggleOff4 = (ImageView)v.findViewById(R.id.fragmentSettingSchedulePolicy_ImageView_Off_4);
        return v;
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        AppLog.e(getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(v, savedInstanceState);
        // Each listener receives this fragment so that it can use the static accessors.
        timeSpinner.setOnClickListener(new SchedulePolicyTimeRangePickerClickListener(this));
        dateSpinner.setOnClickListener(new SchedulePolicyWorkingDayPickerClickListener(this));
        radiusSpinner.setOnClickListener(new SchedulePolicyRadiusPickerClickListener(this));
        toggleRow0.setOnClickListener(new SchedulePolicyStartToggleClickListener(this));
        toggleRow1.setOnClickListener(new SchedulePolicyEndToggleClickListener(this));
        toggleRow2.setOnClickListener(new SchedulePolicyToggleClick(this));
        toggleRow3.setOnClickListener(new SchedulePolicyModeClick(this));
        toggleRow4.setOnClickListener(new SchedulePolicyExpandClickListener(this));

        // Two-line headers pair with the two-line values that updateTimeText and updateRadiusText
        // write.
        timeSpinner.header.setText(getResources().getString(R.string.startWork)+"\n"+getResources().getString(R.string.leaveWork));
        dateSpinner.header.setText(getResources().getString(R.string.workDays));
        radiusSpinner.header.setText(getResources().getString(R.string.startWorkRadius)+"\n"+getResources().getString(R.string.leaveWorkRadius));
        // Loading starts last, after every listener and header is in place.
        loadSchedule();
    }

    private void loadSchedule() {
        try {
            // The progress dialog is shown before the request, and the result is handled in
            // SchedulePolicyLoadCallback. Exceptions thrown while the request is built or started
            // are only printed.
            mainActivity.showProgressDialog(false);
            WorkplaceApi api = new WorkplaceApi(mainActivity);
            api.getTerms(new SchedulePolicyLoadCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Joins the messages and sums the codes. For example, entries ("Mon", 1) and ("Tue", 2) give
     * "Mon, Tue" and workMinutes 3. An empty list gives "" and 0, and a null list throws.
     */
    private void updateWorkingDaysText() {
        StringBuilder sb = new StringBuilder();
        workMinutes = 0;
        for(CodeMessage cm : workingDays) {
            // A separator is added only when text already exists, so there is none before the
            // first item.
            if(sb.toString().length() > 0)
                sb.append(", ");
            sb.append(cm.message);
            workMinutes += cm.code;
        }
        dateSpinner.setSpinnerData(sb.toString());
    }

    /**
     * Uses the arguments, not the fields, turning each radius into a label with
     * SpanColorizer.getLevelLabel: start on the first line, leave on the second.
     */
    private void updateRadiusText(int start, int leave) {
        StringBuilder sb = new StringBuilder();
        sb.append(SpanColorizer.getLevelLabel(mainActivity, start));
        sb.append("\n");
        sb.append(SpanColorizer.getLevelLabel(mainActivity, leave));
        radiusSpinner.setInitText(sb.toString());
    }

    private void updateTimeText() {
        // Both times are needed. If either is null, the whole row shows the placeholder.
        if(startTime==null || leaveTime==null) {
            timeSpinner.setInitText("--:--\n--:--");
            return;
        }
        TimeZone tz = TimeZone.getDefault();
        // The calendar keeps today's date and the current seconds; only the hour and minute are
        // replaced. For example, a start of 9 and 5 gives today at 09:05, formatted by
        // DateFormatter2.
        Calendar cal = Calendar.getInstance();
        cal.setTimeZone(tz);
        cal.set(Calendar.HOUR_OF_DAY, startTime.hour);
        cal.set(Calendar.MINUTE, startTime.minute);
        Date tempDate = new Date();
        tempDate.setTime(cal.getTimeInMillis());
        String str0 = DateFormatter2.formatTime(mainActivity, tempDate, true);
        // The same calendar and Date are reused for the leave time, overwriting the start values
        // after str0 is already built.
        cal.set(Calendar.HOUR_OF_DAY, leaveTime.hour);
        cal.set(Calendar.MINUTE, leaveTime.minute);
        tempDate.setTime(cal.getTimeInMillis());
        String str1 = DateFormatter2.formatTime(mainActivity, tempDate, true);
        String str = str0+"\n"+str1;
        timeSpinner.setInitText(str);
    }

    private void updateDoneState() {
        // Working days are compared only by their code sum, not item by item.
        if(savedWorkMinutes != workMinutes)
            changedWorkingDays = true;
        else
            changedWorkingDays = false;

        // A time change counts only when both times exist and any hour or minute differs. For
        // example, saved 9:00 against a current 9:30 sets it true.
        if(startTime!=null && leaveTime!=null &&
                (savedStartHour != startTime.hour || savedStartMinute != startTime.minute ||
                savedLeaveHour != leaveTime.hour || savedLeaveMinute != leaveTime.minute))
            changedTime = true;
        else
            changedTime = false;

        // A radius change in mode alone is enough to flag the whole radius group.
        if(startRadius != savedStartRadius || leaveRadius != savedLeaveRadius ||
                currentRadiusMode != savedRadiusMode)
            changedRadius = true;
        else
            changedRadius = false;

        if(currentToggle0 != savedToggle0)
            changedToggle0 = true;
        else
            changedToggle0 = false;

        if(currentToggle1 != savedToggle1)
            changedToggle1 = true;
        else
            changedToggle1 = false;

        if(currentToggle2 != savedToggle2)
            changedToggle2 = true;
        else
            changedToggle2 = false;

        if(currentToggle3 != savedToggle3)
            changedToggle3 = true;
        else
            changedToggle3 = false;

        // Done is enabled if any group differs. Otherwise it is disabled again, so undoing every
        // edit back to the baseline greys it out.
        if(changedWorkingDays || changedTime || changedRadius ||
                changedToggle0 || changedToggle1 || changedToggle2 || changedToggle3)
            enableDoneButton();
        else
            headerButtons.rightButton.setTextDisabled(mainActivity.getResources().getString(R.string.button_done));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Anything other than RESULT_OK is ignored, as is a result with no data.
        switch (resultCode) {
            case Activity.RESULT_OK:
                break;
            default:
                return;
        }

        if(data == null)
            return;

        switch (requestCode) {
            // Working days picker result: replace the list, then redraw and re-check.
            case 3333:
                workingDays = (ArrayList<CodeMessage>)data.getSerializableExtra("WORKING_DAYS");
                updateWorkingDaysText();
                updateDoneState();
                break;
            case 4444:
                // Either extra may be absent and come back null. The time row then shows the
                // placeholder and changedTime becomes false.
                TimeWheelState start = (TimeWheelState)data.getSerializableExtra(TimeWheelState.startKey);
                TimeWheelState end = (TimeWheelState)data.getSerializableExtra(TimeWheelState.endKey);
                startTime = start;
                leaveTime = end;
                updateTimeText();
                updateDoneState();
                break;
            // Radius picker result. A missing extra falls back to 1000 for that radius.
            case 27345:
                startRadius = data.getIntExtra("WORKING_RADIUS_START", 1000);
                leaveRadius = data.getIntExtra("WORKING_RADIUS_LEAVE", 1000);
                updateRadiusText(startRadius, leaveRadius);
                updateDoneState();
                break;
        }
    }

    private void doSave() {
        // -1 stands in for an unset hour or minute and is what gets sent when a time is null.
        int startHour = -1;
        int startMinute = -1;
        int leaveHour = -1;
        int leaveMinute = -1;
        try {
            if(startTime!=null) {
                startHour = startTime.hour;
                startMinute = startTime.minute;
            }
            if(leaveTime!=null) {
                leaveHour = leaveTime.hour;
                leaveMinute = leaveTime.minute;
            }
            mainActivity.showProgressDialog(false);
            WorkplaceApi api = new WorkplaceApi(mainActivity);
            // Every current value is sent even when its flag is false. The flags tell
            // updateSettings which groups changed, and SchedulePolicySaveCallback handles the
            // reply.
            api.updateSettings(changedWorkingDays, workMinutes,
                    changedTime, startHour, startMinute, leaveHour, leaveMinute,
                    changedRadius, startRadius, leaveRadius, currentRadiusMode,
                    changedToggle0, currentToggle0,
                    changedToggle1, currentToggle1,
                    changedToggle2, currentToggle2,
                    changedToggle3, currentToggle3,
                    new SchedulePolicySaveCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
