/*
 * Immutable record of one session event: create stamps the current wall-clock time and passes the
 * rest to the private constructor, which stores each argument in the field at the same position
 * without checks. toString builds its text once and reuses it.
 */
package app.core;

import java.util.Map;

final class SessionEvent {
	public static final SessionEvent create(String bundleId, String session, String version, String versionCode,
											String sdkVersion, String deviceModel, String packageName,
											String packagePath, SessionEventType type, Map<String, String> report) {
		// The timestamp is milliseconds since the epoch, taken at creation.
		return new SessionEvent(bundleId, session, version, versionCode, sdkVersion, deviceModel, packageName,
				packagePath, System.currentTimeMillis(), type, report);
	}

	public final String					appBundleId;
	public final String					executionId;
	public final String					installationId;
	public final String					androidId;
	public final String			osVersion;
	public final String					deviceModel;
	public final String					appVersionCode;
	public final String					appVersionName;
	public final long				timestamp;
	public final SessionEventType	type;
	/**
	 * Kept by reference as passed, not copied here.
	 */
	public final Map<String, String>	details;
	/**
	 * Built on the first toString and reused afterwards; a race between threads only builds it
	 * twice.
	 */
	private String						cachedToString;

	private SessionEvent(String bundleId, String session, String version, String versionCode, String sdkVersion,
							String deviceModel, String packageName, String packagePath, final long timestamp,
							SessionEventType type, Map<String, String> report) {
		super();
		this.appBundleId = bundleId;
		this.executionId = session;
		this.installationId = version;
		this.androidId = versionCode;
		this.osVersion = sdkVersion;
		this.deviceModel = deviceModel;
		this.appVersionCode = packageName;
		this.appVersionName = packagePath;
		this.timestamp = timestamp;
		this.type = type;
		this.details = report;
	}

	public final String toString() {
		if (this.cachedToString == null) {
			// The text reflects details as of the first call, so later changes to the map are not
			// shown, and a null map makes this throw NullPointerException.
			this.cachedToString = "[" + this.getClass().getSimpleName()
									+ ": appBundleId=" + this.appBundleId + ", executionId="
									+ this.executionId + ", installationId=" + this.installationId
									+ ", androidId=" + this.androidId + ", osVersion="
									+ this.osVersion + ", deviceModel=" + this.deviceModel
									+ ", appVersionCode=" + this.appVersionCode + ", appVersionName="
									+ this.appVersionName + ", timestamp=" + this.timestamp
									+ ", type=" + this.type + ", details="
									+ this.details.toString() + "]";
		}
		return this.cachedToString;
	}
}
