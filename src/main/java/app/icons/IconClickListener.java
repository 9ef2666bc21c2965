package app.icons;

import android.view.View;

/** Tap on an icon cell: hands the icon's drawable id to its sheet. */
public final class IconClickListener implements View.OnClickListener {
    public final IconViewHolder holder;
    public final int drawableId;

    public IconClickListener(IconViewHolder holder, int drawableId) {
        this.holder = holder;
        this.drawableId = drawableId;
    }

    @Override
    public void onClick(View view) {
        // Goes through the holder, so the id reaches the sheet the cell was created for.
        holder.sheet.selectIcon(drawableId);
    }
}
