/*
 * Carries a Status together with a list of ue41 items as one parcelable result. Both constructors
 * wrap the given list in an unmodifiable view, so getDataSets callers cannot change it through
 * that reference; the public one fixes the version code at 3, the package-private one takes it as
 * given. Parceling goes through DataSetResultCreator, and equals and hashCode use the status and
 * the list but not the version code.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.Collections;
import java.util.List;

import app.core.ue41;

public class DataSetResult implements Result, SafeParcelable {
    public static final Parcelable.Creator<DataSetResult> CREATOR = new DataSetResultCreator();
    private final int versionCode;

    private final List<ue41> dataSets;

    private final Status status;

    DataSetResult(int i, List<ue41> list, Status status) {
        this.versionCode = i;
        // The wrapper is a view, so later changes the caller makes to the original list still show
        // through it.
        this.dataSets = Collections.unmodifiableList(list);
        this.status = status;
    }

    public DataSetResult(List<ue41> list, Status status) {
        this.versionCode = 3;
        this.dataSets = Collections.unmodifiableList(list);
        this.status = status;
    }

    public static DataSetResult fromStatus(Status status) {
        // A result for a status alone, with an empty list rather than null.
        return new DataSetResult(Collections.emptyList(), status);
    }

    private boolean isSameAs(DataSetResult dataSetResult) {
        return this.status.equals(dataSetResult.status) && com.google.android.gms.common.internal.n.equal(this.dataSets, dataSetResult.dataSets);
    }

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        return this == obj || ((obj instanceof DataSetResult) && isSameAs((DataSetResult) obj));
    }

    public Status getStatus() {
        return this.status;
    }

    public int hashCode() {
        return com.google.android.gms.common.internal.n.hashCode(this.status, this.dataSets);
    }

    public String toString() {
        return com.google.android.gms.common.internal.n.h(this).a("status", this.status).a("dataSets", this.dataSets).toString();
    }

    public void writeToParcel(Parcel parcel, int i) {
        DataSetResultCreator.write(this, parcel, i);
    }

    public List<ue41> getDataSets() {
        return this.dataSets;
    }

    int getVersionCode() {
        return this.versionCode;
    }
}
