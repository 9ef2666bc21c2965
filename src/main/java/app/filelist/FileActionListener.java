/*
 * Runs the actions offered for a KML file row, selected by mode. Mode 0 deletes the file and mode
 * 1 shares it as a content URI. Mode 2 passes it to KmlLoader.showKml and then dismisses the
 * fragment, while any other mode dismisses first and passes it to KmlLoader.embedKml. Each branch
 * returns true to mark the click handled, and any exception, checked or not, leaves unwrapped
 * through sneakyThrow.
 */
package app.filelist;

import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;

import androidx.core.content.FileProvider;

import app.kml.KmlLoader;

import java.io.File;
import java.io.FileInputStream;

public final class FileActionListener implements MenuItem.OnMenuItemClickListener {
    public final File file;
    public final FileViewHolder owner;
    /**
     * 0 means delete, 1 share, 2 show, and any other value embed. The two-argument constructor
     * always picks 0.
     */
    public final int mode;

    public FileActionListener(FileViewHolder fileViewHolder, File file, int mode) {
        this.mode = mode;
        this.owner = fileViewHolder;
        this.file = file;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        try {
            switch (this.mode) {
                case 0:
                    File file = this.file;
                    FileViewHolder fileViewHolder = this.owner;
                    // The KML list is refreshed only when the delete succeeds.
                    if (file.delete()) {
                        fileViewHolder.fragment.setupKmlList();
                    }
                    return true;
                case 1:
                    FileViewHolder fileViewHolder2 = this.owner;
                    File file2 = this.file;
                    Context context = fileViewHolder2.fragment.requireActivity();
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("application/vnd.google-earth.kml+xml");
                    // FLAG_ACTIVITY_NEW_TASK is needed when starting from a context that may not
                    // be an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // Add read permission for the recipient
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION); // Add write permission for the recipient
                    // FileProvider.getUriForFile turns the file into a content URI under the given
                    // authority. It throws IllegalArgumentException if that authority's configured
                    // paths do not cover the file.
                    intent.putExtra("android.intent.extra.STREAM", FileProvider.getUriForFile(context, "com.example.mgrsutmmappro.fileprovider", file2));
                    // Start activity
                    context.startActivity(intent);
                    return true;
                case 2:
                    FileViewHolder fileViewHolder3 = this.owner;
                    File file3 = this.file;
                    KmlLoader kmlLoader = new KmlLoader(fileViewHolder3.fragment.requireActivity());
                    // Opening the stream throws FileNotFoundException if the file is gone. That
                    // checked exception leaves through sneakyThrow.
                    FileInputStream inputStream = new FileInputStream(file3);
                    kmlLoader.showKml(inputStream);
                    fileViewHolder3.fragment.dismiss();
                    return true;
                default:
                    FileViewHolder fileViewHolder4 = this.owner;
                    File file4 = this.file;
                    fileViewHolder4.fragment.dismiss();
                    KmlLoader kmlLoader2 = new KmlLoader(fileViewHolder4.fragment.requireActivity());
                    FileInputStream inputStream2 = new FileInputStream(file4);
                    kmlLoader2.embedKml(inputStream2);
                    return true;
            }
        } catch (Throwable throwable) {
            // sneakyThrow's declared return type lets this read as a throw statement, so the
            // compiler sees the method end here. The call itself never returns.
            throw sneakyThrow(throwable);
        }
    }

    public FileActionListener(File file, FileViewHolder fileViewHolder) {
        mode = 0;
        this.file = file;
        this.owner = fileViewHolder;
    }

    // Rethrows checked exceptions (such as a missing file) without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged and callers
        // need not declare or catch it.
        throw (T) throwable;
    }
}
