package app.mapui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.drawer.CircleDrawer;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.common.AppState;
import app.files.FileUtils;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;

import java.io.File;

/**
 * Receives the image picked for a placemark and stores its copied file path on the shape of the
 * type named by AppState.activeTool.
 */
public final class PlacemarkImageResultCallback implements ActivityResultCallback<Uri> {
    public final MapFragment mainFragment;

    @Override
    public final void onActivityResult(Uri result) {
        Fragment fragment = this.mainFragment;
        Uri uri = result;
        // The picked content is copied under /placemark_image/ as a jpg; a null result means
        // nothing is stored.
        String savedPath = FileUtils.copyUriToFolder(fragment.requireContext(), uri, "/placemark_image/", "jpg");
        File saveUriToFile = savedPath != null ? new File(savedPath) : null;
        if (saveUriToFile != null) {
            // Store the picked image on the shape currently being edited
            switch (AppState.getActiveTool()) {
                case "circle":
                    {
                        CircleData circleData = CircleDrawer.currentData;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        circleData.circleimage = absolutePath;
                        break;
                    }
                case "marker":
                    {
                        MarkerData markerData = MarkerDrawer.currentData;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        markerData.markerimage = absolutePath;
                        break;
                    }
                case "polygon":
                    {
                        PolygonData polygonData = PolygonDrawer.selectedInfo;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        polygonData.polyimage = absolutePath;
                        break;
                    }
                case "polyline":
                    {
                        PolylineData polylineData = PolylineDrawer.currentItem;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        polylineData.polyimage = absolutePath;
                        break;
                    }
                default:
                    break;
            }
        }
    }

    public PlacemarkImageResultCallback(MapFragment mainFragment) {
        this.mainFragment = mainFragment;
    }
}
