/*
 * Lets the user view and edit their own profile: name, department, position and phone, plus a face
 * photo, a password-change entry, a company picker and a logout button. onViewCreated fills the
 * fields from the current UserSession user, attaches click listeners built with this fragment, and
 * attaches one InfoTextWatcher to all five editable fields. The save button starts disabled in
 * initViews and is turned blue with the save listener through refreshSaveButton. checkNames
 * validates the name fields, and saveProfile shows a progress dialog and starts a
 * MyInfoSaveThread. Static accessors expose views, paths and flags to code holding a fragment
 * reference, such as those helper objects.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.Html;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AlertToast;
import app.core.SpanColorizer;
import app.core.ChangeMyInfoClickListener;
import app.core.ChangePasswordClickListener2;
import app.core.CurrentUser;
import app.core.DeletableEditText;
import app.core.FaceImageView;
import app.core.GroupClickListener;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.ImageLoadingDefaults;
import app.core.InfoTextWatcher;
import app.core.LogoutClickListener;
import app.core.AppLog;
import app.core.MyInfoBackClickListener;
import app.core.MyInfoPhotoCallback;
import app.core.MyInfoSaveThread;
import app.core.LocaleTextFormatter;
import app.core.PhotoPickClickListener;
import app.core.ProgressLevels;
import app.core.ResultCallback;
import app.core.UserSession;
import app.core.SpinnerField;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

public class FragmentSettingMyInfo extends BaseFragment implements ImageLoadingDefaults {

    public static String TAG = "FragmentSettingMyInfo";
    private HeaderLayout headerGroup;
    private FaceImageView faceImage;
    private ImageButtonIconText2 logoutButton;
    private TextView emailText;
    private TextView nameText;
    private TextView companyPickerText;
    private DeletableEditText lastNameEdit;
    private DeletableEditText firstNameEdit;
    private DeletableEditText departmentEdit;
    private DeletableEditText positionEdit;
    private DeletableEditText phoneEdit;

    private TextView departmentMasterText;

    private SpinnerField categorySpinner;
    /**
     * Built once per fragment and attached only when showSaveButton enables the right header
     * button.
     */
    private View.OnClickListener saveClickListener = new ChangeMyInfoClickListener(this);
    /**
     * Starts null; within this class only setPhotoPath writes it and getPhotoPath reads it.
     */
    private String photoPath = null;
    /**
     * Handed out through getImageLoadingListener; the photo shown in onViewCreated is loaded
     * without it.
     */
    private ResultCallback imageLoadingListener = new MyInfoPhotoCallback(this);

    public static Handler getHandler(FragmentSettingMyInfo fm) {return fm.handler;}
    public static ActivityMain getMainActivity(FragmentSettingMyInfo fs) {return fs.mainActivity;}
    public static FaceImageView getFaceImage(FragmentSettingMyInfo fm) { return fm.faceImage; }
    public static DeletableEditText getFirstNameEdit(FragmentSettingMyInfo fu) { return fu.firstNameEdit; }
    public static DeletableEditText getLastNameEdit(FragmentSettingMyInfo fu) { return fu.lastNameEdit; }
    public static DeletableEditText getDepartmentEdit(FragmentSettingMyInfo fu) { return fu.departmentEdit; }
    public static DeletableEditText getPositionEdit(FragmentSettingMyInfo fu) { return fu.positionEdit; }
    public static DeletableEditText getPhoneEdit(FragmentSettingMyInfo fu) { return fu.phoneEdit; }

    @Override
    public void refreshData() {
    }

    @Override
    public void initViews() {

        headerGroup.leftButton.setOnClickListener(new MyInfoBackClickListener(this));

        // The right button keeps its current label but starts disabled, so nothing can be saved
        // until showSaveButton runs.
        headerGroup.rightButton.setTextDisabled(headerGroup.rightButton.getText().toString());
    }


    public static boolean checkNames(FragmentSettingMyInfo fsm) {
        return fsm.validateNames();
    }

    /**
     * Checks the last name before the first name, so with both empty only the last-name error is
     * shown before returning false. Only an exactly empty string fails; a name made of spaces
     * passes.
     */
    private boolean validateNames() {
        String firstName = firstNameEdit.editText.getText().toString();
        String lastName= lastNameEdit.editText.getText().toString();
        if(lastName.equals("")) {
            AlertToast.showErrorLong(mainActivity, getString(R.string.no_last_name));
            return false;
        }
        if(firstName.equals("")) {
            AlertToast.showErrorLong(mainActivity, getString(R.string.no_first_name));
            return false;
        }
        return true;
    }

    public static void refreshSaveButton(FragmentSettingMyInfo fs) {
        fs.showSaveButton();
    }

    private void showSaveButton() {
        // Reuses the button's current label, so only its colour and click listener change.
        headerGroup.rightButton.setTextBlue(headerGroup.rightButton.getText(), saveClickListener);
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
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8934:
                if (resultCode == Activity.RESULT_OK && data == null) return;
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_setting_myinfo, null);

        headerGroup = (HeaderLayout) view.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup);
        faceImage = (FaceImageView) view.findViewById(R.id.fragmentSettingMyInfo_ImageViewFace);
        logoutButton = (ImageButtonIconText2) view.findViewById(R.id.fragmentSettingMyInfo_ImageButtonIconText_logout);
        emailText = (TextView) view.findViewById(R.id.fragmentSettingMyInfo_TextView_email);
        nameText = (TextView) view.findViewById(R.id.fragmentSettingMyInfo_TextView_name);
        companyPickerText = (TextView) view.findViewById(R.id.fragmentSettingMyInfo_TextView_companyPicker);
        firstNameEdit = (DeletableEditText) view.findViewById(R.id.firstname_edit);
        lastNameEdit = (DeletableEditText) view.findViewById(R.id.lastname_edit);
        departmentEdit = (DeletableEditText) view.findViewById(R.id.fragmentSettingMyInfo_EditTextDelete_departmentName);
        departmentMasterText = (TextView) view.findViewById(R.id.fragmentSettingMyInfo_TextView_departmentMaster);
        positionEdit = (DeletableEditText) view.findViewById(R.id.fragmentSettingMyInfo_EditTextDelete_position);
        phoneEdit = (DeletableEditText) view.findViewById(R.id.fragmentSettingMyInfo_EditTextDelete_phoneNumber);
        categorySpinner = (SpinnerField) view.findViewById(R.id.fragmentSettingMyInfo_CustomSpinner_category);

        return view;
    }

    @Override
    public void onInflate(Activity activity, AttributeSet attrs, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onInflate()");
        super.onInflate(activity, attrs, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppLog.e(this.getClass().getSimpleName(), "onViewCreated()");
        super.onViewCreated(view, savedInstanceState);

        logoutButton.setOnClickListener(new LogoutClickListener(this));
        faceImage.hideEmoticon();
        faceImage.setOnFaceClicked(new PhotoPickClickListener(this));

        emailText.setText(UserSession.getCurrentUser(mainActivity).email);
        // The header name is built from first name, last name and position, each read again from
        // the session user.
        nameText.setText(LocaleTextFormatter.formatThreeParts(UserSession.getCurrentUser(mainActivity).firstName, UserSession.getCurrentUser(mainActivity).lastName, UserSession.getCurrentUser(mainActivity).userPosition));

        // The label is parsed with Html.fromHtml, so any markup in the string resource is shown as
        // styling.
        companyPickerText.setText(Html.fromHtml(getString(R.string.selectCompany)));
        (companyPickerText).setOnClickListener(new GroupClickListener(this));

        // Users whose flags pass isComplete see the read-only department text in place of the edit
        // box; all others get the editable field.
        if (ProgressLevels.isComplete(UserSession.getCurrentUser(mainActivity).flags)) {
            departmentEdit.setVisibility(View.GONE);
            departmentMasterText.setVisibility(View.VISIBLE);
        } else {
            departmentEdit.setVisibility(View.VISIBLE);
            departmentMasterText.setVisibility(View.GONE);
        }

        // All fields are filled before InfoTextWatcher is attached below, so prefilling does not
        // count as an edit and does not enable saving.
        lastNameEdit.editText.setText("" + UserSession.getCurrentUser(mainActivity).lastName);
        firstNameEdit.editText.setText("" + UserSession.getCurrentUser(mainActivity).firstName);
        departmentEdit.editText.setText("" + UserSession.getCurrentUser(mainActivity).teamName);
        positionEdit.editText.setText("" + UserSession.getCurrentUser(mainActivity).userPosition);
        // The phone field is filled from the user's note value.
        String phone = UserSession.getCurrentUser(mainActivity).note;


        // The formatting watcher is added before the text is set, so a stored number is formatted
        // as it is loaded.
        phoneEdit.editText.setInputType(InputType.TYPE_CLASS_PHONE);
        phoneEdit.editText.addTextChangedListener(new PhoneNumberFormattingTextWatcher());

        // An empty or missing stored value leaves the phone field blank.
        if (!SpanColorizer.isNullOrEmptyString(phone))
            phoneEdit.editText.setText("" + phone);


        // One watcher instance is shared by all five editable fields, so an edit in any of them
        // reaches the same handler.
        InfoTextWatcher infoTextWatcher = new InfoTextWatcher(this);

        departmentEdit.editText.addTextChangedListener(infoTextWatcher);
        positionEdit.editText.addTextChangedListener(infoTextWatcher);
        phoneEdit.editText.addTextChangedListener(infoTextWatcher);
        lastNameEdit.editText.addTextChangedListener(infoTextWatcher);
        firstNameEdit.editText.addTextChangedListener(infoTextWatcher);

        // The spinner acts as a button here: its header shows the reset-password label and a tap
        // goes to the password-change listener.
        categorySpinner.header.setText(R.string.reset_password);
        categorySpinner.setOnClickListener(new ChangePasswordClickListener2(FragmentSettingMyInfo.this));

        CurrentUser user = UserSession.getCurrentUser(mainActivity);

        // A photo is only requested when the user has an image path; otherwise the face view keeps
        // whatever image it already shows.
        if (!SpanColorizer.isNullOrEmptyString(user.pImage))
            imageLoader.displayImage(user.pImage, faceImage.faceImage, displayOptions, null);
    }



    @Override
    public void onResume() {
        AppLog.e(this.getClass().getSimpleName(), "onResume()");
        super.onResume();
        // Paired with the unregister call in onPause, so each registration of the activity's
        // layout listener is undone when this screen pauses.
        mainActivity.registerLayoutListener();
    }

    @Override
    public void onPause() {
        AppLog.e(this.getClass().getSimpleName(), "onPause()");
        super.onPause();
        mainActivity.unregisterLayoutListener();
    }

    @Override
    public void onStop() {
        AppLog.e(this.getClass().getSimpleName(), "onStop()");
        super.onStop();
    }


    public static String getPhotoPath(FragmentSettingMyInfo fs) {
        return fs.photoPath;
    }

    public static void setPhotoPath(FragmentSettingMyInfo fs, String path) {
        fs.photoPath = path;
    }

    public static ResultCallback getImageLoadingListener(FragmentSettingMyInfo fu) {
        return fu.imageLoadingListener;
    }

    /**
     * Starts null; only setTempPath writes it and only getTempPath reads it in this class.
     */
    private String tempPath = null;

    public static void setTempPath(FragmentSettingMyInfo fs, String path) {
        fs.tempPath = path;
    }

    public static String getTempPath(FragmentSettingMyInfo fs) {
        return fs.tempPath;
    }

    /**
     * Starts false and is changed only through setEditing; no instance method here reads it.
     */
    private boolean editing = false;

    public static boolean isEditing(FragmentSettingMyInfo fs){ return fs.editing; }

    public static void setEditing(FragmentSettingMyInfo fs, boolean b) {
        fs.editing = b;
    }

    /**
     * Starts false and is changed only through setHasChanges; the static hasChanges method is its
     * only reader here.
     */
    private boolean hasChanges = false;

    public static void setHasChanges(FragmentSettingMyInfo fs, boolean b) { fs.hasChanges = b; }

    public static boolean hasChanges(FragmentSettingMyInfo fm){ return fm.hasChanges; }

    public static boolean checkDepartmentChanged(FragmentSettingMyInfo fso) {
        return fso.isDepartmentChanged();
    }

    /**
     * True when the department text differs from the session user's teamName in any way, including
     * case or spacing. Example: teamName "Sales" and text "sales" gives true.
     */
    private boolean isDepartmentChanged() {
        if(!UserSession.getCurrentUser(mainActivity).teamName.equals(departmentEdit.editText.getText().toString()))
            return true;
        return false;
    }

    public static void saveProfile(FragmentSettingMyInfo fm) {
        fm.saveInBackground();
    }

    /**
     * The progress dialog is shown on the calling thread before the save thread starts, and the
     * thread receives this fragment.
     */
    private void saveInBackground() {
        mainActivity.showProgressDialog(false);
        new MyInfoSaveThread(this).start();
    }
}
