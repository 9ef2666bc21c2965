package maps.model.delegate;

import stub.ParcelableStubBase;

/**
 * Base for local polygon implementations; it has no descriptor and handles no transactions itself.
 */
public abstract class PolygonDelegateStub extends ParcelableStubBase implements PolygonDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected PolygonDelegateStub() {
        super(null, 0);
    }
}
