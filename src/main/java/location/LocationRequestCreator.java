/*
 * Rebuilds a CallerIdentity from a safe-parcel: the header gives the object's end, then tagged
 * fields are read until that point. Fields may arrive in any order and unknown ids are skipped, so
 * absent fields keep their defaults.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults when a field is absent: the empty feature list, zero for the numbers and null
        // for the strings and the impersonator.
        List features = ImmutableArrayList.EMPTY;
        int uid = 0;
        int pid = 0;
        int clientSdkVersion = 0;
        String packageName = null;
        String attributionTag = null;
        String listenerId = null;
        CallerIdentity impersonator = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header, which hold the field id; a
            // header of 0x00040003 selects case 3.
            switch ((char) header) {
                case 1:
                    uid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    pid = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    packageName = SafeParcelReader.createString(parcel, header);
                    break;
                case 4:
                    attributionTag = SafeParcelReader.createString(parcel, header);
                    break;
                case 5:
                    clientSdkVersion = SafeParcelReader.readInt(parcel, header);
                    break;
                case 6:
                    listenerId = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    impersonator = SafeParcelReader.createParcelable(parcel, header, CallerIdentity.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, header, Feature.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the end recorded in the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The argument order differs from the field ids: listenerId (id 6) is passed before
        // clientSdkVersion (id 5).
        return new CallerIdentity(uid, pid, packageName, attributionTag, listenerId, clientSdkVersion, features, impersonator);
    }

    @Override
    public final Object[] newArray(int size) {
        return new CallerIdentity[size];
    }
}
