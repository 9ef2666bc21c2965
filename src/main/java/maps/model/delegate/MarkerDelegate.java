/*
 * Declares the binder interface for one map marker. It covers position, title, snippet, icon,
 * alpha, anchor settings and visibility. It also covers showing, hiding and adapting the info
 * window, index lookup, comparison and destruction.
 */
package maps.model.delegate;

import android.os.IInterface;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface MarkerDelegate extends IInterface {
    void destroy();

    IObjectWrapper getIcon();

    int getIndex();

    LatLng getPosition();

    String getSnippet();

    String getTitle();

    void hideInfoWindow();

    boolean isInfoWindowShown();

    boolean isSameMarker(MarkerDelegate marker);

    void setAlpha(float alpha);

    void setAnchorV(float anchorV);

    void setDefaultInfoAnchor();

    void setIcon(IObjectWrapper icon);

    /**
     * The info window adapter is passed as a wrapped callback object.
     */
    void setInfoWindowAdapter(IObjectWrapper funcCallback);

    void setPosition(LatLng latlng);

    void setSnippet(String snippet);

    void setTitle(String title);

    void setVisible(boolean visible);

    void showInfoWindow();
}
