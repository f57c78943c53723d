package app.core;

/**
 * Actions of the home page header row: emoticon, today's word, profile photo, member list, random
 * visit, my home and background photo.
 */
public interface LifecycleCallbacks {
	public void onRefresh();

	public void onReset();

	public void onProfileClick();

	public void openMemberList();

	public void openUserDetail();

	public void onMainMenuClick();

	public void onPhotoClick();
}
