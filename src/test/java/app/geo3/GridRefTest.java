package app.geo3;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Expected values: OS and Irish grid references of known places, converted by PROJ
// (EPSG:27700 -> EPSG:4277, EPSG:29902 -> EPSG:4300), on the grids' own datums.
public class GridRefTest {
    @Test
    public void britishGridRefToLatLng() {
        // OS worked example in Norfolk, east of Greenwich
        GridLatLng norfolk = new OsGridRef("TG 51409 13177").toLatLng();
        // A tolerance of 1e-5° is about 1.1 m of latitude, close to the 1 m step of a ten-digit
        // grid reference.
        assertEquals(52.65756830, norfolk.latitude, 1e-5);
        assertEquals(1.71790806, norfolk.longitude, 1e-5);
        // Ben Nevis, west of Greenwich
        GridLatLng benNevis = new OsGridRef("NN 16667 71285").toLatLng();
        assertEquals(56.79705919, benNevis.latitude, 1e-5);
        assertEquals(-5.00245411, benNevis.longitude, 1e-5);
    }

    @Test
    public void irishGridRefToLatLng() {
        // Dublin city centre
        GridLatLng dublin = new IrishGridRef("O 15934 34504").toLatLng();
        // Same tolerance as for the British grid: about 1.1 m of latitude.
        assertEquals(53.34805232, dublin.latitude, 1e-5);
        assertEquals(-6.25889999, dublin.longitude, 1e-5);
    }
}
