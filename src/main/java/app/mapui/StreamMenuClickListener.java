package app.mapui;

import android.view.MenuItem;

import app.kml.KmlLoader;

import com.drabelor.mgrsutmmappro.MainActivity;

import java.io.InputStream;

/**
 * One listener class serves two menu actions, chosen by classId: 0 embeds the KML stream, any
 * other value only shows it.
 */
public final class StreamMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int $r8$classId;
    public final MainActivity activity;
    public final InputStream stream;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        // Each click builds a new KmlLoader for the same stream, so a second click reads from
        // wherever the first left off.
        switch (this.$r8$classId) {
            case 0:
                {
                    MainActivity activity = this.activity;
                    InputStream stream = this.stream;
                    new KmlLoader(activity).embedKml(stream);
                    return true;
                }
            default:
                {
                    MainActivity activity = this.activity;
                    InputStream stream = this.stream;
                    new KmlLoader(activity).showKml(stream);
                    return true;
                }
        }
    }

    /**
     * classId selects the action; only 0 is special-cased.
     */
    public StreamMenuClickListener(MainActivity activity, InputStream stream, int classId) {
        this.$r8$classId = classId;
        this.activity = activity;
        this.stream = stream;
    }
}
