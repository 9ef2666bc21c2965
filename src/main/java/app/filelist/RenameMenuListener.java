/*
 * Opens a rename dialog prefilled with the file's name minus its extension, and wires its positive
 * button to a MapItemClickListener. Mode 0 serves KML rows with a FileViewHolder, a localized
 * title and action 4. Any other mode serves map file rows with a MapFileViewHolder, a fixed
 * English title and action 5.
 */
package app.filelist;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.drabelor.mgrsutmmappro.R;

import app.dialog.BaseDialog;
import app.mapui.MapItemClickListener;
import kotlin.io.FilesKt;

import java.io.File;

public final class RenameMenuListener implements MenuItem.OnMenuItemClickListener {
    public final int mode;
    public final View anchor;
    public final File file;
    public final RecyclerView.ViewHolder owner;

    /**
     * The owner must be a FileViewHolder when mode is 0 and a MapFileViewHolder otherwise, or the
     * cast in onMenuItemClick throws ClassCastException.
     */
    public RenameMenuListener(View view, File file, RecyclerView.ViewHolder viewHolder, int mode) {
        this.mode = mode;
        this.anchor = view;
        this.file = file;
        this.owner = viewHolder;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        if (this.mode != 0) {
            View btn = this.anchor;
            File file = this.file;
            MapFileViewHolder mapFileViewHolder = (MapFileViewHolder) this.owner;

            Context context = btn.getContext();
            BaseDialog dialog = new BaseDialog(context);
            // getNameWithoutExtension drops the text after the last dot, so "trail.kml" shows as
            // "trail".
            String name = FilesKt.getNameWithoutExtension(file);
            dialog.setInput(name, null);
            dialog.setTitle("Rename File");
            dialog.positiveButton.setOnClickListener(new MapItemClickListener(dialog, file, mapFileViewHolder, 5));
            dialog.show();
            return true;
        }

        View btn = this.anchor;
        File file = this.file;
        FileViewHolder fileViewHolder = (FileViewHolder) this.owner;

        Context context = btn.getContext();
        BaseDialog dialog = new BaseDialog(context);

        String name = FilesKt.getNameWithoutExtension(file);
        dialog.setInput(name, null);

        String renameLabel = fileViewHolder.fragment.getString(R.string.rename);
        dialog.setTitle(renameLabel);

        dialog.positiveButton.setOnClickListener(new MapItemClickListener(dialog, file, fileViewHolder, 4));
        dialog.show();

        return true;
    }


}
