package location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object's fields; the loop reads until then.
        int p = SafeParcelReader.validateObjectHeader(parcel);
        IndexedListIterator emptyIterator = BaseImmutableList.EMPTY_ITERATOR;
        // Defaults apply to any field absent from the parcel: 0, null, and an empty feature list.
        List features = ImmutableArrayList.EMPTY_;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        String str = null;
        String str2 = null;
        String str3 = null;
        CallerIdentity impersonator = null;
        while (parcel.dataPosition() < p) {
            int readInt = parcel.readInt();
            // The low 16 bits of each field header are the field id.
            switch ((char) readInt) {
                case 1:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    i2 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    str = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 4:
                    str2 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    i3 = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    str3 = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 7:
                    impersonator = SafeParcelReader.createParcelable(parcel, readInt, CallerIdentity.CREATOR);
                    break;
                case 8:
                    features = SafeParcelReader.createTypedList(parcel, readInt, Feature.CREATOR);
                    break;
                default:
                    // Unknown ids are skipped, so newer writers with extra fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, p);
        return new CallerIdentity(i, i2, str, str2, str3, i3, features, impersonator);
    }

    @Override
    public final Object[] newArray(int i) {
        return new CallerIdentity[i];
    }
}
