package config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's tile sources: the {z}/{x}/{y} URL template of each Mapbox and Thunderforest map, under
 * the keys MapStyles reads. The services' keys are not in the tree, so each template ends with an
 * empty key.
 */
public final class AppConfig {
    /**
     * Public and mutable. It is filled once, when the class is first loaded.
     */
    public static JSONObject json = new JSONObject();

    static {
        // %s takes the style id. {z}, {x} and {y} stay literal so the tile provider can fill them
        // per tile.
        String mapbox = "https://api.mapbox.com/styles/v1/mapbox/%s/tiles/256/{z}/{x}/{y}?access_token=";
        String thunderforest = "https://tile.thunderforest.com/%s/{z}/{x}/{y}.png?apikey=";
        try {
            json.put("mbx_sat", String.format(mapbox, "satellite-v9"));
            json.put("mbx_street", String.format(mapbox, "streets-v12"));
            json.put("mbx_topo", String.format(mapbox, "outdoors-v12"));
            json.put("thunder_cycle", String.format(thunderforest, "cycle"));
            json.put("thunder_landscape", String.format(thunderforest, "landscape"));
            json.put("thunder_atlas", String.format(thunderforest, "atlas"));
            json.put("thunder_neighbourhood", String.format(thunderforest, "neighbourhood"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private AppConfig() {
    }
}
