package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsutmmappro.R;

import app.geocode.GeocodeListener;
import app.map.MapState;

/**
 * Handles geocoding results by dropping a labelled marker and centring the map on the found place.
 */
public final class GeocodeCallback implements GeocodeListener {
	public final MapFragment host;

	public GeocodeCallback(MapFragment mapFragment) {
		this.host = mapFragment;
	}

	@Override
	public final void onAddressFound(LatLng latLng, String formattedAddress) {
		qe.h_2.f(formattedAddress, "formattedAddress");
		FragmentActivity activity = this.host.c0();
		int color = g1.a_2.d_2.a(this.host.c0(), R.color.colorPrimary);
		bb.b_2 generator = new bb.b_2(activity);
		generator.b(color);
		TextView textView = generator.b;
		if (textView != null) {
			textView.setTextAppearance(activity, R.style.iconGenText);
		}
		generator.c.setPadding(1, 0, 1, 0);
		a7.n_2 markerOptions = new a7.n_2();
		markerOptions.e(latLng);
		markerOptions.u = 0.5f;
		// Anchor (0.5, 1.0) places the bottom centre of the label icon on the location.
		markerOptions.v = 1.0f;
		markerOptions.t = fe.k_2.U(generator.a(formattedAddress));
		y6.a_2 googleMap = MapState.googleMap;
		qe.h_2.c(googleMap);
		qe.h_2.c(googleMap.a(markerOptions));
		this.host.closePanel();
		y6.a_2 googleMap2 = MapState.googleMap;
		qe.h_2.c(googleMap2);
		// Fixed zoom 17 with bearing and tilt reset, unlike the other moves, which keep the
		// current zoom.
		googleMap2.d(fe.k_2.D0(new CameraPosition(latLng, 17.0f, 0.0f, 0.0f)));
	}

	@Override
	public final void onError(Exception e) {
		e.printStackTrace();
		Activity activity = this.host.c0();
		// Error feedback is posted to the UI thread because this callback may arrive on the worker
		// thread.
		activity.runOnUiThread(new i1.g_2(12, e, this.host));
	}
}
