/*
 * Abstract local-side polyline base whose only job is giving ParcelableStubBase the polyline
 * descriptor.
 */
package maps.model.delegate;

import stub.ParcelableStubBase;

public abstract class PolylineDelegateStub extends ParcelableStubBase implements PolylineDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected PolylineDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IPolylineDelegate", 0);
    }
}
