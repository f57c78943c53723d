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
		// The camera button (here) and the album button (onCancel) write the new background to
		// the cached userBG.jpg; the change listener then uploads it.
		fragment.getMainActivity().openCamera(fragment.getChangeListener(), SpanColorizer.getCachePath(fragment.getMainActivity(), "userBG.jpg"), SpanColorizer.getCacheUri(fragment.getMainActivity(), "userBG.jpg"), false, false);
	}

	@Override
	public void onCancel() {
		fragment.getMainActivity().openGallery(fragment.getChangeListener(), SpanColorizer.getCachePath(fragment.getMainActivity(), "userBG.jpg"), SpanColorizer.getCacheUri(fragment.getMainActivity(), "userBG.jpg"), false, false);
	}

	@Override
	public void onSuccess() {
		// The delete button clears the background; onComplete (cancel) does nothing.
		fragment.postMessage(null, false, null, true, -1, null);
	}

	@Override
	public void onComplete() {
	}
}
