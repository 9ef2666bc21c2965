// Stand-in for play-services-location's internal LocationRequestUpdateData parcel (obfuscated there).
package location;

import android.os.Parcel;
import android.os.Parcelable;

public class LocationUpdateRequest implements Parcelable {
    public final int operation;

    public LocationUpdateRequest(int operation, Object a, Object b, Object c, Object d, Object e, Object f) {
        this.operation = operation;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(operation);
    }
}
