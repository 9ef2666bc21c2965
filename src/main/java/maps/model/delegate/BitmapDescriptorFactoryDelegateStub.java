package maps.model.delegate;

import stub.ParcelableStubBase;

/**
 * Base for local bitmap descriptor factories; it has no descriptor.
 */
public abstract class BitmapDescriptorFactoryDelegateStub extends ParcelableStubBase implements BitmapDescriptorFactoryDelegate {
    public static final int DEFAULT_FLAGS = 0;

    protected BitmapDescriptorFactoryDelegateStub() {
        super(null, 0);
    }
}
