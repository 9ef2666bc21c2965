package com.google.android.gms.maps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.Polyline;
import com.google.maps.android.data.kml.KmlLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

/** What the map screen's jobs rest on: the map handed over by its fragment, KML shown on it, camera limits. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MapStandInTest {
    private static final String KML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>"
            + "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document>"
            + "<Placemark><name>Well</name><Point><coordinates>13.4,52.5,0</coordinates></Point></Placemark>"
            + "<Placemark><name>Road</name><LineString><coordinates>13.4,52.5 13.5,52.6</coordinates></LineString></Placemark>"
            + "<Placemark><name>Field</name><Polygon><outerBoundaryIs><LinearRing><coordinates>"
            + "13.4,52.5 13.5,52.5 13.5,52.6 13.4,52.5</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>"
            + "</Document></kml>";

    private GoogleMap readyMap(FragmentActivity activity) {
        SupportMapFragment fragment = new SupportMapFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        GoogleMap[] ready = new GoogleMap[1];
        fragment.getMapAsync(map -> ready[0] = map);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("getMapAsync hands the map over", ready[0]);
        return ready[0];
    }

    @Test
    public void kmlLayerDrawsItsPlacemarksOnTheMapAndTakesThemOff() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleMap map = readyMap(activity);

        KmlLayer layer = new KmlLayer(map, new ByteArrayInputStream(KML.getBytes(StandardCharsets.UTF_8)), activity);
        layer.addLayerToMap();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, map.shapes.size());
        Marker well = (Marker) map.shapes.stream().filter(s -> s instanceof Marker).findFirst().get();
        assertEquals(new LatLng(52.5, 13.4), well.getPosition());
        assertEquals("Well", well.getTitle());
        Polyline road = (Polyline) map.shapes.stream().filter(s -> s instanceof Polyline).findFirst().get();
        assertEquals(2, road.getPoints().size());
        assertTrue(map.shapes.stream().anyMatch(s -> s instanceof Polygon));

        layer.removeLayerFromMap();
        assertEquals(0, map.shapes.size());
    }

    @Test
    public void cameraKeepsZoomWithinTwoToTwentyOneAndFitsBounds() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GoogleMap map = readyMap(activity);
        int[] idle = new int[1];
        map.setOnCameraIdleListener(() -> idle[0]++);

        map.moveCamera(CameraUpdateFactory.zoomTo(25f));
        assertEquals(21f, map.getCameraPosition().zoom, 0f);
        map.moveCamera(CameraUpdateFactory.zoomTo(0f));
        assertEquals(2f, map.getCameraPosition().zoom, 0f);

        LatLngBounds bounds = new LatLngBounds(new LatLng(52.4, 13.3), new LatLng(52.6, 13.6));
        boolean[] finished = new boolean[1];
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100), 500, new GoogleMap.CancelableCallback() {
            @Override
            public void onFinish() {
                finished[0] = true;
            }

            @Override
            public void onCancel() {
            }
        });
        assertTrue(finished[0]);
        assertEquals(3, idle[0]);
        LatLngBounds visible = map.getProjection().getVisibleRegion().latLngBounds;
        assertTrue(visible.contains(bounds.southwest) && visible.contains(bounds.northeast));
        assertTrue("zoomed in as far as the bounds allow", map.getCameraPosition().zoom > 9f);
    }
}
