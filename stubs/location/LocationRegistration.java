// Stand-in for play-services-location's internal listener registration parcel (obfuscated there).
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRegistration implements Parcelable {
    public final int type;

    public LocationRegistration(int type, Object a, Object b, Object c, Object d, Object e) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
    }
}
