/*
 * Handles the search panel's buttons. Kind 0 moves the map centre by a typed distance and heading,
 * and kind 1 opens the format spinner. Any other kind starts an address lookup on a new thread,
 * which reports to a GeocodeCallback. The map comes from MapFragment.Companion, and the geocoding
 * branch requires it to be non-null.
 */
package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import app.geo.AppUtils;
import app.mapui.MapFragment;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.geocode.GeocodeTask;

public final class MapButtonListener implements View.OnClickListener {
    public final int kind;
    public final SearchDialogFragment host;

    public MapButtonListener(SearchDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				SearchDialogFragment host = this.host;
				Intrinsics.checkNotNullParameter(host, "this$0");
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				if (googleMap != null) {
					Double distance = StringsKt.toDoubleOrNull(String.valueOf(host.getBinding().etSecond.getText()));
					Double heading = StringsKt.toDoubleOrNull(String.valueOf(host.getBinding().etThird.getText()));
					// Non-numeric input returns early and leaves the panel open; with no map, the
					// panel closes without the camera moving.
					if (distance == null || heading == null) {
						return;
					}
					// computeOffset takes meters and a heading in degrees clockwise from north, so
					// the converters must return those units. For example, 1000 m at 90 moves the
					// centre 1 km east of the current target.
					LatLng offsetTarget = SphericalUtil.computeOffset(googleMap.getCameraPosition().target, AppUtils.convertFromPreferredUnit(distance), AppUtils.convertFromCompassUnit(heading));
					float zoom = googleMap.getCameraPosition().zoom;
					float bearing = googleMap.getCameraPosition().bearing;
					googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(offsetTarget, zoom, 0.0f, bearing)));
				}
				host.closePanel();
				return;
			}
			case 1: {
				SearchDialogFragment host = this.host;
				Intrinsics.checkNotNullParameter(host, "this$0");
				host.getBinding().spinnerType.performClick();
				return;
			}
			default: {
				SearchDialogFragment host = this.host;
				Intrinsics.checkNotNullParameter(host, "this$0");
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				Intrinsics.checkNotNull(googleMap);
				// The current camera centre is passed to GeocodeTask along with the trimmed
				// address.
				LatLng latLng = googleMap.getCameraPosition().target;
				Intrinsics.checkNotNullExpressionValue(latLng, "googleMap!!.cameraPosition.target");
				String address = StringsKt.trim((CharSequence) String.valueOf(host.getBinding().etFourth.getText())).toString();
				FragmentActivity activity = host.requireActivity();
				GeocodeCallback callback = new GeocodeCallback(host);
				Intrinsics.checkNotNullParameter(address, "address");
				GeocodeTask task = new GeocodeTask(activity, latLng, callback, address);
				// The arguments are start=true, isDaemon=false, default class loader and name, and
				// priority -1 (left unchanged), so the lookup starts at once off the UI thread.
				ThreadsKt.thread(true, false, null, null, -1, task);
				return;
			}
		}
    }
}
