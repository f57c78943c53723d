/*
 * Returns a fresh ProviderCallbacksImpl whatever the app code; initialize ignores its
 * configuration.
 */
package app.core;

class ProviderFactory implements ProviderFactoryContract {
	@Override
	public ProviderCallbacks createCallbacks(String appCode) {
		return new ProviderCallbacksImpl();
	}

	@Override
	public void initialize(com.google.android.gms.internal.d.a configuration) {

	}

}
