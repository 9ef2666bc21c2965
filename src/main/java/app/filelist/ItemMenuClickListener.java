/*
 * Opens a popup menu anchored at the tapped view for a KML file row. Mode 0, which ContentAdapter
 * sets on the whole row, offers show and embed. Any other mode, set on the menu button, offers
 * delete, rename and share. Each item gets its own listener built with the same holder and file.
 */
package app.filelist;

import android.os.Build;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;


import com.drabelor.mgrsutmmappro.R;

import java.io.File;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final FileViewHolder owner;
    public final File file;
    public final int mode;

    public ItemMenuClickListener(FileViewHolder fileViewHolder, File file, int mode) {
        this.mode = mode;
        this.owner = fileViewHolder;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                FileViewHolder fileViewHolder = this.owner;
                File file = this.file;
                PopupMenu popupMenu = new PopupMenu(fileViewHolder.fragment.requireContext(), view);
                // setForceShowIcon exists only from API 29, so older devices show the menu without
                // icons.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu.setForceShowIcon(true);
                }
                Menu menu = popupMenu.getMenu();
                // Modes 2 and 3 select FileActionListener's showKml and embedKml branches.
                menu.add(R.string.show_temporarly).setOnMenuItemClickListener(new FileActionListener(fileViewHolder, file, 2));
                menu.add(R.string.embed_my_layer).setOnMenuItemClickListener(new FileActionListener(fileViewHolder, file, 3));
                popupMenu.show();
                return;
            default:
                FileViewHolder fileViewHolder2 = this.owner;
                File file2 = this.file;
                PopupMenu popupMenu2 = new PopupMenu(fileViewHolder2.fragment.requireContext(), view);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    popupMenu2.setForceShowIcon(true);
                }
                Menu menu2 = popupMenu2.getMenu();
                // The two-argument FileActionListener constructor is mode 0, delete. Rename goes
                // to RenameMenuListener mode 0 with the tapped view as anchor, and share is
                // FileActionListener mode 1.
                menu2.add(R.string.delete).setIcon(R.drawable.ic_delete).setOnMenuItemClickListener(new FileActionListener(file2, fileViewHolder2));
                menu2.add(R.string.rename).setIcon(R.drawable.ic_edit).setOnMenuItemClickListener(new RenameMenuListener(view, file2, fileViewHolder2, 0));
                menu2.add(R.string.share).setIcon(R.drawable.ic_share).setOnMenuItemClickListener(new FileActionListener(fileViewHolder2, file2, 1));
                popupMenu2.show();
                return;
        }
    }
}
