/*
 * Abstract local-side circle base that only supplies the circle descriptor to ParcelableStubBase.
 */
package maps.model.delegate;

import stub.ParcelableStubBase;

public abstract class CircleDelegateStub extends ParcelableStubBase implements CircleDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected CircleDelegateStub() {
        super("com.google.android.gms.maps.model.internal.ICircleDelegate", 0);
    }
}
