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

/**
 * Button handlers for the map panel, chosen by kind: 0 moves by distance and bearing, 1 opens the
 * format spinner, anything else geocodes an address.
 */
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
					// Input that is not a number cancels silently, and the panel stays open.
					if (distance == null || heading == null) {
						return;
					}
					// The new centre is offset from the current camera target by the typed
					// distance along the typed heading; zoom and bearing are kept and tilt is
					// reset.
					LatLng offsetTarget = SphericalUtil.computeOffset(googleMap.getCameraPosition().target, AppUtils.convertFromPreferredUnit(distance), AppUtils.convertFromCompassUnit(heading));
					GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap2);
					float zoom = googleMap2.getCameraPosition().zoom;
					GoogleMap googleMap3 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap3);
					float bearing = googleMap3.getCameraPosition().bearing;
					GoogleMap googleMap4 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap4);
					googleMap4.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(offsetTarget, zoom, 0.0f, bearing)));
				}
				// Reached even when googleMap is null, so the panel still closes.
				host.closePanel();
				return;
			}
			case 1: {
				SearchDialogFragment host2 = this.host;
				Intrinsics.checkNotNullParameter(host2, "this$0");
				host2.getBinding().spinnerType.performClick();
				return;
			}
			default: {
				SearchDialogFragment host3 = this.host;
				Intrinsics.checkNotNullParameter(host3, "this$0");
				GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
				Intrinsics.checkNotNull(googleMap2);
				// Geocoding starts from the current camera centre, and googleMap must not be null
				// here.
				LatLng latLng = googleMap2.getCameraPosition().target;
				Intrinsics.checkNotNullExpressionValue(latLng, "googleMap!!.cameraPosition.target");
				String obj = StringsKt.trim((CharSequence) String.valueOf(host3.getBinding().etFourth.getText())).toString();
				FragmentActivity activity = host3.requireActivity();
				GeocodeCallback callback = new GeocodeCallback(host3);
				Intrinsics.checkNotNullParameter(obj, "address");
				GeocodeTask task = new GeocodeTask(activity, latLng, callback, obj);
				// Runs on a worker thread; GeocodeCallback has to switch back to the UI thread
				// itself wherever it touches views.
				ThreadsKt.thread(true, false, null, null, -1, task);
				return;
			}
		}
    }
}
