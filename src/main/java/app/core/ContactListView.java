package app.core;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * Contact list whose fast-scroll thumb is offered only for the full, name-sorted list.
 */
public class ContactListView extends ListView {

	public ContactListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInSearchMode(boolean inSearchMode) {
		setFastScrollEnabled(!inSearchMode);
	}
}
