/*
 * Describes a named data field together with whether its values are integers or floating point,
 * and builds the predefined field types as shared constants in the static block. Two instances are
 * equal when name and format match, whatever their version, and hashing uses only the name.
 * Writing to a parcel is delegated to DataTypeCreator, which is also the CREATOR used to rebuild
 * instances.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

public final class DataType
implements SafeParcelable {
    public static final Parcelable.Creator<DataType> CREATOR = new DataTypeCreator();
    public static final DataType ACTIVITY;
    public static final DataType ACCURACY;
    public static final DataType ALTITUDE;
    public static final DataType AVERAGE;
    public static final DataType AXIS_X;
    public static final DataType AXIS_Y;
    public static final DataType AXIS_Z;
    public static final DataType BPM;
    public static final DataType CALORIES;
    public static final DataType CONFIDENCE;
    public static final DataType DISTANCE;
    public static final DataType DURATION;
    public static final DataType EDGE_TYPE;
    public static final DataType HEIGHT;
    public static final DataType LATITUDE;
    public static final DataType LONGITUDE;
    public static final DataType LOW_LATITUDE;
    public static final DataType LOW_LONGITUDE;
    public static final DataType MAX;
    public static final DataType MIN;
    public static final DataType REVOLUTIONS;
    public static final DataType RPM;
    public static final DataType SPEED;
    public static final DataType STEPS;
    public static final DataType WATTS;
    public static final DataType WEIGHT;
    public static final DataType HIGH_LATITUDE;
    public static final DataType HIGH_LONGITUDE;
    public static final DataType NUM_SEGMENTS;
    /**
     * Set to 1 by the public constructor; equals and hashCode ignore it, so two types that differ
     * only in version compare equal.
     */
    private final int version;
    private final String name;
    // 1 = integer value, 2 = floating point value
    private final int format;

    static {
        // Each constant goes through createInt or createFloat, so every predefined type has
        // version 1 and format 1 or 2; the three axis types use the short names x, y and z.
        ACTIVITY = DataType.createInt("activity");
        CONFIDENCE = DataType.createFloat("confidence");
        STEPS = DataType.createInt("steps");
        DURATION = DataType.createInt("duration");
        BPM = DataType.createFloat("bpm");
        LATITUDE = DataType.createFloat("latitude");
        LONGITUDE = DataType.createFloat("longitude");
        ACCURACY = DataType.createFloat("accuracy");
        ALTITUDE = DataType.createFloat("altitude");
        DISTANCE = DataType.createFloat("distance");
        HEIGHT = DataType.createFloat("height");
        WEIGHT = DataType.createFloat("weight");
        SPEED = DataType.createFloat("speed");
        RPM = DataType.createFloat("rpm");
        REVOLUTIONS = DataType.createInt("revolutions");
        CALORIES = DataType.createFloat("calories");
        WATTS = DataType.createFloat("watts");
        NUM_SEGMENTS = DataType.createInt("num_segments");
        AVERAGE = DataType.createFloat("average");
        MAX = DataType.createFloat("max");
        MIN = DataType.createFloat("min");
        LOW_LATITUDE = DataType.createFloat("low_latitude");
        LOW_LONGITUDE = DataType.createFloat("low_longitude");
        HIGH_LATITUDE = DataType.createFloat("high_latitude");
        HIGH_LONGITUDE = DataType.createFloat("high_longitude");
        EDGE_TYPE = DataType.createInt("edge_type");
        AXIS_X = DataType.createFloat("x");
        AXIS_Y = DataType.createFloat("y");
        AXIS_Z = DataType.createFloat("z");
    }

    /**
     * Package-private, so only code in app.core can set a version other than 1; public creation
     * goes through the two-argument form.
     */
    DataType(int version, String name, int format) {
        this.version = version;
        this.name = name;
        this.format = format;
    }

    public DataType(String name, int format) {
        this(1, name, format);
    }

    private static DataType createInt(String name) {
        return new DataType(name, 1);
    }

    /**
     * Compares name first, then format; version is not checked. For example, steps with format 1
     * and steps with format 2 do not match.
     */
    private boolean matches(DataType object) {
        if (!this.name.equals(object.name)) return false;
        if (this.format != object.format) return false;
        return true;
    }

    private static DataType createFloat(String name) {
        return new DataType(name, 2);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Identity short-circuits; a null or non-DataType argument fails the instanceof test and
     * returns false before matches is reached.
     */
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof DataType)) return false;
        if (!this.matches((DataType)object)) return false;
        return true;
    }

    public String getName() {
        return this.name;
    }

    public int getFormat() {
        return this.format;
    }

    int getVersion() {
        return this.version;
    }

    /**
     * Hashes the name alone, which stays consistent with equals because matching instances always
     * share a name; an int type and a float type with the same name land in the same bucket.
     */
    public int hashCode() {
        return this.name.hashCode();
    }

    /**
     * Format 1 prints as i and any other value as f, so STEPS prints steps(i) and BPM prints
     * bpm(f).
     */
    public String toString() {
        return String.format("%s(%s)", this.name, this.format == 1 ? "i" : "f");
    }

    public void writeToParcel(Parcel parcel, int flags) {
        DataTypeCreator.writeDataType(this, parcel, flags);
    }

}
