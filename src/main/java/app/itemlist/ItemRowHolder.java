package app.itemlist;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.R;

/**
 * Row view for one circle, marker, polygon or polyline in the map list, inflated from row_item_maps.
 */
public final class ItemRowHolder extends RecyclerView.ViewHolder {

    public final ListFragment fragment;

    public final ImageView preview;

    public final TextView name;

    public final TextView provider;

    public final CheckBox check;

    /**
     * Creates a RecyclerView row item.
     * @param container  The RecyclerView's ViewGroup container object.
     * @param listFragment The fragment that shows the list.
     */
    public ItemRowHolder(RecyclerView container, ListFragment listFragment) {
        // Inflated without attaching, as RecyclerView adds the row itself.
        super(LayoutInflater.from(container.getContext())
                .inflate(R.layout.row_item_maps, container, false));
        // itemView is the inflated row_item_maps root that super stored.
        View view = this.itemView;
        this.fragment = listFragment;
        // Looked up once here, so binding a row needs no further view searches.
        this.preview = view.findViewById(R.id.imgPreview);
        this.name = view.findViewById(R.id.name);
        this.provider = view.findViewById(R.id.provider);
        this.check = view.findViewById(R.id.check);
    }

    public static final int defaultTag = 0;
}
