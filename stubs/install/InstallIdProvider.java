// Stand-in for Firebase Crashlytics' internal InstallIdProvider (getCrashlyticsInstallId), used by transcode.KmlExporter.addHeaders.
package install;

public interface InstallIdProvider {
    String getInstallationId();
}
