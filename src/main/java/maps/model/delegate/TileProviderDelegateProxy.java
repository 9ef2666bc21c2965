/*
 * Client-side tile provider proxy that adds only a constructor binding the binder to the tile
 * provider descriptor.
 */
package maps.model.delegate;

import android.os.IBinder;

import proxy.RemoteStubBase;

public final class TileProviderDelegateProxy extends RemoteStubBase implements TileProviderDelegate {
    public TileProviderDelegateProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.maps.model.internal.ITileProviderDelegate", 4);
    }
}
