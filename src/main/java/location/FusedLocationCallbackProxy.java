/*
 * Client-side binder proxy for the fused-provider callback interface, bound to the given IBinder;
 * it adds no calls.
 */
package location;

import android.os.IBinder;

import binder.RemoteProxy;

public final class FusedLocationCallbackProxy extends RemoteProxy implements FusedLocationCallback {
    public FusedLocationCallbackProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback", 3);
    }
}
