/*
 * An immutable, parcelable record of one timed session: start and end times in milliseconds, a
 * name, an identifier, a description, an int activity type, an AppInfo and a version. Instances
 * come only from the package-private constructor, and writeToParcel hands the object to
 * FitSessionCreator. equals compares every field except the version. hashCode mixes only the start
 * time, end time and identifier, which still agrees with equals, since equal sessions share those
 * three values.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.concurrent.TimeUnit;

public class FitSession implements SafeParcelable {
    public static final Parcelable.Creator<FitSession> CREATOR = new FitSessionCreator();
    private final int activity;
    private final long endTime;
    private final String name;
    private final long startTime;

    private final int version;
    private final AppInfo application;
    private final String identifier;
    private final String description;

    /**
     * The argument order is version, start, end, name, identifier, description, activity type,
     * application, which differs from the order the fields are declared in.
     */
    FitSession(int i, long j, long j2, String str, String str2, String str3, int i2, AppInfo appInfo) {
        this.version = i;
        this.startTime = j;
        this.endTime = j2;
        this.name = str;
        this.identifier = str2;
        this.description = str3;
        this.activity = i2;
        this.application = appInfo;
    }

    private boolean isSameAs(FitSession fitSession) {
        return this.startTime == fitSession.startTime && this.endTime == fitSession.endTime && com.google.android.gms.common.internal.n.equal(this.name, fitSession.name) && com.google.android.gms.common.internal.n.equal(this.identifier, fitSession.identifier) && com.google.android.gms.common.internal.n.equal(this.description, fitSession.description) && com.google.android.gms.common.internal.n.equal(this.application, fitSession.application) && this.activity == fitSession.activity;
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof FitSession) && isSameAs((FitSession) obj));
    }

    public int hashCode() {
        return com.google.android.gms.common.internal.n.hashCode(Long.valueOf(this.startTime), Long.valueOf(this.endTime), this.identifier);
    }

    public String toString() {
        return com.google.android.gms.common.internal.n.h(this).a("startTime", Long.valueOf(this.startTime)).a("endTime", Long.valueOf(this.endTime)).a("name", this.name).a("identifier", this.identifier).a("description", this.description).a("activity", Integer.valueOf(this.activity)).a("application", this.application).toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        FitSessionCreator.write(this, parcel, i);
    }

    int getVersionCode() {
        return this.version;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public long getEndTime() {
        return this.endTime;
    }

    public long getDuration(TimeUnit timeUnit) {
        // TimeUnit.convert truncates: a start of 1000 and an end of 91000 give 90000 ms, which is
        // 1 in MINUTES; an end before the start gives a negative duration.
        return timeUnit.convert(this.endTime - this.startTime, TimeUnit.MILLISECONDS);
    }

    public String getName() {
        return this.name;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    public String getDescription() {
        return this.description;
    }

    public int getActivityType() {
        return this.activity;
    }

    public AppInfo getApplication() {
        return this.application;
    }
}
