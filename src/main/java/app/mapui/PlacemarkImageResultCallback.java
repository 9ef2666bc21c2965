/*
 * Copies the chosen image through FileUtils into a placemark_image folder with a jpg extension. It
 * then writes the absolute path of the copy into the image field of whichever drawer's current
 * data matches AppState's active tool. A null path from the copy leaves every shape unchanged.
 */
package app.mapui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.drawer.CircleDrawer;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.common.AppState;
import app.files.FileUtils;

import java.io.File;

/**
 * Receives the image picked for a placemark and stores its copied file path on the shape of the
 * type named by AppState.activeTool.
 */
public final class PlacemarkImageResultCallback implements ActivityResultCallback<Uri> {
    public final MapFragment mainFragment;

    @Override
    public final void onActivityResult(Uri result) {
        String savedPath = FileUtils.copyUriToFolder(this.mainFragment.requireContext(), result, "/placemark_image/", "jpg");
        // File is used only to turn the returned path into its absolute form.
        File savedFile = savedPath != null ? new File(savedPath) : null;
        if (savedFile != null) {
            // Store the picked image on the shape currently being edited
            switch (AppState.getActiveTool()) {
                case "circle":
                    {
                        CircleDrawer.currentData.circleimage = savedFile.getAbsolutePath();
                        break;
                    }
                case "marker":
                    {
                        MarkerDrawer.currentData.markerimage = savedFile.getAbsolutePath();
                        break;
                    }
                case "polygon":
                    {
                        PolygonDrawer.selectedInfo.polyimage = savedFile.getAbsolutePath();
                        break;
                    }
                case "polyline":
                    {
                        PolylineDrawer.currentItem.polyimage = savedFile.getAbsolutePath();
                        break;
                    }
                // Any other tool value, including one that differs only in letter case, leaves all
                // four shapes untouched.
                default:
                    break;
            }
        }
    }

    public PlacemarkImageResultCallback(MapFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
