/*
 * Builds the connected client behind LocationClient.API, handing the looper, settings and
 * connection callbacks straight to a new LocationServiceClient. The options must be NoOptions,
 * otherwise the cast throws ClassCastException.
 */
package location;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;

public final class LocationClientFactory extends Api.AbstractClientBuilder<Api.Client, Api.ApiOptions> {
    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings settings, Api.ApiOptions options, ConnectionCallbacks callback, OnConnectionFailedListener listener) {
        Api.ApiOptions.NoOptions noOptions = (Api.ApiOptions.NoOptions) options;
        return new LocationServiceClient(context, looper, settings, callback, listener);
    }
}
