/*
 * Ignores the configuration and returns a new NoOpProviderHandler on each call.
 */
package app.core;

class ProviderCallbacksImpl implements ProviderCallbacks {

	@Override
	public ProviderHandler createHandler(com.google.android.gms.internal.d.a configuration) {
		return new NoOpProviderHandler();
	}
}
