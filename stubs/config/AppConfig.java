// Stands in for config.AppConfig, the app's tile-source configuration (Mapbox/Thunderforest URL templates with keys), not in the tree.
package config;

import org.json.JSONObject;

public final class AppConfig {
    /** Keys mbx_sat, mbx_street, mbx_topo, thunder_cycle, thunder_landscape, thunder_atlas, thunder_neighbourhood; none here. */
    public static JSONObject json = new JSONObject();

    private AppConfig() {
    }
}
