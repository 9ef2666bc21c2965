/*
 * Fills a RecyclerView with map layers, one row per MapLayer, showing its preview image, name and
 * provider. Layers that have a URL also show how many megabytes their tile folder holds on disk
 * and get a visible menu button; layers without one hide that button. Tapping a row goes to
 * ActionClickListener with code 8. Each row's holder is built with the owning fragment and the
 * GoogleMap instance.
 */
package app.filelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog.ActionClickListener;
import app.files.FileUtils;
import app.map.model.MapLayer;
import app.mapui.MapItemClickListener;
import com.google.android.gms.maps.GoogleMap;

public final class LayerFolderAdapter extends RecyclerView.Adapter {

    /**
     * Kept as the list passed to the constructor; positions in it match adapter positions.
     */
    public final List<MapLayer> items;

    public final MapLayersFragment fragment;
    /**
     * Not used when binding; it is only handed to each MapViewHolder as it is created.
     */
    public final GoogleMap tileSource;

    public LayerFolderAdapter(ArrayList items, MapLayersFragment mapLayersFragment, GoogleMap tileSource) {
        this.items = items;
        this.fragment = mapLayersFragment;
        this.tileSource = tileSource;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MapViewHolder mapViewHolder = (MapViewHolder) viewHolder;
        MapLayer mapLayer = this.items.get(position);
        mapViewHolder.preview.setImageResource(mapLayer.imgResource);
        mapViewHolder.nameView.setText(mapLayer.name);
        mapViewHolder.providerView.setText(mapLayer.provider);
        String url = mapLayer.url;
        if (url != null) {
            // The same directory path is used for the size label and handed to the menu listener.
            String tileDirectory = MapStyles.TileLocator.tileDirectory(url);
            TextView textView = mapViewHolder.subtitleView;
            String string;
            // Size of the cached tile folder in megabytes
            try {
                // Size is bytes divided by 1024 twice and then rounded by "%.0f": 5,242,880 bytes
                // gives 5.0 and the label "5Mb", while 1.6 MB shows as "2Mb". A missing folder, or
                // any exception while measuring, gives "0 Mb".
                if (new File(tileDirectory).exists() && new File(tileDirectory).isDirectory()) {
                    float folderSize = (float) FileUtils.folderSize(new File(tileDirectory));
                    Object[] formatArgs = {Float.valueOf((folderSize / 1024) / 1024)};
                    string = String.format("%.0f", Arrays.copyOf(formatArgs, formatArgs.length)) + "Mb";
                } else {
                    string = "0 Mb";
                }
            } catch (Exception unused) {
                string = "0 Mb";
            }
            textView.setText(string);
            mapViewHolder.menuButton.setOnClickListener(new MapItemClickListener(mapViewHolder, tileDirectory, mapLayer, 3));
        }
        // Visibility is set on every bind because holders are recycled, so a row never keeps the
        // button state of a previous layer.
        mapViewHolder.menuButton.setVisibility(mapLayer.url == null ? View.GONE : View.VISIBLE);
        mapViewHolder.itemView.setOnClickListener(new ActionClickListener(8, mapLayer, mapViewHolder));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row uses the same holder type.
        return new MapViewHolder(parent, this.fragment, this.tileSource);
    }
}
