/*
 * Parcelable record holding a label, a code and a detail string, tagged with a version. Writing is
 * delegated to VersionedRecordCreator, an instance of which is the CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class VersionedRecord implements SafeParcelable
{
	final int version;
	String label;
	int code;
	String detail;
	public static final Parcelable.Creator<VersionedRecord> CREATOR = new VersionedRecordCreator();
	
	/**
	 * The no-argument form fixes version at 1 and leaves the other fields at their defaults: null,
	 * 0 and null.
	 */
	VersionedRecord()
	{ 
		this.version = 1;
	}
	
	VersionedRecord(int version, String label, int code, String detail)
	{
		this.version = version;
		this.label = label;
		this.code = code;
		this.detail = detail;
	}

	@Override
	public int describeContents()
	{ return 0; }
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{ VersionedRecordCreator.writeToParcel(this, dest, flags); }
	
}
