// Stand-in for Firebase Crashlytics' internal HttpRequestFactory, held by the settings-request role of transcode.KmlExporter.
package files;

public class FileUtils {
}
