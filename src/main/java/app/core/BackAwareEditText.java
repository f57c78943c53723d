package app.core;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import vh.frl.checman.activity.notice.ActivityNoticeWrite;

/**
 * The Class BackAwareEditText.
 * 
 */
public class BackAwareEditText extends EditText {

	/**
	 * Instantiates a new back aware edit text.
	 *
	 * @param context the context
	 */
	public BackAwareEditText(final Context context) {
		super(context);
	}

	/**
	 * Instantiates a new back aware edit text.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 * @param defStyle the def style
	 */
	public BackAwareEditText(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Instantiates a new back aware edit text.
	 *
	 * @param context the context
	 * @param attrs the attrs
	 */
	public BackAwareEditText(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// The context must be an Activity here, or this cast throws ClassCastException.
		this.activity = (Activity) context;
	}

	Activity activity;

	/* (non-Javadoc)
	 * @see android.view.View#dispatchKeyEventPreIme(android.view.KeyEvent)
	 */
	@Override
	public boolean dispatchKeyEventPreIme(final KeyEvent event) {
		// The release of the back key reaching this view before the IME finishes the activity; the
		// event is still passed on afterwards.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
			
			this.activity.finish();
		}
		
		return super.dispatchKeyEventPreIme(event);
	}

	/* (non-Javadoc)
	 * @see android.widget.TextView#onTextContextMenuItem(int)
	 */
	@Override
	public boolean onTextContextMenuItem(final int id) {
		// The superclass pastes first, so getText already holds the pasted content; the full text
		// plus a newline goes to the activity, which must be ActivityNoticeWrite.
		boolean consumed = super.onTextContextMenuItem(id);
		switch (id) {
		case android.R.id.paste:
			String str = this.getText().toString()+"\n";
			((ActivityNoticeWrite)activity).handleInputText(str);
			break;
		}
		return consumed;
	}

}
