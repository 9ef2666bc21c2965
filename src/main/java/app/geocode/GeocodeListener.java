package app.geocode;

import com.google.android.gms.maps.model.LatLng;

/** Result of a {@link GeocodeTask}. */
public interface GeocodeListener {
    /**
     * Called on the thread that ran the GeocodeTask.
     */
    void onAddressFound(LatLng latLng, String formattedAddress);

    /**
     * Also called when nothing matches.
     */
    void onError(Exception e);
}
