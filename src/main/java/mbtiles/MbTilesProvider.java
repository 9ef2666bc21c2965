package mbtiles;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

/**
 * Tiles from an MBTiles file (SQLite: table tiles(zoom_level, tile_column, tile_row, tile_data) with
 * TMS rows, table metadata(name, value)). mBounds is the file's "bounds" metadata
 * (left,bottom,right,top in degrees), or null when it has none.
 */
public final class MbTilesProvider implements TileProvider {
    private final SQLiteDatabase database;
    public LatLngBounds mBounds;

    public MbTilesProvider(String path) {
        database = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
        // Only the first "bounds" row is read.
        try (Cursor cursor = database.rawQuery("SELECT value FROM metadata WHERE name = ?", new String[] { "bounds" })) {
            if (cursor.moveToFirst()) {
                // Example: "-10,35,5,50" gives south-west (35, -10) and north-east (50, 5). LatLng
                // takes latitude first, so the parts are swapped.
                String[] parts = cursor.getString(0).split(",");
                // Any other count of parts leaves mBounds null. A part that is not a number throws
                // NumberFormatException out of the constructor.
                if (parts.length == 4) {
                    mBounds = new LatLngBounds(
                            new LatLng(Double.parseDouble(parts[1].trim()), Double.parseDouble(parts[0].trim())),
                            new LatLng(Double.parseDouble(parts[3].trim()), Double.parseDouble(parts[2].trim())));
                }
            }
        }
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // MBTiles counts rows from the south (TMS), the map from the north.
        int tmsY = (1 << zoom) - 1 - y;
        // Example: zoom 2 has rows 0 to 3, so map row 0 is TMS row 3.
        try (Cursor cursor = database.rawQuery(
                "SELECT tile_data FROM tiles WHERE zoom_level = ? AND tile_column = ? AND tile_row = ?",
                new String[] { String.valueOf(zoom), String.valueOf(x), String.valueOf(tmsY) })) {
            if (cursor.moveToFirst()) {
                // Every tile is declared 256 by 256 whatever the blob holds.
                return new Tile(256, 256, cursor.getBlob(0));
            }
        }
        // NO_TILE tells the map that this place has no tile. Null would make it ask again later.
        return NO_TILE;
    }
}
