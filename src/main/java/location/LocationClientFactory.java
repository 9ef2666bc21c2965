package location;

import android.content.Context;
import android.os.Looper;

import apiclient.ApiDefinition;
import apiclient.internal.ClientSettings;
import apiclient.support.ConnectedCallbacks;
import apiclient.support.ConnectionFailureListener;

public final class LocationClientFactory extends ApiDefinition.ClientBuilder {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientSettings settings, ApiDefinition.ApiOptions clientSettings, ConnectedCallbacks callback, ConnectionFailureListener listener) {
        // The cast asserts this API takes no options; any other options type throws
        // ClassCastException.
        ApiDefinition.ApiOptions.NoOptions noOptions = (ApiDefinition.ApiOptions.NoOptions) clientSettings;
        return new LocationServiceClient(context, looper, settings, callback, listener);
    }
}
