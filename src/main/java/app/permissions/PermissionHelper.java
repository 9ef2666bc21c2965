package app.permissions;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/** The storage-permission check and request the file pickers use (same as MapLayersFragment's). */
public final class PermissionHelper {
    /**
     * No instances; static helpers only.
     */
    private PermissionHelper() {
    }

    public static boolean hasStoragePermission(Activity activity) {
        // From API 33 on this returns true without checking.
        return Build.VERSION.SDK_INT >= 33
                || ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    public static void requestStoragePermission(Activity activity) {
        // 654 is the request code that comes back in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, 654);
    }
}
