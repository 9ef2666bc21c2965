package location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import apiclient.ResultHolder;
import parceling.ParcelableBase;
import util.Helpers;

/**
 * Parcelable wrapper carrying a single Status as field 1.
 */
public final class StatusResult extends ParcelableBase implements ResultHolder {
    public static final Parcelable.Creator<StatusResult> CREATOR;
    public final Status status;

    static {
        // Creates one instance and discards it.
        new StatusResult(Status.v);
        CREATOR = new StatusResultCreator();
    }

    public StatusResult(Status status) {
        this.status = status;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Writes the object header and size placeholder; finishObjectHeader fills in the size once
        // the fields are written.
        int header = Helpers.beginObjectHeader(parcel, 20293);
        // Field id 1 must match the id StatusResultCreator reads.
        Helpers.writeParcelable(parcel, 1, this.status, i);
        Helpers.finishObjectHeader(parcel, header);
    }

    @Override
    public final Status getStatus() {
        return this.status;
    }
}
