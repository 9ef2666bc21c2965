// Stand-in for play-services-location's internal fused location client (a GmsClient, obfuscated there).
package location;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.GmsClient;

import java.util.HashMap;
import java.util.Map;

public class LocationServiceClient extends GmsClient<IInterface> {
    /** Listener transports by listener key. */
    public final Map<Object, Object> listeners = new HashMap<>();

    public LocationServiceClient(Context context, Looper looper, ClientSettings settings,
            ConnectionCallbacks callbacks, OnConnectionFailedListener listener) {
        super(context, looper, 23, settings, callbacks, listener);
    }

    /** Whether the connected service offers the feature, by name and at least its version. */
    public boolean hasFeature(Feature feature) {
        Feature[] available = getAvailableFeatures();
        if (available != null) {
            for (Feature f : available) {
                if (f.getName().equals(feature.getName()) && f.getVersion() >= feature.getVersion()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected IInterface createServiceInterface(IBinder binder) {
        IInterface local = binder.queryLocalInterface(getServiceDescriptor());
        return local != null ? local : new LocationManagerProxy(binder);
    }

    @Override
    protected String getServiceDescriptor() {
        return "com.google.android.gms.location.internal.IGoogleLocationManagerService";
    }

    @Override
    protected String getStartServiceAction() {
        return "com.google.android.location.internal.GoogleLocationManagerService.START";
    }
}
