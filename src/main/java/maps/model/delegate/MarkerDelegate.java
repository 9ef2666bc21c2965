package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import wrapper.CameraUpdateHandle;
import wrapper.IFunctionCallback;

/**
 * Marker operations carried over a binder; the proxy below fixes which transaction code each
 * method uses.
 */
public interface MarkerDelegate extends IInterface {
    void destroy();

    CameraUpdateHandle getIcon();

    int getIndex();

    LatLng getPosition();

    String getSnippet();

    String getTitle();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    /**
     * Identity is decided by the remote side, not by comparing these proxy objects.
     */
    boolean isSameMarker(MarkerDelegate marker);

    void setAlpha(float alpha);

    void setAnchorV(float anchorV);

    /**
     * Uses a fixed anchor of 0.5, 1.0 rather than a caller value.
     */
    void setDefaultInfoAnchor();

    void setIcon(CameraUpdateHandle icon);

    void setInfoWindowAdapter(IFunctionCallback funcCallback);

    void setPosition(LatLng latlng);

    void setSnippet(String snippet);

    void setTitle(String title);

    void setVisible(boolean visible);

    void showInfoWindow();
}
