package app.geocode;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Looks an address up with the platform Geocoder; below API 33, where it blocks (run it on a worker
 * thread), places near {@code near} come first.
 */
public final class GeocodeTask implements Function0<Unit> {
    private final Context context;
    private final LatLng near;
    private final GeocodeListener listener;
    private final String address;

    /** The platform geocoder, made for the first search and kept for the next ones. */
    public static Geocoder geocoder;

    public GeocodeTask(Context context, LatLng near, GeocodeListener listener, String address) {
        this.context = context;
        this.near = near;
        this.listener = listener;
        this.address = address;
    }

    @Override
    public Unit invoke() {
        if (geocoder == null) {
            geocoder = new Geocoder(context.getApplicationContext());
        }
        if (Build.VERSION.SDK_INT >= 33) {
            // From API 33 the geocoder answers a listener; its blocking calls are deprecated.
            geocoder.getFromLocationName(address, 1, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> found) {
                    report(found);
                }

                @Override
                public void onError(String message) {
                    listener.onError(new IOException(message));
                }
            });
            return Unit.INSTANCE;
        }
        try {
            // A box of one degree around the camera centre ranks nearby places first.
            List<Address> found = geocoder.getFromLocationName(address, 1,
                    near.latitude - 0.5, near.longitude - 0.5, near.latitude + 0.5, near.longitude + 0.5);
            if (found == null || found.isEmpty()) {
                found = geocoder.getFromLocationName(address, 1);
            }
            report(found);
        } catch (IOException | IllegalArgumentException e) {
            listener.onError(e);
        }
        return Unit.INSTANCE;
    }

    private void report(List<Address> found) {
        if (found == null || found.isEmpty()) {
            listener.onError(new IOException("Address not found: " + address));
        } else {
            Address a = found.get(0);
            String line = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : address;
            listener.onAddressFound(new LatLng(a.getLatitude(), a.getLongitude()), line);
        }
    }
}
