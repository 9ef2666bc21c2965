package app.mapui;

import android.location.Location;
import android.view.View;

import app.drawer.PolygonDrawer;
import app.drawer.PolylineDrawer;
import app.geo.AppUtils;
import app.measure.GeoTextUtils;
import app.settings.SettingsFragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;

import java.util.Locale;

/**
 * Holds the fragment and map for the map listener interfaces; both constructors store the same two
 * references. While the camera moves and when it stops, the crosshair texts, the compass and the
 * scale follow the camera.
 */
public final class MapCallbacks implements GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener {
    public final MapFragment mainFragment;
    public final GoogleMap map;

    public MapCallbacks(MapFragment mainFragmentRef, GoogleMap mapRef) {
        this.map = mapRef;
        this.mainFragment = mainFragmentRef;
    }

    /**
     * Same as the other constructor with the argument order swapped.
     */
    public MapCallbacks(GoogleMap mapRef, MapFragment mainFragmentRef) {
        this.map = mapRef;
        this.mainFragment = mainFragmentRef;
    }

    @Override
    public final void onCameraMove() {
        update();
        // An open line or area tool draws its dashed line on to the crosshair.
        PolylineDrawer.followCrosshair(this.map.getCameraPosition().target);
        PolygonDrawer.followCrosshair(this.map.getCameraPosition().target);
    }

    @Override
    public final void onCameraIdle() {
        update();
    }

    /**
     * The crosshair (camera target) in the primary and secondary coordinate formats, the distance
     * and bearing to it from the last known location, the compass turned to the camera bearing and
     * the scale for the zoom.
     */
    private void update() {
        if (this.mainFragment.getView() == null) {
            return;
        }
        CameraPosition position = this.map.getCameraPosition();
        LatLng target = position.target;
        app.bindings.FragmentMapBinding binding = this.mainFragment.getBinding();
        String primary = SettingsFragment.Companion.getPrefs() != null
                ? SettingsFragment.Companion.getPrefs().getString("coordinateFormat", "ddd") : "ddd";
        String secondary = SettingsFragment.Companion.getPrefs() != null
                ? SettingsFragment.Companion.getPrefs().getString("secondaryCoordinateFormat", "none") : "none";
        binding.tvMgrs.setText(AppUtils.formatLatLng(target, primary));
        if ("none".equals(secondary)) {
            binding.tvMgrs2.setVisibility(View.GONE);
        } else {
            binding.tvMgrs2.setVisibility(View.VISIBLE);
            binding.tvMgrs2.setText(AppUtils.formatLatLng(target, secondary));
        }
        Location location = MapFragment.Companion.getLastLocation();
        if (location != null) {
            LatLng from = new LatLng(location.getLatitude(), location.getLongitude());
            double distance = SphericalUtil.computeDistanceBetween(from, target);
            double heading = SphericalUtil.computeHeading(from, target);
            if (heading < 0) {
                heading += 360.0;
            }
            int compassUnit = SettingsFragment.Prefs.Companion.getCompassUnit();
            binding.tvDistance.setText(GeoTextUtils.formatLength(distance));
            binding.tvBearing.setText(String.format(Locale.US, "%.0f", heading * compassUnit / 360.0));
            binding.imgCompassArrow.setRotation((float) heading - position.bearing);
        }
        binding.imgCompassNeedle.setRotation(-position.bearing);
        binding.scaleView.update(position.zoom, target.latitude);
    }
}
