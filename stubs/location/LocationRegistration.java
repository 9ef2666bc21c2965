// Stand-in for play-services-location's internal listener registration parcel (obfuscated there).
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationRegistration implements Parcelable {
    public final int type;
    /** The listener transports and options it was given, in order; each written as a Parcel value. */
    private final Object[] values;

    public LocationRegistration(int type, Object a, Object b, Object c, Object d, Object e) {
        this.type = type;
        this.values = new Object[] {a, b, c, d, e};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(type);
        for (Object value : values) {
            out.writeValue(value);
        }
    }
}
