/*
 * Supplies do-nothing reporting: every reporter it creates is a NoOpReporter whose send discards
 * its arguments, each provider factory request returns a new ProviderFactory, and initialize
 * ignores its configuration.
 */
package app.core;

import java.util.List;

class DefaultReporterFactory implements ReporterFactory {
	/**
	 * Inner and non-static, so each instance keeps a reference to its enclosing factory.
	 */
	public class NoOpReporter implements Reporter {
		@Override
		public void send(List<ReportEntry.ReportEntryCallback> eventHub, List<String> batch) {

		}
	}
	@Override
	public Reporter createReporter() {
		return new NoOpReporter();
	}

	@Override
	public ProviderFactoryContract createProviderFactory() {
		return new ProviderFactory();
	}

	@Override
	public void initialize(com.google.android.gms.internal.d.a configuration) {

	}

	@Override
	public ProviderFactoryContract createFallbackProviderFactory() {
		return new ProviderFactory();
	}

	@Override
	public Reporter createSessionReporter() {
		return new NoOpReporter();
	}

	@Override
	public Reporter createErrorReporter() {
		return new NoOpReporter();
	}

	@Override
	public Reporter createAnalyticsReporter() {
		return new NoOpReporter();
	}
}
