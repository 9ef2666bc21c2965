/*
 * Abstract local-side base that passes the factory descriptor to ParcelableStubBase and adds no
 * transaction handling; subclasses implement the four factory methods.
 */
package maps.model.delegate;

import stub.ParcelableStubBase;

/**
 * Base for local bitmap descriptor factories.
 */
public abstract class BitmapDescriptorFactoryDelegateStub extends ParcelableStubBase implements BitmapDescriptorFactoryDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected BitmapDescriptorFactoryDelegateStub() {
        super("com.google.android.gms.maps.model.internal.IBitmapDescriptorFactoryDelegate", 0);
    }
}
