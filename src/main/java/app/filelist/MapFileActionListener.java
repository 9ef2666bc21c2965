/*
 * Handles clicks on a map-file row in one of two modes fixed by which constructor built the
 * listener. In mode 0 it opens the file's namesake under the app base folder's mbtiles folder as
 * an MbTilesProvider, adds it as a tile overlay on the shared GoogleMap, animates the camera to
 * the file's bounds and then dismisses the holder's fragment. In any other mode it shows a popup
 * menu anchored to the clicked view, with delete and rename entries for the file.
 */
package app.filelist;


import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;


import app.geo.MapBoundsTask;
import app.mapui.MapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;

import java.io.File;


import mbtiles.MbTilesProvider;

public final class MapFileActionListener implements View.OnClickListener {

    /**
     * Set only by the constructors: 0 from the (File, holder) order, 1 from the (holder, File)
     * order; onClick sends every value but 0 to the popup branch.
     */
    public final int kind;
    public final File file;
    public final MapFileViewHolder viewHolder;

    public MapFileActionListener(File file, MapFileViewHolder mapFileViewHolder) {
        this.kind = 0;
        this.file = file;
        this.viewHolder = mapFileViewHolder;
    }

    public MapFileActionListener(MapFileViewHolder mapFileViewHolder, File file) {
        this.kind = 1;
        this.viewHolder = mapFileViewHolder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                File file = this.file;
                MapFileViewHolder mapFileViewHolder = this.viewHolder;
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(App.Companion.getBaseFolder());
                    sb.append("/mbtiles/");
                    sb.append(file.getName());
                    // Only the file name is used, so the provider opens baseFolder/mbtiles/<name>
                    // whatever directory the given File was in.
                    MbTilesProvider mbTilesProvider = new MbTilesProvider(sb.toString());
                    GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
                    if (googleMap != null) {
                        TileOverlay tileOverlay = googleMap.addTileOverlay(new TileOverlayOptions().tileProvider(mbTilesProvider));
                        if (tileOverlay != null) {
                            // Hiding, showing and clearing the tile cache make the map request
                            // this overlay's tiles again.
                            tileOverlay.setVisible(false);
                            tileOverlay.setVisible(true);
                            tileOverlay.clearTileCache();
                        }
                    }
                    // The bounds are checked only after the overlay was added, so a file without
                    // bounds still stays on the map while the toast reports an error.
                    LatLngBounds latLngBounds = mbTilesProvider.mBounds;
                    if (latLngBounds == null) {
                        // the provider never got bounds from the file
                        throw new IllegalStateException("mBounds");
                    }
                    GoogleMap googleMap1 = MapFragment.Companion.getGoogleMap();
                    if (googleMap1 != null) {
                        // The current bearing is captured before animating, and the bounds task
                        // receives it together with the bounds.
                        float bearing = googleMap1.getCameraPosition().bearing;
                        GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
                        // Padding 0 fits the bounds to the view's edges; MapBoundsTask is passed
                        // as the animation callback, together with the bearing read before the
                        // camera moves.
                        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 0);
                        MapBoundsTask mapBoundsTask = new MapBoundsTask(latLngBounds, bearing);
                        googleMap2.animateCamera(cameraUpdate, 500, mapBoundsTask);
                    }
                } catch (Exception e) {
                    // Any exception in the block, including the missing-bounds one, ends in this
                    // single toast.
                    App.Companion.getToast().invoke("Format Error !");
                }
                // Runs after both success and failure, so the dialog always closes on this path.
                mapFileViewHolder.fragment.dismiss();
                return;
            default:
                MapFileViewHolder mapFileViewHolder2 = this.viewHolder;
                File file2 = this.file;
                PopupMenu popupMenu = new PopupMenu(mapFileViewHolder2.fragment.requireContext(), view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // setForceShowIcon exists only from API 29 (Q), hence the version check.
                    popupMenu.setForceShowIcon(true);
                }
                Menu menu = popupMenu.getMenu();
                menu.add(R.string.delete).setIcon(R.drawable.ic_delete).setOnMenuItemClickListener(new DeleteMenuListener(2, mapFileViewHolder2, file2));
                menu.add(R.string.rename).setIcon(R.drawable.ic_edit).setOnMenuItemClickListener(new RenameMenuListener(view, file2, mapFileViewHolder2, 1));
                popupMenu.show();
                return;
        }
    }
}
