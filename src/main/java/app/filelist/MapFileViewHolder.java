/*
 * Row holder for the map-file list: it inflates one row layout and keeps the fragment plus four
 * child views for click listeners to use.
 */
package app.filelist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.R;

public final class MapFileViewHolder extends RecyclerView.ViewHolder {

    public final MapLayersFragment fragment;
    public final ImageView menuButton;
    public final ImageView previewImage;
    public final TextView nameView;
    public final TextView providerView;

    public MapFileViewHolder(RecyclerView container, MapLayersFragment fragment) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        super(LayoutInflater.from(container.getContext()).inflate(R.layout.row_item_maps, container, false));
        View view = this.itemView;
        this.fragment = fragment;
        this.previewImage = view.findViewById(R.id.imgPreview);
        this.nameView = view.findViewById(R.id.name);
        this.providerView = view.findViewById(R.id.provider);
        this.menuButton = view.findViewById(R.id.btnPopMenu);
    }
}
