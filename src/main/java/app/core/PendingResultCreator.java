/*
 * Writes and reads a PendingIntentResult in SafeParcelable layout, with the PendingIntent as field
 * id 1 and the version code as field id 1000. writeResult records a start position, writes both
 * fields and closes the block with that start. readResult reads the block end, then walks headers
 * until the parcel position reaches that end, and builds the result from whatever fields it met.
 * createFromParcel and newArray only forward to readResult and newResultArray.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public class PendingResultCreator implements Parcelable.Creator {
    static void writeResult(PendingIntentResult pendingIntentResult, Parcel parcel, int i) {
        int start = com.google.android.gms.common.internal.safeparcel.b.D(parcel);
        com.google.android.gms.common.internal.safeparcel.b.a(parcel, 1, pendingIntentResult.getPendingIntent(), i, false);
        com.google.android.gms.common.internal.safeparcel.b.c(parcel, 1000, pendingIntentResult.getVersionCode());
        com.google.android.gms.common.internal.safeparcel.b.H(parcel, start);
    }

    public Object createFromParcel(Parcel parcel) {
        return readResult(parcel);
    }

    public Object[] newArray(int i) {
        return newResultArray(i);
    }

    public PendingIntentResult readResult(Parcel parcel) {
        int end = com.google.android.gms.common.internal.safeparcel.a.C(parcel);
        // Defaults kept when a field is absent: version 0 and a null PendingIntent.
        int i = 0;
        PendingIntent pendingIntent = null;
        while (parcel.dataPosition() < end) {
            int header = com.google.android.gms.common.internal.safeparcel.a.B(parcel);
            switch (com.google.android.gms.common.internal.safeparcel.a.aD(header)) {
                // These ids must match the ones writeResult uses; any other id is handed to a.b.
                case 1:
                    pendingIntent = com.google.android.gms.common.internal.safeparcel.a.a(parcel, header, PendingIntent.CREATOR);
                    break;
                case 1000:
                    i = com.google.android.gms.common.internal.safeparcel.a.g(parcel, header);
                    break;
                default:
                    com.google.android.gms.common.internal.safeparcel.a.b(parcel, header);
                    break;
            }
        }
        // If the loop stops beyond end, this throws, so a result is built only when reading ended
        // exactly at the block boundary.
        if (parcel.dataPosition() == end) {
            return new PendingIntentResult(i, pendingIntent);
        }
        throw new com.google.android.gms.common.internal.safeparcel.a.a_2("Overread allowed size end=" + end, parcel);
    }

    public PendingIntentResult[] newResultArray(int i) {
        return new PendingIntentResult[i];
    }
}
