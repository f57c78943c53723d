package app.core;

import android.text.Editable;
import android.text.TextWatcher;

import vh.frl.checman.fragment.menu6_setting.FragmentSettingProjectInfo;

/**
 * Editing the company name turns the confirm button on; the name is checked when it is pressed.
 */
public class DepartmentNameWatcher implements TextWatcher {
	final FragmentSettingProjectInfo info;

	public DepartmentNameWatcher(FragmentSettingProjectInfo info) {
		this.info = info;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		FragmentSettingProjectInfo.enableConfirmButton(info);
	}
}
