// Stand-in for play-services-location's internal LocationRequestUpdateData parcel (obfuscated there).
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationUpdateRequest implements Parcelable {
    public final int operation;
    /** The request, listener transports and callback it was given, in order; each written as a Parcel value. */
    private final Object[] values;

    public LocationUpdateRequest(int operation, Object a, Object b, Object c, Object d, Object e, Object f) {
        this.operation = operation;
        this.values = new Object[] {a, b, c, d, e, f};
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(operation);
        for (Object value : values) {
            out.writeValue(value);
        }
    }
}
