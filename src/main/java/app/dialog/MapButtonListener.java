package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import app.geocode.GeocodeTask;
import app.map.MapState;

/**
 * Button handlers for the map panel, chosen by kind: 0 moves by distance and bearing, 1 opens the
 * format spinner, anything else geocodes an address.
 */
public final class MapButtonListener implements View.OnClickListener {
    public final int kind;
    public final MapFragment host;

    public MapButtonListener(MapFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				MapFragment host = this.host;
				ve.g_2<Object>[] delegatedProperties = MapFragment.properties;
				qe.h_2.f(host, "this$0");
				y6.a_2 googleMap = MapState.googleMap;
				if (googleMap != null) {
					Double distance = xe.g_2.U0(String.valueOf(host.getBinding().distanceInput.getText()));
					Double heading = xe.g_2.U0(String.valueOf(host.getBinding().bearingInput.getText()));
					// Input that is not a number cancels silently, and the panel stays open.
					if (distance == null || heading == null) {
						return;
					}
					// The new centre is offset from the current camera target by the typed
					// distance along the typed heading; zoom and bearing are kept and tilt is
					// reset.
					LatLng offsetTarget = fe.k_2.H(googleMap.f().target, s8.a_2.E0(distance), s8.a_2.D0(heading));
					y6.a_2 googleMap2 = MapState.googleMap;
					qe.h_2.c(googleMap2);
					float zoom = googleMap2.f().zoom;
					y6.a_2 googleMap3 = MapState.googleMap;
					qe.h_2.c(googleMap3);
					float bearing = googleMap3.f().bearing;
					y6.a_2 googleMap4 = MapState.googleMap;
					qe.h_2.c(googleMap4);
					googleMap4.d(fe.k_2.D0(new CameraPosition(offsetTarget, zoom, 0.0f, bearing)));
				}
				// Reached even when googleMap is null, so the panel still closes.
				host.closePanel();
				return;
			}
			case 1: {
				MapFragment host2 = this.host;
				ve.g_2<Object>[] delegatedProperties2 = MapFragment.properties;
				qe.h_2.f(host2, "this$0");
				host2.getBinding().spnr1.performClick();
				return;
			}
			default: {
				MapFragment host3 = this.host;
				ve.g_2<Object>[] delegatedProperties3 = MapFragment.properties;
				qe.h_2.f(host3, "this$0");
				y6.a_2 googleMap2 = MapState.googleMap;
				qe.h_2.c(googleMap2);
				// Geocoding starts from the current camera centre, and googleMap must not be null
				// here.
				LatLng latLng = googleMap2.f().target;
				qe.h_2.e(latLng, "googleMap!!.cameraPosition.target");
				String obj = xe.k_2.m1(String.valueOf(host3.getBinding().addressInput.getText())).toString();
				FragmentActivity activity = host3.c0();
				GeocodeCallback callback = new GeocodeCallback(host3);
				qe.h_2.f(obj, "address");
				GeocodeTask task = new GeocodeTask(activity, latLng, callback, obj);
				// Runs on a worker thread; GeocodeCallback has to switch back to the UI thread
				// itself wherever it touches views.
				new ie.a_2(task).start();
				return;
			}
		}
    }
}
