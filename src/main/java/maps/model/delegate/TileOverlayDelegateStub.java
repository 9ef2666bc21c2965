/*
 * Abstract local-side tile overlay base that only supplies the tile overlay descriptor to
 * ParcelableStubBase.
 */
package maps.model.delegate;

import stub.ParcelableStubBase;

public abstract class TileOverlayDelegateStub extends ParcelableStubBase implements TileOverlayDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected TileOverlayDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ITileOverlayDelegate", 0);
    }
}
