/*
 * Passes its input stream to a new KmlLoader on the activity each time the menu item is clicked,
 * choosing embedKml or showKml by classId.
 */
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
    public final int classId;
    public final MainActivity activity;
    public final InputStream stream;

    @Override
    public final boolean onMenuItemClick(MenuItem it) {
        switch (this.classId) {
            case 0:
                {
                    // Each click builds a fresh KmlLoader, so no loader state carries over between
                    // clicks.
                    new KmlLoader(this.activity).embedKml(this.stream);
                    // Returning true marks the click as consumed, so no further menu handling runs
                    // for the item.
                    return true;
                }
            default:
                {
                    new KmlLoader(this.activity).showKml(this.stream);
                    return true;
                }
        }
    }

    public StreamMenuClickListener(MainActivity activity, InputStream stream, int classId) {
        this.classId = classId;
        this.activity = activity;
        this.stream = stream;
    }
}
