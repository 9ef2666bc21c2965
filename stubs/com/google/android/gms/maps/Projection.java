// Stand-in for the Google Maps SDK (com.google.android.gms.maps): a Web-Mercator projection
// between the map's view pixels and LatLng, for the camera it was taken from (bearing and tilt
// are not applied).
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    /** Width in dp of the whole world at zoom 0. */
    static final double TILE_SIZE = 256;

    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final double worldSize;

    Projection(CameraPosition camera, int width, int height, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.worldSize = TILE_SIZE * density * Math.pow(2, camera.zoom);
    }

    public Point toScreenLocation(LatLng point) {
        double dx = (point.longitude - camera.target.longitude) / 360;
        dx -= Math.floor(dx + 0.5);
        double dy = mercatorY(point.latitude) - mercatorY(camera.target.latitude);
        return new Point((int) Math.round(width / 2.0 + dx * worldSize),
                (int) Math.round(height / 2.0 + dy * worldSize));
    }

    public LatLng fromScreenLocation(Point point) {
        double longitude = camera.target.longitude + (point.x - width / 2.0) / worldSize * 360;
        return new LatLng(latitude(mercatorY(camera.target.latitude) + (point.y - height / 2.0) / worldSize), longitude);
    }

    public VisibleRegion getVisibleRegion() {
        double lngSpan = Math.min(360.0 * width / worldSize, 359.999999);
        double west = camera.target.longitude - lngSpan / 2;
        double centerY = mercatorY(camera.target.latitude);
        double halfHeight = height / 2.0 / worldSize;
        LatLng southwest = new LatLng(latitude(centerY + halfHeight), west);
        LatLng northeast = new LatLng(latitude(centerY - halfHeight), west + lngSpan);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Web-Mercator y of a latitude, 0 at the north edge of the world and 1 at the south. */
    static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    /** The latitude of a Web-Mercator y. */
    static double latitude(double mercatorY) {
        return Math.toDegrees(2 * Math.atan(Math.exp((0.5 - mercatorY) * 2 * Math.PI)) - Math.PI / 2);
    }
}
