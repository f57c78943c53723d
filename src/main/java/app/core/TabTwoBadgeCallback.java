package app.core;

import vh.frl.checman.activity.ActivityMain;

/**
 * Sets the tab 2 (requests) badge; a count of zero or less hides it. A non-1 status leaves it
 * unchanged.
 */
public class TabTwoBadgeCallback implements ResultCallback<ValueResponse>
{
	final ActivityMain activity;

	public TabTwoBadgeCallback(ActivityMain activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(ValueResponse response) {
		try{
			if(response.status == 1){
				if(response.value > 0){
					activity.setTabBadge(2, response.value);
				}else
					activity.hideBadge(2);
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	@Override
	public void onFailure() {
	}

}
