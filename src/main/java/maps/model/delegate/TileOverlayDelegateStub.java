package maps.model.delegate;

import stub.ParcelableStubBase;

/**
 * Base for local tile overlay implementations.
 */
public abstract class TileOverlayDelegateStub extends ParcelableStubBase implements TileOverlayDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected TileOverlayDelegateStub() {
        super(null, 0);
    }
}
