/*
 * The fragment only wires two buttons: the header's left button to PaymentBackClickListener in
 * initViews, and the bug report button to BugReportClickListener once the view exists; refreshData
 * loads nothing. Views are looked up in onCreateView and kept in fields, so initViews and
 * onViewCreated rely on onCreateView having run first.
 */
package vh.frl.checman.fragment.menu6_setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.core.BugReportClickListener;
import app.core.HeaderLayout;
import app.core.ImageButtonIconText2;
import app.core.PaymentBackClickListener;

import vh.frl.checman.R;
import vh.frl.checman.activity.ActivityMain;
import vh.frl.checman.fragment.BaseFragment;

/**
 * Payment row of the settings menu (managers). The app has no billing: the screen states that no
 * plan is paid and leads to the bug report screen for questions.
 */
public class FragmentSettingPayment extends BaseFragment {

	public static String TAG = "FragmentSettingPayment";
	private HeaderLayout headerGroup;
	private ImageButtonIconText2 bugReportButton;

	/**
	 * Static accessor for the inherited mainActivity, for code that holds only the fragment.
	 */
	public static ActivityMain getMainActivity(FragmentSettingPayment payment) {
		return payment.mainActivity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated without a parent, so the layout root's own layout parameters are not resolved
		// against container.
		View view = inflater.inflate(R.layout.fragment_setting_payment, null);
		headerGroup = (HeaderLayout) view.findViewById(R.id.fragmentSettingPayment_WriteHeaderButtonGroup);
		bugReportButton = (ImageButtonIconText2) view.findViewById(R.id.fragmentSettingPayment_ImageButtonIconText_bugReport);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bugReportButton.setOnClickListener(new BugReportClickListener(this));
	}

	@Override
	public void initViews() {
		headerGroup.leftButton.setOnClickListener(new PaymentBackClickListener(this));
	}

	@Override
	public void refreshData() {
	}

	@Override
	public String getFragmentName() {
		return TAG;
	}

	@Override
	public boolean isSelfView() {
		return true;
	}

	@Override
	public boolean isOtherView() {
		return false;
	}
}
