/*
 * GoogleApi entry point for location calls, built with no options and default settings; its API
 * constant pairs the service name with LocationClientFactory, so connections create
 * LocationServiceClient instances.
 */
package location;

import android.content.Context;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

public final class LocationClient extends GoogleApi<Api.ApiOptions> {
    public static final Api<Api.ApiOptions> API;

    static {
        Api.ClientKey<Api.Client> clientKey = new Api.ClientKey<>();
        API = new Api<>("LocationServices.API", new LocationClientFactory(), clientKey);
    }

    public LocationClient(Context context) {
        super(context, API, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
