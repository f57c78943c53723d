package app.core;

import vh.frl.checman.fragment.menu1_home.FragmentMypage;

/**
 * 이미지 요청 콜백
 * 
 */
public class MypagePhotoCallback implements StatusListener {

	final FragmentMypage fragment;

	// constructor
	public MypagePhotoCallback(FragmentMypage frag) {
		fragment = frag;
	}

	@Override
	public void onFailure() {
		// On failure the cached userBG.jpg is shown through showUserBackground. A cancel passes
		// the same arguments to the fallback method.
		FragmentMypage.getActivity(fragment).showUserBackground(FragmentMypage.getPlaceholderRes(fragment), SpanColorizer.getCachePath(FragmentMypage.getActivity(fragment), "userBG.jpg"), SpanColorizer.getCacheUri(FragmentMypage.getActivity(fragment), "userBG.jpg"), false, false);
	}

	@Override
	public void onCancel() {
		FragmentMypage.getActivity(fragment).showUserBackgroundFallback(FragmentMypage.getPlaceholderRes(fragment), SpanColorizer.getCachePath(FragmentMypage.getActivity(fragment), "userBG.jpg"), SpanColorizer.getCacheUri(FragmentMypage.getActivity(fragment), "userBG.jpg"), false, false);
	}

	@Override
	public void onSuccess() {
		// Success reloads the page instead of showing the cached image; onComplete does nothing.
		FragmentMypage.reloadMypage(fragment, null, false, null, true, -1, null);
	}

	@Override
	public void onComplete() {
	}
}
