package app.filelist;

import a7.c0_2;
import a7.x_2;
import a7.y_2;

import android.os.Build;
import android.os.RemoteException;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.widget.e0_2;

import camera.MapBoundsTask;

import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;

import java.io.File;

import mapview.MapFragment;

import mbtiles.MbTilesProvider;

public final class MapFileActionListener implements View.OnClickListener {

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
                // Opens the MBTiles file by name from the app's mbtiles folder rather than the
                // file's own path, so the file must live there.
                File file = this.file;
                MapFileViewHolder mapFileViewHolder = this.viewHolder;
                try {
                    StringBuilder sb = new StringBuilder();
                    sb.append(App.Accessors.getBaseFolder());
                    sb.append("/mbtiles/");
                    sb.append(file.getName());
                    MbTilesProvider mbTilesProvider = new MbTilesProvider(sb.toString());
                    y6.a_2 googleMap = MapFragment.map;
                    if (googleMap != null) {
                        c0_2 tileProviderAdapter = new c0_2(mbTilesProvider);
                        y_2 tileOverlayOptions = new y_2();
                        tileOverlayOptions.q = tileProviderAdapter;
                        x_2 addTileOverlay;
                        try {
                            u6.j_2 overlayDelegate = googleMap.a.H1(tileOverlayOptions);
                            if (overlayDelegate != null) {
                                addTileOverlay = new x_2(overlayDelegate);
                            } else {
                                addTileOverlay = null;
                            }
                        } catch (RemoteException e) {
                            throw new s2.c_2(e);
                        }
                        if (addTileOverlay != null) {
                            // The visibility is switched off and back on before clearing the tile
                            // cache so the new overlay is drawn afresh.
                            try {
                                addTileOverlay.a.D(false);
                            } catch (RemoteException e) {
                                throw new s2.c_2(e);
                            }
                            try {
                                addTileOverlay.a.D(true);
                            } catch (RemoteException e) {
                                throw new s2.c_2(e);
                            }
                            try {
                                addTileOverlay.a.U();
                            } catch (RemoteException e) {
                                throw new s2.c_2(e);
                            }
                        }
                    }
                    LatLngBounds latLngBounds = mbTilesProvider.mBounds;
                    // Bounds are required before the camera move, so a file without bounds ends in
                    // the format-error toast below.
                    if (latLngBounds == null) {
                        // the provider never got bounds from the file
                        throw new IllegalStateException("mBounds");
                    }
                    y6.a_2 googleMap1 = MapFragment.map;
                    if (googleMap1 != null) {
                        // The current zoom is captured before animating, and the bounds task
                        // receives it together with the bounds.
                        float f = googleMap1.f().t;
                        y6.a_2 googleMap2 = MapFragment.map;
                        o6.b_2 newLatLngBounds;
                        try {
                            newLatLngBounds = fe.k_2.x1().y1(latLngBounds);
                            i6.m_2.h(newLatLngBounds);
                        } catch (RemoteException e) {
                            throw new s2.c_2(e);
                        }
                        MapBoundsTask mapBoundsTask = new MapBoundsTask(latLngBounds, f);
                        try {
                            // Animates the camera to the file's bounds over 500 ms and runs the
                            // bounds task when the animation ends.
                            googleMap2.a.K0(newLatLngBounds, 500, new y6.e(mapBoundsTask));
                        } catch (RemoteException e) {
                            throw new s2.c_2(e);
                        }
                    }
                } catch (Exception e) {
                    App.Accessors.getToastCallback().show("Format Error !");
                }
                mapFileViewHolder.fragment.k0(false, false);
                return;
            default:
                MapFileViewHolder mapFileViewHolder2 = this.viewHolder;
                File file2 = this.file;
                PopupMenu popupMenu = new PopupMenu(mapFileViewHolder2.fragment.e0(), view);
                // The popup's extra setup runs only on API 29 and later.
                if (Build.VERSION.SDK_INT >= 29) {
                    e0_2.o(popupMenu);
                }
                Menu menu = popupMenu.getMenu();
                menu.add(R.string.delete).setIcon(R.drawable.ic_delete).setOnMenuItemClickListener(new DeleteMenuListener(2, mapFileViewHolder2, file2));
                menu.add(R.string.rename).setIcon(R.drawable.ic_edit).setOnMenuItemClickListener(new RenameMenuListener(view, file2, mapFileViewHolder2, 1));
                popupMenu.show();
                return;
        }
    }
}
