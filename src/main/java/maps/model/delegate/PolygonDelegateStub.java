package maps.model.delegate;

import stub.ParcelableStubBase;

/**
 * Base for local polygon implementations; it handles no transactions itself.
 */
public abstract class PolygonDelegateStub extends ParcelableStubBase implements PolygonDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected PolygonDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolygonDelegate", 0);
    }
}
