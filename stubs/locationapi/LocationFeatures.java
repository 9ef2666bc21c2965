// Stand-in for play-services-location's internal feature constants (obfuscated there); the name is a placeholder.
package locationapi;

import com.google.android.gms.common.Feature;

public final class LocationFeatures {
    public static final Feature REMOVE_UPDATES = new Feature("remove_location_updates", 1L);
}
