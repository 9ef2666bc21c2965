// Stand-in for play-services-location's internal ClientIdentity parcel (obfuscated there); location.LocationRequestCreator is its creator.
package location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CallerIdentity implements Parcelable {
    /** The stand-in cannot name the creator in src; reading one fails. */
    public static final Parcelable.Creator<CallerIdentity> CREATOR = new Parcelable.Creator<CallerIdentity>() {
        @Override
        public CallerIdentity createFromParcel(Parcel in) {
            throw new UnsupportedOperationException("CallerIdentity stand-in");
        }

        @Override
        public CallerIdentity[] newArray(int size) {
            return new CallerIdentity[size];
        }
    };

    public CallerIdentity(int uid, int pid, String packageName, String attributionTag, String listenerId,
            int clientSdkVersion, List features, CallerIdentity impersonator) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
    }
}
