// Stand-in for Firebase Crashlytics' internal settings.SettingsRequest, used by transcode.KmlExporter's header and query builders.
package settings;

public class SettingsRequest {
    public String googleAppId;
    public String deviceModel;
    public String osBuildVersion;
    public String osDisplayVersion;
    public Object installIdProvider;
    public String buildVersion;
    public String displayVersion;
    public int source;
    public String instance;
}
