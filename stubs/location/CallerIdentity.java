// Stand-in for play-services-location's internal ClientIdentity parcel (obfuscated there); location.LocationRequestCreator is its creator.
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

/**
 * An immutable caller record that writes itself as a safe parcel for LocationRequestCreator to
 * read. Field ids 5 and 6 hold clientSdkVersion then listenerId, the reverse of the constructor's
 * order.
 */
public class CallerIdentity extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<CallerIdentity> CREATOR = new LocationRequestCreator();

    public final int uid;
    public final int pid;
    public final String packageName;
    public final String attributionTag;
    public final String listenerId;
    public final int clientSdkVersion;
    public final List features;
    public final CallerIdentity impersonator;

    public CallerIdentity(int uid, int pid, String packageName, String attributionTag, String listenerId,
            int clientSdkVersion, List features, CallerIdentity impersonator) {
        this.uid = uid;
        this.pid = pid;
        this.packageName = packageName;
        this.attributionTag = attributionTag;
        this.listenerId = listenerId;
        this.clientSdkVersion = clientSdkVersion;
        this.features = features;
        this.impersonator = impersonator;
    }

    /** The fields under the ids that LocationRequestCreator reads. */
    @Override
    @SuppressWarnings("unchecked")
    public void writeToParcel(Parcel out, int flags) {
        int header = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeInt(out, 1, uid);
        SafeParcelWriter.writeInt(out, 2, pid);
        SafeParcelWriter.writeString(out, 3, packageName, false);
        SafeParcelWriter.writeString(out, 4, attributionTag, false);
        SafeParcelWriter.writeInt(out, 5, clientSdkVersion);
        SafeParcelWriter.writeString(out, 6, listenerId, false);
        SafeParcelWriter.writeParcelable(out, 7, impersonator, flags, false);
        SafeParcelWriter.writeTypedList(out, 8, features, false);
        SafeParcelWriter.finishObjectHeader(out, header);
    }
}
