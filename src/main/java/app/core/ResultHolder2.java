/*
 * Parcelable result that pairs a Play services Status with an optional DataTypeInfo payload and a
 * version number. Writing to a parcel is delegated to ResultHolder2Creator, an instance of which
 * is also the CREATOR. Equality and hashing use status and data only.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.n;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public class ResultHolder2 implements Result, SafeParcelable
{
	private final int version;
	private final Status status;
	private final DataTypeInfo data;

	public static final Parcelable.Creator<ResultHolder2> CREATOR = new ResultHolder2Creator();

	/**
	 * Package-private form that accepts any version; the public constructor fixes it at 2.
	 */
	ResultHolder2(int version, Status status, DataTypeInfo data) {
		this.version = version;
		this.status = status;
		this.data = data;
	}

	public ResultHolder2(Status status, DataTypeInfo data){
		this.version = 2;
		this.status = status;
		this.data = data;
	}

	/**
	 * Builds a result with no payload, so getData returns null.
	 */
	public static ResultHolder2 withStatus(Status status){
		return new ResultHolder2(status, null);
	}

	/**
	 * version is not compared, so holders differing only in version are equal; status must be
	 * non-null for this call.
	 */
	private boolean sameContents(ResultHolder2 another){
		return status.equals(another.status) && n.equal(data, another.data);
	}

	@Override
	public int describeContents(){
		return 0;
	}

	@Override
	public boolean equals(Object other){
		if(this == other)
			return true;
		if(other instanceof ResultHolder2){
			return sameContents((ResultHolder2) other);
		}
		return false;
	}

	@Override
	public Status getStatus(){
		return status;
	}

	@Override
	public int hashCode(){
		// Hashes the same two fields that equality compares, keeping hashCode consistent with
		// equals.
		return n.hashCode(new Object[]{status, data});
	}

	@Override
	public String toString(){
		return n.h(this)
				.a("status", status)
				.a("dataType", data)
				.toString();
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		ResultHolder2Creator.writeToParcel(this, out, flags);
	}

	public DataTypeInfo getData(){
		return data;
	}

	int getVersion(){
		return this.version;
	}
}
