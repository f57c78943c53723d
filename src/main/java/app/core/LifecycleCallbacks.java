package app.core;

/**
 * Lifecycle-style callbacks, plus two extra events: refresh and reset.
 */
public interface LifecycleCallbacks {
	public void onRefresh();

	public void onReset();

	public void onStart();

	public void onResume();

	public void onPause();

	public void onStop();

	public void onDestroy();
}
