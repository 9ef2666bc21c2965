/*
 * Feeds a RecyclerView from one list in one of three modes fixed at construction: mode 0 shows
 * files with sizes in kilobytes, mode 1 shows files with sizes in megabytes, and any other mode
 * shows drawable resource ids as icons. The mode picks the view holder built in
 * onCreateViewHolder, the cast applied in onBindViewHolder and the click listeners attached to
 * each row, so all three methods must agree on it. The host is a MapLayersFragment in modes 0 and
 * 1 and an IconSheet otherwise. The IconSheet constructor always uses mode 2.
 */
package app.filelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.icons.IconClickListener;
import app.icons.IconViewHolder;
import app.sheet.IconSheet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.drabelor.mgrsutmmappro.R;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public final class ContentAdapter extends RecyclerView.Adapter {
    /**
     * Raw list whose element type depends on viewType: File in modes 0 and 1, boxed Number
     * resource ids otherwise. It is cast on every read.
     */
    public final List items;
    /**
     * Selects the row kind: 0 and 1 are file modes, and any other value means icons. It is final,
     * so an adapter never switches mode.
     */
    public final int viewType;
    /**
     * Passed to the view holders. The cast in onCreateViewHolder throws ClassCastException if the
     * host does not match viewType.
     */
    public final Object host;

    public ContentAdapter(IconSheet iconSheet, List list) {
        this.viewType = 2;
        this.host = iconSheet;
        this.items = list;
    }

    @Override
    public final int getItemCount() {
        // The file modes accept a null list and report zero rows, but the icon mode reads items
        // directly, so it needs a non-null list.
        int count = 0;
        switch (this.viewType) {
            case 0:
                List<File> list = this.items;
                if (list != null) {
                    count = list.size();
                }
                return count;
            case 1:
                List<File> list2 = this.items;
                if (list2 != null) {
                    count = list2.size();
                }
                return count;
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (this.viewType) {

            case 0:

                FileViewHolder fileViewHolder = (FileViewHolder) viewHolder;

                List<File> list = this.items;

                if (list != null) {

                    File file = list.get(position);

                    if (file != null) {
                        TextView nameView = fileViewHolder.nameView;
                        ImageView preview = fileViewHolder.preview;
                        preview.setVisibility(View.GONE);
                        ImageView menuButton = fileViewHolder.menuButton;
                        menuButton.setVisibility(View.VISIBLE);

                        nameView.setText(file.getName());
                        TextView providerView = fileViewHolder.providerView;
                        StringBuilder sb = new StringBuilder();
                        // A file that no longer exists is shown as 0. Dividing by 1024 and
                        // formatting with %.0f rounds to whole kilobytes, so 1536 bytes gives 1.5,
                        // which prints as "2Kb".
                        double length = file.exists() ? file.length() : 0.0d;
                        Object[] formatArgs = {Double.valueOf(length / 1024)};

                        String format = String.format("%.0f", Arrays.copyOf(formatArgs, 1));
                        sb.append(format);
                        sb.append("Kb");
                        providerView.setText(sb.toString());

                        new FloatingActionButton(preview.getContext(), null);
                        View view = fileViewHolder.itemView;

                        // Row taps and the menu button both open popup menus through
                        // ItemMenuClickListener. Mode 0 offers the show and embed actions, and
                        // mode 1 offers delete, rename and share.
                        ItemMenuClickListener rowListener = new ItemMenuClickListener(fileViewHolder, file, 0);
                        view.setOnClickListener(rowListener);
                        ItemMenuClickListener menuListener = new ItemMenuClickListener(fileViewHolder, file, 1);
                        menuButton.setOnClickListener(menuListener);
                    }
                }
                return;

            case 1:
                MapFileViewHolder mapFileViewHolder = (MapFileViewHolder) viewHolder;
                List<File> list2 = this.items;
                if (list2 != null) {
                    File mapFile = list2.get(position);
                    if (mapFile != null) {
                        mapFileViewHolder.previewImage.setVisibility(View.GONE);
                        mapFileViewHolder.menuButton.setVisibility(View.VISIBLE);
                        mapFileViewHolder.nameView.setText(mapFile.getName());
                        TextView providerView = mapFileViewHolder.providerView;
                        StringBuilder sb = new StringBuilder();
                        double length = mapFile.exists() ? mapFile.length() : 0.0d;
                        // Divides twice by 1024 before rounding, so 5,767,168 bytes gives 5.5 and
                        // prints "6Mb", while files under 524,288 bytes print "0Mb".
                        String format = String.format("%.0f", Arrays.copyOf(new Object[]{Double.valueOf(length / 1024 / 1024)}, 1));
                        sb.append(format);
                        sb.append("Mb");
                        providerView.setText(sb.toString());
                        new FloatingActionButton(mapFileViewHolder.previewImage.getContext(), null);
                        // The row and the menu button get MapFileActionListener through two
                        // different constructors, told apart only by argument order: File first
                        // versus holder first.
                        mapFileViewHolder.itemView.setOnClickListener(new MapFileActionListener(mapFile, mapFileViewHolder));
                        mapFileViewHolder.menuButton.setOnClickListener(new MapFileActionListener(mapFileViewHolder, mapFile));
                    }
                }
                return;

            default:
                IconViewHolder iconViewHolder = (IconViewHolder) viewHolder;
                // In icon mode each item is a drawable resource id. It is both shown in imgIcon
                // and handed to IconClickListener for the tap.
                int intValue = ((Number) this.items.get(position)).intValue();

                ((ImageView) iconViewHolder.itemView.findViewById(R.id.imgIcon)).setImageResource(intValue);

                IconClickListener listener = new IconClickListener(iconViewHolder, intValue);
                iconViewHolder.itemView.setOnClickListener(listener);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0:
                // The parent is cast to RecyclerView because the holders take one. The view type
                // argument is ignored, since viewType alone decides the row kind.
                return new FileViewHolder((RecyclerView) viewGroup, (MapLayersFragment) this.host);
            case 1:
                return new MapFileViewHolder((RecyclerView) viewGroup, (MapLayersFragment) this.host);
            default:
                return new IconViewHolder((IconSheet) this.host, (RecyclerView) viewGroup);
        }
    }

    /**
     * Constructor for the file modes, so pass 0 or 1 here. Any other value makes
     * onCreateViewHolder cast the MapLayersFragment host to IconSheet.
     */
    public ContentAdapter(List list, MapLayersFragment mapLayersFragment, int viewType) {
        this.viewType = viewType;
        this.items = list;
        this.host = mapLayersFragment;
    }
}
