/*
 * Receives a file picker result and copies the chosen document into app storage: the kml folder in
 * mode 0, the mbtiles folder otherwise. It then rebuilds the matching list in the fragment. The
 * two branches differ only in folder, extension and which list is refreshed.
 */
package app.filelist;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.files.FileUtils;

public final class ImportResultCallback implements ActivityResultCallback {
    /**
     * 0 for KML imports, and any other value for mbtiles.
     */
    public final int mode;
    public final MapLayersFragment fragment;

    public ImportResultCallback(MapLayersFragment mapLayersFragment, int mode) {
        this.mode = mode;
        this.fragment = mapLayersFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        switch (this.mode) {
            case 0:
                MapLayersFragment mapLayersFragment = this.fragment;
                ActivityResult result = (ActivityResult) obj;
                // A cancelled pick does nothing.
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent intent = result.getData();
                    // A RESULT_OK with no data Intent leaves uri null, which is passed on to
                    // copyUriToFolder as is.
                    Uri uri = null;
                    if (intent != null) {
                        uri = intent.getData();
                    }
                    // A null return from copyUriToFolder is taken as a failed copy, and the list
                    // is left alone.
                    if (FileUtils.copyUriToFolder(mapLayersFragment.requireActivity(), uri, "/kml/", "kml") != null) {
                        mapLayersFragment.setupKmlList();
                    }
                }
                return;
            default:
                MapLayersFragment mapLayersFragment2 = this.fragment;
                ActivityResult result2 = (ActivityResult) obj;
                if (result2.getResultCode() == Activity.RESULT_OK) {
                    Intent intent2 = result2.getData();
                    Uri uri2 = null;
                    if (intent2 != null) {
                        uri2 = intent2.getData();
                    }
                    if (FileUtils.copyUriToFolder(mapLayersFragment2.requireActivity(), uri2, "/mbtiles/", "mbtiles") != null) {
                        mapLayersFragment2.setupMbtilesList();
                    }
                }
        }
    }
}
