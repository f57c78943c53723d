package app.core;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * Turns the reply box's send button on while the box holds text; the button then sends the reply.
 */
public class MypageTextWatcher implements TextWatcher, View.OnClickListener {
	final FragmentMypage fragment;

	public MypageTextWatcher(FragmentMypage fragment) {
		this.fragment = fragment;
	}

	@Override
	public void afterTextChanged(Editable e) {
		CustomTextButton send = fragment.getSendButton();
		if (e.length() > 0) send.setTextBlue(send.getText(), this);
		else send.setTextDisabledDarker(send.getText());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void onClick(View v) {
		fragment.sendReply();
	}
}
