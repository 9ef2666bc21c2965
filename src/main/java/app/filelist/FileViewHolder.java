/*
 * Holds one inflated row_item_maps row for the KML file list, keeping the views the adapter fills
 * and the fragment that the menu listeners call back into.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.R;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public static final int DEFAULT_TYPE = 0;
    /**
     * Used by the menu listeners to rebuild the KML list, dismiss the fragment and get a context.
     */
    public final MapLayersFragment fragment;
    public final ImageView menuButton;
    public final TextView nameView;
    public final ImageView preview;
    public final TextView providerView;

    public FileViewHolder(RecyclerView parent, MapLayersFragment fragment) {
        // attachToRoot is false because RecyclerView adds the row itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_item_maps, parent, false));
        this.fragment = fragment;
        this.preview = this.itemView.findViewById(R.id.imgPreview);
        this.nameView = this.itemView.findViewById(R.id.name);
        this.providerView = this.itemView.findViewById(R.id.provider);
        this.menuButton = this.itemView.findViewById(R.id.btnPopMenu);
    }
}
