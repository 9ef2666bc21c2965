package maps.model.delegate;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import android.os.Parcel;

import stub.ParcelableStubBase;

/**
 * Local tile provider that answers remote getTile requests.
 */
public abstract class TileProviderDelegateStub extends ParcelableStubBase implements TileProviderDelegate {
    public static final int DEFAULT_FLAGS = 0;

    public TileProviderDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ITileProviderDelegate", 3);
    }

    @Override // stub.ParcelableStubBase
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        if (i != 1) {
            return false;
        }
        int readInt = parcel.readInt();
        int readInt2 = parcel.readInt();
        int readInt3 = parcel.readInt();
        // Rejects trailing data after the three ints.
        ParcelHelper.checkEnd(parcel);
        // This cast requires every subclass to be a TileProvider.
        Tile tile = ((TileProvider) this).getTile(readInt, readInt2, readInt3);
        parcel2.writeNoException();
        // A leading 0 or 1 tells the reader whether a tile follows.
        if (tile == null) {
            parcel2.writeInt(0);
        } else {
            parcel2.writeInt(1);
            tile.writeToParcel(parcel2, 1);
        }
        return true;
    }
}
