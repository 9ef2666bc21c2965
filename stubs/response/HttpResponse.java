// Stand-in for Firebase Crashlytics' internal HttpResponse (code(), body()), used by transcode.KmlExporter.parseSettingsResponse.
package response;

public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
