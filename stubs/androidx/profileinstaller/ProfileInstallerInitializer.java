// Stand-in for AndroidX ProfileInstaller's ProfileInstallerInitializer (profileinstaller is not on our classpath); no member is called.
package androidx.profileinstaller;

public class ProfileInstallerInitializer {
}
