// Stand-in for play-services-location's internal ILocationCallback.Stub transport base (obfuscated there).
package locationapi;

import android.os.Binder;

public abstract class LocationCallbackBase extends Binder implements LocationCallbackBinder {
    @Override
    public abstract void release();
}
