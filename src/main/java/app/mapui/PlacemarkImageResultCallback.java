package app.mapui;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.drawer.MapCacheResetter;
import app.drawer.MarkerDrawer;
import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.geo.AppUtils;
import app.io.FileUtils;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;

import java.io.File;

/**
 * Receives the image picked for a placemark and stores its copied file path on the shape of the
 * type named by AppUtils.defaultText.
 */
public final class PlacemarkImageResultCallback implements ActivityResultCallback, y6.a_2.j_2 {
    public final MapFragment mainFragment;

    @Override
    public final void onActivityResult(Object result) {
        Fragment fragment = this.mainFragment;
        Uri uri = (Uri) result;
        y6.a_2 map = MapFragment.map;
        // The picked content is copied under /placemark_image/ as a jpg; a null result means
        // nothing is stored.
        File saveUriToFile = FileUtils.saveUriToFile(fragment.e0(), uri, "/placemark_image/", "jpg");
        if (saveUriToFile != null) {
            // Store the picked image on the shape currently being edited
            switch (AppUtils.defaultText) {
                case "circle":
                    {
                        CircleData circleData = MapCacheResetter.pendingCircle;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        circleData.circleimage = absolutePath;
                        break;
                    }
                case "marker":
                    {
                        MarkerData markerData = MarkerDrawer.currentData;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        markerData.image = absolutePath;
                        break;
                    }
                case "polygon":
                    {
                        PolygonData polygonData = PolygonDrawer.selectedInfo;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        polygonData.image = absolutePath;
                        break;
                    }
                case "polyline":
                    {
                        PolylineData polylineData = PolylineDrawer.currentItem;
                        String absolutePath = saveUriToFile.getAbsolutePath();
                        polylineData.image = absolutePath;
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
