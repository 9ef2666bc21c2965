/*
 * Holds one row_item_maps row for the tile-source list, caching its views and the fragment that
 * DeleteMenuListener uses to rebuild that list.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.drabelor.mgrsutmmappro.R;

public final class MapViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    /**
     * DeleteMenuListener calls setupTileList on this after removing a tile folder or a saved tile
     * source.
     */
    public final MapLayersFragment fragment;
    public final ImageView preview;
    public final TextView nameView;
    public final TextView providerView;
    public final ImageView menuButton;
    public final TextView subtitleView;

    public MapViewHolder(ViewGroup recyclerView, MapLayersFragment mapLayersFragment, GoogleMap googleMap) {
        // Uses the same layout as FileViewHolder, so both lists share one row design. attachToRoot
        // is false because RecyclerView attaches rows itself.
        super(LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.row_item_maps, recyclerView, false));
        this.fragment = mapLayersFragment;
        this.preview = this.itemView.findViewById(R.id.imgPreview);
        this.nameView = this.itemView.findViewById(R.id.name);
        this.providerView = this.itemView.findViewById(R.id.provider);
        this.menuButton = this.itemView.findViewById(R.id.btnPopMenu);
        // The size text, where the adapter shows the size of the layer's cached tiles.
        this.subtitleView = this.itemView.findViewById(R.id.size);
        FrameLayout frameLayout = this.itemView.findViewById(R.id.ad_frame);
    }
}
