/*
 * Abstract local-side ground overlay base that only hands the overlay descriptor to
 * ParcelableStubBase; subclasses implement every method.
 */
package maps.model.delegate;

import stub.ParcelableStubBase;

public abstract class GroundOverlayDelegateStub extends ParcelableStubBase implements GroundOverlayDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected GroundOverlayDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IGroundOverlayDelegate", 0);
    }
}
