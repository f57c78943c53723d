/*
 * Adapts a platform android.app.Fragment to the FragmentCompat.Stub interface by forwarding each
 * call to the wrapped fragment. Fragments returned by the target or parent lookups are wrapped
 * again with wrap, while views, the activity and resources go out through WrappedObjectUtil.wrap
 * and come back in through WrappedObjectUtil.unwrap. The wrapper keeps no state of its own, so
 * every answer reflects the fragment's state at the moment of the call.
 */
package app.core;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public final class FragmentWrapper extends FragmentCompat.Stub {
	private Fragment fragment;

	/**
	 * Returns null for a null fragment instead of a wrapper, which is how getTargetFragment and
	 * getParentFragment report that there is none.
	 */
	public static FragmentWrapper wrap(Fragment fragment){
		return fragment != null ? new FragmentWrapper(fragment) : null;
	}

	/**
	 * Private, so wrap is the only way to build one and the wrapped fragment is never null.
	 */
	private FragmentWrapper(Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean getRetainInstance() {
		return fragment.getRetainInstance();
	}

	@Override
	public String getTag() {
		return fragment.getTag();
	}

	@Override
	public FragmentCompat getTargetFragment() {
		// Builds a fresh wrapper on each call, so two calls do not return the same wrapper object.
		return FragmentWrapper.wrap(fragment.getTargetFragment());
	}

	@Override
	public WrappedObject getView() {
		return WrappedObjectUtil.wrap(fragment.getView());
	}

	@Override
	public boolean isAdded() {
		return fragment.isAdded();
	}

	@Override
	public boolean isDetached() {
		return fragment.isDetached();
	}

	@Override
	public boolean isHidden() {
		return fragment.isHidden();
	}

	@Override
	public WrappedObject getActivity() {
		return WrappedObjectUtil.wrap(fragment.getActivity());
	}

	@Override
	public void startActivity(Intent intent) {
		fragment.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		fragment.startActivityForResult(intent, requestCode);
	}

	@Override
	public void registerForContextMenu(WrappedObject view) {
		// The unwrapped object is cast to View, so passing in anything else that was wrapped
		// throws ClassCastException.
		View realView = (View) WrappedObjectUtil.unwrap(view);
		fragment.registerForContextMenu(realView);
	}

	@Override
	public void setHasOptionsMenu(boolean hasMenu) {
		fragment.setHasOptionsMenu(hasMenu);
	}

	@Override
	public Bundle getArguments() {
		return fragment.getArguments();
	}

	@Override
	public void unregisterForContextMenu(WrappedObject view) {
		View realView = (View) WrappedObjectUtil.unwrap(view);
		fragment.unregisterForContextMenu(realView);
	}

	@Override
	public void setMenuVisibility(boolean menuVisible) {
		fragment.setMenuVisibility(menuVisible);
	}

	@Override
	public boolean isInLayout() {
		return fragment.isInLayout();
	}

	@Override
	public boolean isRemoving() {
		return fragment.isRemoving();
	}

	@Override
	public int getId() {
		return fragment.getId();
	}

	@Override
	public void setRetainInstance(boolean retain) {
		fragment.setRetainInstance(retain);
	}

	@Override
	public FragmentCompat getParentFragment() {
		return FragmentWrapper.wrap(fragment.getParentFragment());
	}

	@Override
	public void setUserVisibleHint(boolean isVisible) {
		fragment.setUserVisibleHint(isVisible);
	}

	@Override
	public boolean isResumed() {
		return fragment.isResumed();
	}

	@Override
	public int getTargetRequestCode() {
		return fragment.getTargetRequestCode();
	}

	@Override
	public boolean isVisible() {
		return fragment.isVisible();
	}

	@Override
	public WrappedObject getResources() {
		return WrappedObjectUtil.wrap(fragment.getResources());
	}

	@Override
	public boolean getUserVisibleHint() {
		return fragment.getUserVisibleHint();
	}
}
