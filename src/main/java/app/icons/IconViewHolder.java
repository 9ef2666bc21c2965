package app.icons;

import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.R;

import app.sheet.IconSheet;

/** One cell of the icon grid (row_icon, ImageView imgIcon). */
public final class IconViewHolder extends RecyclerView.ViewHolder {
    public final IconSheet sheet;

    public IconViewHolder(IconSheet sheet, RecyclerView parent) {
        // Inflated without attaching; RecyclerView adds the cell to the grid itself.
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_icon, parent, false));
        this.sheet = sheet;
    }
}
