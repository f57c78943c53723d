package app.core;

import android.view.View;

import vh.frl.checman.activity.util.ActivityAddPhoneOrEmail;

/**
 * Triggers adding a phone number or e-mail on the given activity when clicked.
 */
public class AddPhoneOrEmailClickListener implements View.OnClickListener {

	/** The activity. */
	final ActivityAddPhoneOrEmail activity;
	
	/**
	 * Instantiates a new adds the phone or email click listener.
	 *
	 * @param activityAddPhoneOrEmail the activity add phone or email
	 */
	public AddPhoneOrEmailClickListener(final ActivityAddPhoneOrEmail activityAddPhoneOrEmail) {
		this.activity = activityAddPhoneOrEmail;
	}

	/* (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(final View v) {
		// The clicked view is ignored; the add goes to the static triggerAdd with the activity
		// captured at construction, so any number of views can share this listener.
		ActivityAddPhoneOrEmail.triggerAdd(activity);
	}
}
