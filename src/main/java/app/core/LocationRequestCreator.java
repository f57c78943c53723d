/*
 * Converts LocationUpdateRequest objects to and from the SafeParcel format, where each value is
 * written under a numeric field id inside an object header that records the total size.
 * writeRequest is the writing side and createRequest reads fields back by id, so both must use the
 * same id for each value. The Parcelable.Creator methods forward to createRequest and
 * newRequestArray.
 */
package app.core;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public class LocationRequestCreator
implements Parcelable.Creator {
    /**
     * beginObjectHeader reserves room for the size and finishObjectHeader fills it in from the
     * final position, so every field write must sit between the two calls.
     */
    static void writeRequest(LocationUpdateRequest request, Parcel parcel, int flags) {
        int headerPosition = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeParcelable(parcel, 1, request.getTarget(), flags, false);
        // The version code uses id 1000; because the reader dispatches on id, its position among
        // the other writes does not matter.
        SafeParcelWriter.writeInt(parcel, 1000, request.getVersionCode());
        SafeParcelWriter.writeParcelable(parcel, 2, request.getOptions(), flags, false);
        SafeParcelWriter.writeIBinder(parcel, 3, request.getBinder(), false);
        SafeParcelWriter.writeInt(parcel, 4, request.primaryCode);
        SafeParcelWriter.writeInt(parcel, 5, request.secondaryCode);
        SafeParcelWriter.writeLong(parcel, 6, request.getStartTime());
        SafeParcelWriter.writeLong(parcel, 7, request.getEndTime());
        SafeParcelWriter.writeParcelable(parcel, 8, request.getPendingIntent(), flags, false);
        SafeParcelWriter.writeLong(parcel, 9, request.getInterval());
        SafeParcelWriter.writeInt(parcel, 10, request.getMaxCount());
        SafeParcelWriter.writeTypedList(parcel, 11, request.getLocationRequests(), false);
        SafeParcelWriter.writeLong(parcel, 12, request.getTimeout());
        SafeParcelWriter.finishObjectHeader(parcel, headerPosition);
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        // Returns Object because the class implements the raw Creator type.
        return this.createRequest(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return this.newRequestArray(size);
    }

    public LocationUpdateRequest createRequest(Parcel parcel) {
        // Returns the position where this object's data ends, so the loop below reads fields until
        // it gets there.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for fields that never appear in the parcel: zero for numbers and null for
        // objects and lists, which the constructor receives unchanged.
        int versionCode = 0;
        RequestTarget target = null;
        RequestOptions options = null;
        IBinder binder = null;
        int primaryCode = 0;
        int secondaryCode = 0;
        long startTime = 0L;
        long endTime = 0L;
        PendingIntent pendingIntent = null;
        long interval = 0L;
        int maxCount = 0;
        ArrayList locationRequests = null;
        long timeout = 0L;
        // Each pass reads one field header and dispatches on its id; the header also carries the
        // field's size, which the read helpers use.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1: {
                    target = SafeParcelReader.createParcelable(parcel, header, RequestTarget.CREATOR);
                    break;
                }
                case 2: {
                    options = SafeParcelReader.createParcelable(parcel, header, RequestOptions.CREATOR);
                    break;
                }
                case 3: {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    break;
                }
                case 4: {
                    primaryCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 5: {
                    secondaryCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 6: {
                    startTime = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 7: {
                    endTime = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 8: {
                    pendingIntent = SafeParcelReader.createParcelable(parcel, header, PendingIntent.CREATOR);
                    break;
                }
                case 9: {
                    interval = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 10: {
                    maxCount = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                case 11: {
                    locationRequests = SafeParcelReader.createTypedList(parcel, header, LocationRequest.CREATOR);
                    break;
                }
                case 12: {
                    timeout = SafeParcelReader.readLong(parcel, header);
                    break;
                }
                case 1000: {
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                }
                // Unknown ids are skipped by their size, so a parcel carrying extra fields still
                // reads.
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
                }
            }
        }
        // If a field read ran past the recorded end, the position no longer matches and a
        // ParseException is thrown instead of returning a partly read object.
        if (parcel.dataPosition() != end) {
            throw new SafeParcelReader.ParseException("Overread allowed size end=" + end, parcel);
        }
        return new LocationUpdateRequest(versionCode, target, options, binder, primaryCode, secondaryCode, startTime, endTime, pendingIntent, interval, maxCount, locationRequests, timeout);
    }

    public LocationUpdateRequest[] newRequestArray(int size) {
        return new LocationUpdateRequest[size];
    }
}
