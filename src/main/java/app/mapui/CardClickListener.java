/*
 * Handles clicks on the map screen's toggle cards, with one branch for each classId. The compass
 * branch acts on the card's toggle state: it attaches the compass image to the fragment's
 * ViewRotator, calls animateToLocation when a last location is known, or detaches the image at the
 * map bearing. The service branch stops ForegroundLocation, or starts it once fine location is
 * granted, asking for permissions along the way. The marker branch redraws the markers in view
 * either as text labels or as loaded icons. Parts of the compass and marker branches call
 * getGoogleMap() without a null check, so the map must be ready before those cards are clicked.
 */
package app.mapui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.geo.AppUtils;
import app.geo.DimenUtils;
import app.compass.ViewRotator;
import app.drawer.MarkerDrawer;
import app.drawer.MarkerIconLoader;
import app.map.model.MarkerData;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.VisibleRegion;
import com.google.maps.android.ui.IconGenerator;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;
import com.drabelor.mgrsutmmappro.custom_view.ZCardView;
import com.drabelor.mgrsutmmappro.service.ForegroundLocation;

public final class CardClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is compass and location, 1 is the ForegroundLocation
     * service, and any other value is the marker display mode.
     */
    public final int classId;
    public final ZCardView card;
    public final MapFragment fragment;

    public CardClickListener(ZCardView zCardView, MapFragment mapFragment, int classId) {
        this.classId = classId;
        this.card = zCardView;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                {
                    MapFragment fragment = this.fragment;
                    ZCardView card = this.card;
                    FragmentActivity activity = fragment.requireActivity();
                    // The permission request does not stop the click: the toggle actions below run
                    // whether or not fine location is granted, and 321 is only the request code
                    // handed back with the result.
                    if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 321);
                    }
                    // Any state other than 0, 1 or 2 fails every test and does nothing.
                    int toggleState = card.getToggleState();
                    if (toggleState != 0) {
                        if (toggleState != 1) {
                            if (toggleState == 2) {
                                ViewRotator rotator = fragment.getViewRotator();
                                View compass = fragment.getBinding().imgCompass;
                                compass.clearAnimation();
                                // Clearing the animation and setting the rotation to the map's
                                // current bearing leaves the image at the map bearing, not at an
                                // in-between animation angle, once it is taken off both of the
                                // rotator's lists.
                                compass.setRotation(MapFragment.Companion.getGoogleMap().getCameraPosition().bearing);
                                rotator.views.remove(compass);
                                rotator.animatedViews.remove(compass);
                            }
                        } else if (MapFragment.Companion.getLastLocation() != null) {
                            // With no known last location this state does nothing.
                            AppUtils.animateToLocation(17.0F);
                        }
                    } else {
                        fragment.getViewRotator().addView(fragment.getBinding().imgCompass);
                    }
                    return;
                }
            case 1:
                {
                    View cardView = this.card;
                    MapFragment fragment = this.fragment;
                    // The service's static running flag, not the card's toggle state, decides
                    // whether this click stops or starts it.
                    if (ForegroundLocation.running) {
                        cardView.getContext().stopService(new Intent(cardView.getContext(), ForegroundLocation.class));
                    } else {
                        Context context = cardView.getContext();
                        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // On API 33 and up the notification permission is requested but not
                            // awaited: the service starts on this same click whatever the answer,
                            // and 987 is only the request code.
                            if (sdkInt >= 33) {
                                FragmentActivity activity = fragment.requireActivity();
                                if (ContextCompat.checkSelfPermission(activity, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED) {
                                    ActivityCompat.requestPermissions(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 987);
                                }
                            }
                            // From API 26 the service has to be started with
                            // startForegroundService, which obliges it to call startForeground
                            // soon after; older versions use a plain startService.
                            if (sdkInt >= 26) {
                                ContextCompat.startForegroundService(cardView.getContext(), new Intent(cardView.getContext(), ForegroundLocation.class));
                            } else {
                                cardView.getContext().startService(new Intent(cardView.getContext(), ForegroundLocation.class));
                            }
                        } else {
                            // Without fine location the service is never started; the permission
                            // is requested instead and the user must click again, so the card
                            // goes back to its idle state.
                            this.card.setToggled(0);
                            FragmentActivity activity = fragment.requireActivity();
                            if (ContextCompat.checkSelfPermission(activity, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 321);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ZCardView card = this.card;
                    MapFragment fragment = this.fragment;
                    // Only markers inside the bounds visible at click time are changed; markers
                    // off screen keep whichever look they had.
                    GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
                    VisibleRegion visibleRegion = googleMap.getProjection().getVisibleRegion();
                    LatLngBounds latLngBounds = visibleRegion.latLngBounds;
                    // Each click switches the visible markers between text labels and icons
                    if (card.toggleCount % 2 == 1) {
                        String message = fragment.getString(R.string.marker_mode_info);
                        App.Companion.getToast().invoke(message);
                        for (Marker marker : MarkerDrawer.markers) {
                            if (latLngBounds.contains(marker.getPosition())) {
                                Context context = fragment.requireContext();
                                String title = marker.getTitle();
                                // Markers with a null or empty title are skipped in both modes,
                                // since the label text is the title.
                                if (title != null && title.length() != 0) {
                                    // A new IconGenerator is made for each marker; when no
                                    // MarkerData is found it keeps the generator's default colour.
                                    IconGenerator iconGenerator = new IconGenerator(context);
                                    MarkerData markerData = DimenUtils.findMarkerData(marker);
                                    if (markerData != null) {
                                        iconGenerator.setColor(markerData.color);
                                    }
                                    iconGenerator.setTextAppearance(context, R.style.iconGenText);
                                    iconGenerator.setContentPadding(1, 0, 1, 0);
                                    // Alpha is forced to 1 so the label shows fully opaque,
                                    // whatever alpha the marker had before.
                                    marker.setAlpha(1.0F);
                                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(marker.getTitle())));
                                }
                            }
                        }
                    } else {
                        String message = fragment.getString(R.string.marker_mode_icon);
                        App.Companion.getToast().invoke(message);
                        for (Marker marker : MarkerDrawer.markers) {
                            if (latLngBounds.contains(marker.getPosition())) {
                                String title = marker.getTitle();
                                if (title != null && title.length() != 0) {
                                    MarkerData markerData = DimenUtils.findMarkerData(marker);
                                    if (markerData != null) {
                                        // The icon reaches the marker through a MarkerIconCallback
                                        // bound to it rather than being returned here; a marker
                                        // with no MarkerData keeps its current look.
                                        MarkerIconLoader.Companion.loadIcon(fragment.requireActivity(), markerData, new MarkerIconCallback(marker));
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
        }
    }

    /**
     * A shorter constructor that always selects the classId 0 branch.
     */
    public CardClickListener(MapFragment mapFragment, ZCardView zCardView) {
        this.classId = 0;
        this.fragment = mapFragment;
        this.card = zCardView;
    }
}
