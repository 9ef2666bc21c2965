package location;

import android.content.Context;

import apiclient.ApiClient;
import apiclient.ApiDefinition;

public final class LocationClient extends ApiClient {
    public static final ApiDefinition API;

    static {
        ApiDefinition.ClientKey clientKey = new ApiDefinition.ClientKey<>();
        // The API's name, builder and client key must stay paired for the client to be found.
        API = new ApiDefinition<>("LocationServices.API", new LocationClientFactory(), clientKey);
    }

    public LocationClient(Context context) {
        // Uses no options and the default settings.
        super(context, API, ApiDefinition.ApiOptions.NO_OPTIONS, ApiClient.Settings.DEFAULT);
    }
}
