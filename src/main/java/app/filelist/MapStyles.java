/*
 * Builds the list of map layers offered to the user: Google Maps entries, fixed tile sources,
 * sources whose URLs come from AppConfig.json, and user-added URLs from settings. The constructor
 * reads the configured URLs once, and buildMapStyles uses those fields. TileLocator maps a tile
 * URL to its cache folder under the base folder.
 */
package app.filelist;

import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;

import config.AppConfig;

import java.util.ArrayList;

import app.map.model.MapLayer;

import org.json.JSONException;
import org.json.JSONObject;

import app.settings.SettingsFragment;

import com.google.android.gms.maps.model.TileOverlay;

import kotlin.text.StringsKt;

public final class MapStyles {

    public static TileOverlay tileOverlay;

    /**
     * Defaults stay "" for any key not reached: getString throws at the first missing key. For
     * example, if "mbx_topo" is absent, satelliteUrl is set but topoUrl, cycleUrl and landscapeUrl
     * stay empty.
     */
    public String satelliteUrl = "";
    public String topoUrl = "";
    public String cycleUrl = "";
    public String landscapeUrl = "";

    public MapStyles() {
        JSONObject jo;
        try {
            jo = AppConfig.json;
            satelliteUrl = jo.getString("mbx_sat");
            // The value is not kept; a missing key still throws here and stops the reads that
            // follow.
            jo.getString("mbx_street");
            topoUrl = jo.getString("mbx_topo");
            cycleUrl = jo.getString("thunder_cycle");
            landscapeUrl = jo.getString("thunder_landscape");
            jo.getString("thunder_atlas");
            jo.getString("thunder_neighbourhood");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fixed entries get ids 0 to 10 in the order they are added, so each id equals its list index.
     * User entries take arrayList.size() as their id, so the first one gets 11, which keeps that
     * match.
     */
    public final ArrayList<MapLayer> buildMapStyles() {
        ArrayList<MapLayer> arrayList = new ArrayList<>();
        String string = App.Companion.getRes().getString(R.string.normal);
        arrayList.add(new MapLayer(0, R.mipmap.mapstyle_normal, string, "Google Maps", 1, null, null, "[]"));
        String string2 = App.Companion.getRes().getString(R.string.satellite);
        arrayList.add(new MapLayer(1, R.mipmap.mapstyle_sat, string2, "Google Maps", 2, null, null, "[]"));
        String string3 = App.Companion.getRes().getString(R.string.hybrid);
        arrayList.add(new MapLayer(2, R.mipmap.mapstyle_hyb, string3, "Google Maps", 4, null, null, "[]"));
        String string4 = App.Companion.getRes().getString(R.string.terrain);
        arrayList.add(new MapLayer(3, R.mipmap.mapstyle_terr, string4, "Google Maps", 3, null, null, "[]"));
        String string5 = App.Companion.getRes().getString(R.string.night);
        String string6 = App.Companion.getRes().getString(R.string.mapStyleNight);
        // Night repeats Normal's values except for its last string, which is taken from resources
        // instead of "[]".
        arrayList.add(new MapLayer(4, R.mipmap.mapstyle_night, string5, "Google Maps", 1, null, null, string6));
        String string7 = App.Companion.getRes().getString(R.string.tophographic);
        arrayList.add(new MapLayer(5, R.mipmap.mapstyle_opentopo, string7 + " (OpenTopoMap)", "OpenTopoMap", 0, "https://a.tile.opentopomap.org/{z}/{x}/{y}.png", "&copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors, <a href=\"http://viewfinderpanoramas.org\">SRTM</a> | Map style: &copy; <a href=\"https://opentopomap.org\">OpenTopoMap</a> (<a href=\"https://creativecommons.org/licenses/by-sa/3.0/\">CC-BY-SA</a>)", "[]"));
        MapLayer mapLayer = new MapLayer(6, R.mipmap.mapstyle_cyc, "Cycle (Thunderforest)", "Thunderforest", 0, this.cycleUrl, "&copy; <a href=\"http://www.thunderforest.com/\">Thunderforest</a>, &copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors", "[]");
        MapLayer mapLayer2 = new MapLayer(7, R.mipmap.mapstyle_landsc, "Landscape (Thunderforest)", "Thunderforest", 0, this.landscapeUrl, "&copy; <a href=\"http://www.thunderforest.com/\">Thunderforest</a>, &copy; <a href=\"https://www.openstreetmap.org/copyright\">OpenStreetMap</a> contributors", "[]");
        // mapLayer and mapLayer2 are added right after being built, so ids 6 and 7 still sit at
        // indexes 6 and 7.
        arrayList.add(mapLayer);
        arrayList.add(mapLayer2);
        String string8 = App.Companion.getRes().getString(R.string.satellite);
        MapLayer mapLayer3 = new MapLayer(8, R.mipmap.mapstyle_satmbx, string8 + " (Mapbox)", "Mapbox", 1, this.satelliteUrl, "&copy; <a href=\"https://www.mapbox.com/about/maps\">Mapbox</a> &copy; <a href=\"https://www.openstreetmap.org/about\">OpenStreetMap</a> contributors", App.Companion.getRes().getString(R.string.mapLabels));
        String string9 = App.Companion.getRes().getString(R.string.tophographic);
        MapLayer mapLayer4 = new MapLayer(9, R.mipmap.mapstyle_topombx, string9 + " (Mapbox)", "Mapbox", 0, this.topoUrl, "&copy; <a href=\"https://www.mapbox.com/about/maps\">Mapbox</a> &copy; <a href=\"https://www.openstreetmap.org/about\">OpenStreetMap</a> contributors", "[]");
        arrayList.add(mapLayer3);
        arrayList.add(mapLayer4);
        arrayList.add(new MapLayer(10, R.mipmap.transparent, "None", "None", 0, null, null, "[]"));
        // user-added tile sources are stored as "url::name"
        for (String str : SettingsFragment.Prefs.Companion.getTileUrls()) {
            // Only entries that split into exactly two parts are kept. "a::b" gives name b and URL
            // a; a string without "::", or one with two separators, is skipped.
            if (StringsKt.split(str, new String[]{"::"}, false, 0).size() == 2) {
                arrayList.add(new MapLayer(arrayList.size(), R.mipmap.mapstyle_normal, StringsKt.split(str, new String[]{"::"}, false, 0).get(1), "...", 0, StringsKt.split(str, new String[]{"::"}, false, 0).get(0), null, "[]"));
            }
        }
        return arrayList;
    }

    public static final class TileLocator {

        // known providers get a fixed cache folder, any other source one named after its URL
        public static String tileDirectory(String str) {
            return App.Companion.getBaseFolder() + "/tiles/" + (StringsKt.contains(str, "mapbox", false) && StringsKt.contains(str, "streets", false) ? "mapbox_streets/" : (StringsKt.contains(str, "mapbox", false) && StringsKt.contains(str, "outdoors", false) ? "mapbox_outdoors/" : (StringsKt.contains(str, "mapbox", false) && StringsKt.contains(str, "satellite", false) ? "mapbox_satellite/" : (StringsKt.contains(str, "thunderforest", false) && StringsKt.contains(str, "cycle", false) ? "thunderforest_cycle/" : (StringsKt.contains(str, "thunderforest", false) && StringsKt.contains(str, "landscape", false) ? "thunderforest_landscape/" : (StringsKt.contains(str, "thunderforest", false) && StringsKt.contains(str, "atlas", false) ? "thunderforest_atlas/" : (StringsKt.contains(str, "thunderforest", false) && StringsKt.contains(str, "neighbourhood", false) ? "thunderforest_neighbourhood/" : str.replace("/", "_") + '/')))))));
        }
    }
}
