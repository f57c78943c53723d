/*
 * A parcelable profile record with a title, display name, subtitle, icon Uri, a list of WebImage
 * and a list of tag strings, plus a version. The private no-argument constructor gives version 1
 * and empty lists, and leaves every other field null. The package-private constructor stores what
 * it is given, lists included, by reference. equals and hashCode both cover the six data fields
 * but not the version, and writeToParcel hands the object to ProfileInfoCreator.
 */
package app.core;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.images.WebImage;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class ProfileInfo implements SafeParcelable {
    public static final Parcelable.Creator<ProfileInfo> CREATOR = new ProfileInfoCreator();

    /**
     * The data fields are package-private and not final, so code in app.core can change them after
     * construction, and with them the results of equals and hashCode.
     */
    List<WebImage> images;
    String displayName;
    Uri iconUri;
    List<String> tags;
    String title;
    private final int version;
    String subtitle;

    private ProfileInfo() {
        this.version = 1;
        this.images = new ArrayList();
        this.tags = new ArrayList();
    }

    ProfileInfo(int i, String str, String str2, List<WebImage> list, List<String> list2, String str3, Uri uri) {
        this.version = i;
        this.title = str;
        this.displayName = str2;
        this.images = list;
        this.tags = list2;
        this.subtitle = str3;
        this.iconUri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof ProfileInfo)) {
            return false;
        }
        ProfileInfo p = (ProfileInfo) object;
        return (com.google.android.gms.internal.ik.a(this.title, p.title) &&
                com.google.android.gms.internal.ik.a(this.images, p.images) &&
                com.google.android.gms.internal.ik.a(this.displayName, p.displayName) &&
                com.google.android.gms.internal.ik.a(this.tags, p.tags) &&
                com.google.android.gms.internal.ik.a(this.subtitle, p.subtitle) &&
                com.google.android.gms.internal.ik.a(this.iconUri, p.iconUri));
    }

    public int hashCode() {
        return com.google.android.gms.common.internal.n.hashCode(this.title, this.displayName, this.images, this.tags, this.subtitle, this.iconUri);
    }

    /**
     * Only the display name is returned, so this gives null when it was never set.
     */
    public String toString() {
        return this.displayName;
    }

    public void writeToParcel(Parcel parcel, int i) {
        ProfileInfoCreator.write(this, parcel, i);
    }

    public List<WebImage> getImages() {
        return this.images;
    }

    int getVersion() {
        return this.version;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public Uri getIconUri() {
        return this.iconUri;
    }
}
