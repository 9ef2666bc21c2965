/*
 * Receives incoming binder transactions for the fused-provider callback and routes them through
 * the CallbackWrapper fields. Code 1 unparcels a status and completes the wrapper's task, with the
 * Boolean payload for kind 0 or null otherwise. Code 2 releases the runner payload for kind 1 and
 * does nothing for kind 0; any other code returns false.
 */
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
    public final boolean dispatchCall(int code, Parcel data, Parcel reply, int flags) {
        CallbackWrapper wrapper;
        if (code == 1) {
            Parcelable.Creator creator = StatusResult.CREATOR;
            StatusResult statusResult = (StatusResult) (data.readInt() == 0 ? null : creator.createFromParcel(data));
            ParcelUtil.ensureNoDataLeft(data);
            // The cast requires every subclass to be a CallbackWrapper; any other subclass throws
            // ClassCastException here.
            wrapper = (CallbackWrapper) this;
            switch (wrapper.kind) {
                case 0:
                    TaskUtil.setResultOrApiException(statusResult.getStatus(), wrapper.payload, wrapper.callback);
                    break;
                default:
                    TaskUtil.setResultOrApiException(statusResult.getStatus(), null, wrapper.callback);
                    break;
            }
        } else if (code != 2) {
            return false;
        } else {
            wrapper = (CallbackWrapper) this;
            switch (wrapper.kind) {
                case 0:
                    break;
                default:
                    ((LocationCallbackBinder) wrapper.payload).release();
                    break;
            }
        }
        return true;
    }
}
