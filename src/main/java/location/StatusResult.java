/*
 * Safe-parcelable wrapper around one Status, read back by StatusResultCreator and unparcelled for
 * callback code 1 in FusedLocationCallbackStub. The status is written as field 1 inside an object
 * header whose length is filled in when the object is finished.
 */
package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = SafeParcelWriter.beginObjectHeader(parcel);
        // With writeNull false a null status writes no field, and the creator then reads it back
        // as null.
        SafeParcelWriter.writeParcelable(parcel, 1, this.status, i, false);
        SafeParcelWriter.finishObjectHeader(parcel, header);
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
