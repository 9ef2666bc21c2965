/*
 * Local side of the tile provider interface. dispatchTransaction handles only code 1: it reads x,
 * y and zoom, then asks this object, cast to TileProvider, for the tile. It writes the result into
 * the reply.
 */
package maps.model.delegate;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import android.os.Parcel;
import android.os.Parcelable;

import stub.ParcelableStubBase;

public abstract class TileProviderDelegateStub extends ParcelableStubBase implements TileProviderDelegate {
    public static final int DEFAULT_FLAGS = 0;

    public TileProviderDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate", 3);
    }

    @Override // stub.ParcelableStubBase
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        // Any other code returns false without reading the data or writing a reply.
        if (code != 1) {
            return false;
        }
        int x = data.readInt();
        int y = data.readInt();
        int zoom = data.readInt();
        ParcelHelper.checkEnd(data);
        // This cast requires every subclass to be a TileProvider.
        Tile tile = ((TileProvider) this).getTile(x, y, zoom);
        reply.writeNoException();
        // The reply holds a presence flag: 0 for no tile, or 1 followed by the tile's own parcel
        // form, written as a return value.
        if (tile == null) {
            reply.writeInt(0);
        } else {
            reply.writeInt(1);
            tile.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
        return true;
    }
}
