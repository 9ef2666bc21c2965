package location;

import android.os.Parcel;
import android.os.Parcelable;

import binder.RemoteStub;
import locationapi.LocationCallbackBinder;
import com.google.android.gms.common.api.internal.TaskUtil;

public abstract class FusedLocationCallbackStub extends RemoteStub implements FusedLocationCallback {
    public FusedLocationCallbackStub() {
        super("com.google.android.gms.location.internal.IFusedLocationProviderCallback", 2);
    }

    @Override
    public final boolean dispatchCall(int i, Parcel parcel, Parcel parcel2, int i2) {
        CallbackWrapper j;
        if (i == 1) {
            Parcelable.Creator creator = StatusResult.CREATOR;
            int a = ParcelUtil.INIT_FLAG;
            // A leading 0 marks a null result, and the status read below then throws
            // NullPointerException.
            StatusResult statusResult = (StatusResult) (parcel.readInt() == 0 ? null : creator.createFromParcel(parcel));
            ParcelUtil.ensureNoDataLeft(parcel);
            // Assumes every instance is a CallbackWrapper; other subclasses throw
            // ClassCastException.
            j = (CallbackWrapper) this;
            switch (j.kind) {
                case 0:
                    // Kind 0 completes the task with its stored payload; other kinds complete with
                    // null.
                    TaskUtil.setResultOrApiException(statusResult.getStatus(), j.payload, j.callback);
                    break;
                default:
                    TaskUtil.setResultOrApiException(statusResult.getStatus(), null, j.callback);
                    break;
            }
        } else if (i != 2) {
            return false;
        } else {
            j = (CallbackWrapper) this;
            switch (j.kind) {
                case 0:
                    break;
                default:
                    ((LocationCallbackBinder) j.payload).release();
                    break;
            }
        }
        return true;
    }
}
