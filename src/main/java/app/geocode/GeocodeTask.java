package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Looks an address up with the platform Geocoder, preferring places near {@code near}. Blocking:
 * run it on a worker thread.
 */
public final class GeocodeTask implements Function0<Unit> {
    private final Context context;
    private final LatLng near;
    private final GeocodeListener listener;
    private final String address;

    public GeocodeTask(Context context, LatLng near, GeocodeListener listener, String address) {
        this.context = context;
        this.near = near;
        this.listener = listener;
        this.address = address;
    }

    @Override
    public Unit invoke() {
        // One listener call per run, for a match, no match, I/O failure or
        // IllegalArgumentException (e.g. a box past ±90° latitude); other exceptions propagate.
        try {
            // A box of one degree around the camera centre ranks nearby places first.
            List<Address> found = new Geocoder(context).getFromLocationName(address, 1,
                    near.latitude - 0.5, near.longitude - 0.5, near.latitude + 0.5, near.longitude + 0.5);
            // No match inside the box: search again without it.
            if (found == null || found.isEmpty()) {
                found = new Geocoder(context).getFromLocationName(address, 1);
            }
            if (found == null || found.isEmpty()) {
                listener.onError(new IOException("Address not found: " + address));
            } else {
                Address place = found.get(0);
                // -1 means no address lines, so the query text is reported instead.
                String line = place.getMaxAddressLineIndex() >= 0 ? place.getAddressLine(0) : address;
                listener.onAddressFound(new LatLng(place.getLatitude(), place.getLongitude()), line);
            }
        } catch (IOException | IllegalArgumentException e) {
            listener.onError(e);
        }
        return Unit.INSTANCE;
    }
}
