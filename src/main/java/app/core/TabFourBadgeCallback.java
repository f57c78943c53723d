/*
 * Updates the badge on tab 4 from a counter response: a positive value sets it, zero or below
 * hides it, and a non-success status or a failure leaves it as it was. Exceptions are printed and
 * swallowed.
 */
package app.core;

import vh.frl.checman.activity.ActivityMain;

public class TabFourBadgeCallback implements ResultCallback<ValueResponse>
{
	final ActivityMain activity;

	public TabFourBadgeCallback(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ValueResponse response) {
		try{
			if(response.status == 1){
				if(response.value > 0){
					activity.setTabBadge(4, response.value);
				}else
					activity.hideBadge(4);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}

}
