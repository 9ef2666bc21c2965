// Stand-in for Firebase Crashlytics' internal HttpGetRequest (its header map), used by transcode.KmlExporter.putHeader.
package request;

import java.util.HashMap;
import java.util.Map;

public class HttpRequest {
    public final Map<String, String> headers = new HashMap<>();
}
