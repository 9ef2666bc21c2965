/*
 * Handles a popup menu item that deletes one of three things, chosen by mode. Mode 0 removes a
 * tile folder tree at a path and rebuilds the tile list, mode 1 drops a custom tile source from
 * the saved preference list, and any other mode deletes a single mbtiles file. Payload and target
 * are cast per mode, so the caller must pair them correctly. Every branch returns true, so the
 * click counts as handled even when nothing was deleted.
 */
package app.filelist;

import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileUtils;
import app.map.model.MapLayer;
import app.settings.SettingsFragment;

import java.io.File;
import java.util.ArrayList;

public final class DeleteMenuListener implements MenuItem.OnMenuItemClickListener {
    /**
     * In mode 0 the payload is a folder path String and the target a MapViewHolder, and in mode 1
     * a MapLayer with a MapViewHolder. Otherwise the payload is a File with a MapFileViewHolder.
     */
    public final int mode;
    public final Object payload;
    public final RecyclerView.ViewHolder target;

    public DeleteMenuListener(int mode, RecyclerView.ViewHolder viewHolder, Object payload) {
        this.mode = mode;
        this.payload = payload;
        this.target = viewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        switch (this.mode) {
            case 0:
                String path = (String) this.payload;
                final MapViewHolder mapViewHolder = (MapViewHolder) this.target;
                final File file = new File(path);
                // Removes the tile cache folder tree; levels below the fourth go through FileUtils.deleteRecursive
                try {
                    // Deletion runs bottom-up because File.delete cannot remove a non-empty
                    // directory. Each level has its own try, so a null listFiles result or other
                    // failure skips only that entry and its siblings still go.
                    if (file.isDirectory()) {
                        for (final File file2 : file.listFiles()) {
                            try {
                                if (file2.isDirectory()) {
                                    for (final File file3 : file2.listFiles()) {
                                        try {
                                            if (file3.isDirectory()) {
                                                for (final File file4 : file3.listFiles()) {
                                                    try {
                                                        if (file4.isDirectory()) {
                                                            for (final File file5 : file4.listFiles()) {
                                                                FileUtils.deleteRecursive(file5);
                                                            }
                                                        }
                                                        file4.delete();
                                                    } catch (Exception ignored) {}
                                                }
                                            }
                                            file3.delete();
                                        } catch (Exception ignored) {}
                                    }
                                }
                                file2.delete();
                            } catch (Exception ignored) {}
                        }
                    }
                    file.delete();
                } catch (Exception ignored) {}
                // The tile list is rebuilt whether or not every delete succeeded.
                mapViewHolder.fragment.setupTileList();
                return true;
            case 1:
                MapViewHolder mapViewHolder2 = (MapViewHolder) this.target;
                MapLayer mapLayer = (MapLayer) this.payload;
                ArrayList<String> tileUrls = SettingsFragment.Prefs.Companion.getTileUrls();
                // Entries are stored as url + "::" + name, so the key must be rebuilt exactly that
                // way. If nothing matches, remove does nothing and the unchanged list is saved
                // back.
                tileUrls.remove(mapLayer.url + "::" + mapLayer.name);
                SettingsFragment.Prefs.Companion.setTileUrls(tileUrls);
                mapViewHolder2.fragment.setupTileList();
                return true;
            default:
                File mbtFile = (File) this.payload;
                MapFileViewHolder mapFileViewHolder = (MapFileViewHolder) this.target;
                // The mbtiles list is rebuilt only when delete returns true. A failed delete
                // leaves the list as it is.
                if (mbtFile.delete()) {
                    mapFileViewHolder.fragment.setupMbtilesList();
                }
                return true;
        }
    }

    /**
     * Shortcut constructor for mode 1.
     */
    public DeleteMenuListener(MapViewHolder mapViewHolder, MapLayer mapLayer) {
        this.mode = 1;
        this.target = mapViewHolder;
        this.payload = mapLayer;
    }
}
