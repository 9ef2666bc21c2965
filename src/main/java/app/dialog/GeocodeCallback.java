/*
 * Receives the result of an address lookup started from the search panel and shows it on the map.
 * A found address is drawn as a text-label marker in the primary colour at the result. The panel
 * then closes and the camera jumps there at zoom 17, facing north with no tilt. Errors are passed
 * with the host to an ActionRunnable on the UI thread.
 */
package app.dialog;

import android.app.Activity;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsutmmappro.R;

import app.geocode.GeocodeListener;
import app.support.ActionRunnable;
import app.mapui.MapFragment;
import kotlin.jvm.internal.Intrinsics;

public final class GeocodeCallback implements GeocodeListener {
	public final SearchDialogFragment host;

	public GeocodeCallback(SearchDialogFragment host) {
		this.host = host;
	}

	@Override
	public final void onAddressFound(LatLng latLng, String formattedAddress) {
		Intrinsics.checkNotNullParameter(formattedAddress, "formattedAddress");
		// GeocodeTask runs on a worker thread; the marker and camera need the UI thread.
		this.host.requireActivity().runOnUiThread(() -> showAddress(latLng, formattedAddress));
	}

	private void showAddress(LatLng latLng, String formattedAddress) {
		FragmentActivity activity = this.host.requireActivity();
		int color = ContextCompat.getColor(this.host.requireActivity(), R.color.colorPrimary);
		// The label bitmap shows the address text itself, with 1 px of horizontal padding.
		IconGenerator generator = new IconGenerator(activity);
		generator.setColor(color);
		generator.setTextAppearance(activity, R.style.iconGenText);
		generator.setContentPadding(1, 0, 1, 0);
		MarkerOptions markerOptions = new MarkerOptions();
		markerOptions.position(latLng);
		// Anchor (0.5, 1.0) places the bottom centre of the label on the location.
		markerOptions.anchor(0.5f, 1.0f);
		markerOptions.icon(BitmapDescriptorFactory.fromBitmap(generator.makeIcon(formattedAddress)));
		GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
		// This throws if the map is gone; a null from addMarker also throws, before the panel
		// closes.
		Intrinsics.checkNotNull(googleMap);
		Intrinsics.checkNotNull(googleMap.addMarker(markerOptions));
		this.host.closePanel();
		// Here zoom is fixed at 17 and bearing is reset to 0, instead of keeping the current
		// camera values.
		googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17.0f, 0.0f, 0.0f)));
	}

	@Override
	public final void onError(Exception e) {
		Activity activity = this.host.requireActivity();
		activity.runOnUiThread(new ActionRunnable(12, e, this.host));
	}
}
