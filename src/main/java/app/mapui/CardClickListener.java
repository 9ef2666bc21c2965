package app.mapui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.a0_2;
import androidx.fragment.app.FragmentActivity;

import app.anim.DimenUtils;
import app.compass.ViewRotator;
import app.drawer.MarkerDrawer;
import app.drawer.MarkerIconLoader;
import app.map.model.MarkerData;

import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;
import com.drabelor.mgrsutmmappro.R;
import com.drabelor.mgrsutmmappro.custom_view.ZCardView;
import com.drabelor.mgrsutmmappro.service.ForegroundLocation;

import java.util.ArrayList;

/**
 * One click listener for three cards, chosen by classId: 0 compass toggle, 1 foreground location
 * service, any other value switches marker label mode.
 */
public final class CardClickListener implements View.OnClickListener {
    public final int $r8$classId;
    public final ZCardView card;
    public final MapFragment fragment;

    /**
     * classId picks the behaviour, as described on the class.
     */
    public CardClickListener(ZCardView zCardView, MapFragment mapFragment, int classId) {
        this.$r8$classId = classId;
        this.card = zCardView;
        this.fragment = mapFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                {
                    MapFragment fragment = this.fragment;
                    ZCardView card = this.card;
                    y6.a_2 map = MapFragment.map;
                    FragmentActivity activity = fragment.c0();
                    // Fine location is requested before acting on the toggle state, but the toggle
                    // still proceeds whether or not it is granted.
                    if (g1.a_2.a(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                        f1.a_2.c(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 321);
                    }
                    // State 0 attaches the compass to the rotator, state 1 moves the camera only
                    // once a location is known, state 2 detaches it.
                    int toggleState = card.getToggleState();
                    if (toggleState != 0) {
                        if (toggleState != 1) {
                            if (toggleState == 2) {
                                ViewRotator rotator = fragment.getViewRotator();
                                View compass = fragment.getBinding().compass;
                                // Clearing the running animation and snapping to the camera
                                // bearing leaves the compass aligned once it is no longer rotated.
                                compass.clearAnimation();
                                compass.setRotation(MapFragment.map.f().t);
                                rotator.views.remove(compass);
                                rotator.animatedViews.remove(compass);
                            }
                        } else if (MapFragment.lastLocation != null) {
                            fe.k_2.h0(17.0F, 0.0F, 2);
                        }
                    } else {
                        fragment.getViewRotator().addView(fragment.getBinding().compass);
                    }
                    return;
                }
            case 1:
                {
                    View cardView = this.card;
                    MapFragment fragment = this.fragment;
                    y6.a_2 map = MapFragment.map;
                    // A second click while the service runs stops it instead of starting another
                    // one.
                    if (ForegroundLocation.running) {
                        cardView.getContext().stopService(new Intent(cardView.getContext(), ForegroundLocation.class));
                    } else {
                        Context context = cardView.getContext();
                        if (g1.a_2.a(context, "android.permission.ACCESS_FINE_LOCATION") == 0) {
                            int sdkInt = Build.VERSION.SDK_INT;
                            // From API 33 notifications need a runtime permission; it is
                            // requested, but the service starts even if it is denied.
                            if (sdkInt >= 33) {
                                FragmentActivity activity = fragment.c0();
                                if (g1.a_2.a(activity, "android.permission.POST_NOTIFICATIONS") != 0) {
                                    f1.a_2.c(activity, new String[]{"android.permission.POST_NOTIFICATIONS"}, 987);
                                }
                            }
                            // From API 26 a background-started service must be started as a
                            // foreground service.
                            if (sdkInt >= 26) {
                                a0_2.m(cardView.getContext(), new Intent(cardView.getContext(), ForegroundLocation.class));
                            } else {
                                cardView.getContext().startService(new Intent(cardView.getContext(), ForegroundLocation.class));
                            }
                        } else {
                            // Without fine location the service is never started; the permission
                            // is requested instead and the user must click again.
                            FragmentActivity activity = fragment.c0();
                            if (g1.a_2.a(activity, "android.permission.ACCESS_FINE_LOCATION") != 0) {
                                f1.a_2.c(activity, new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 321);
                            }
                        }
                    }
                    return;
                }
            default:
                {
                    ZCardView card = this.card;
                    MapFragment fragment = this.fragment;
                    y6.a_2 map = MapFragment.map;
                    y6.a_2 googleMap = MapFragment.map;
                    f.p_2 projection = googleMap.g();
                    a7.a0_2 visibleRegion;
                    try {
                        visibleRegion = ((z6.d_2) projection.r).d1();
                    } catch (RemoteException e) {
                        throw new s2.c_2(e);
                    }
                    // Only markers inside the current visible bounds are restyled; markers off
                    // screen keep their previous look.
                    LatLngBounds latLngBounds = visibleRegion.u;
                    // Each click switches the visible markers between text labels and icons
                    if (card.clickCount % 2 == 1) {
                        String tag = App.tag;
                        pe.l_2 callBacks = App.Companion.getCallBacks();
                        String message = fragment.getString(R.string.marker_mode_info);
                        callBacks.m(message);
                        ArrayList markers = MarkerDrawer.markers;
                        // Filled with a unit value per marker; the list is never read afterwards.
                        ArrayList results = new ArrayList<>(ge.d_2.D1(markers));
                        for (a7.m_2 marker : (ArrayList<a7.m_2>) markers) {
                            if (latLngBounds.e(marker.a())) {
                                Context context = fragment.e0();
                                String title = marker.d();
                                // Markers without a title are skipped, since the text label would
                                // be empty.
                                if (title != null && title.length() != 0) {
                                    bb.b_2 iconGenerator = new bb.b_2(context);
                                    MarkerData markerData = DimenUtils.findMarkerData(marker);
                                    if (markerData != null) {
                                        // A marker with no MarkerData still gets a label, only
                                        // without its stored label style.
                                        iconGenerator.b(markerData.labelStyle);
                                    }
                                    TextView textView = iconGenerator.b;
                                    if (textView != null) {
                                        textView.setTextAppearance(context, R.style.iconGenText);
                                    }
                                    iconGenerator.c.setPadding(1, 0, 1, 0);
                                    try {
                                        // Sets the marker alpha to fully opaque before swapping in
                                        // the text icon.
                                        marker.a.f1(1.0F);
                                    } catch (RemoteException e) {
                                        throw new s2.c_2(e);
                                    }
                                    marker.f(fe.k_2.U(iconGenerator.a(marker.d())));
                                }
                            }
                            results.add(fe.l_2.a);
                        }
                    } else {
                        String tag = App.tag;
                        pe.l_2 callBacks = App.Companion.getCallBacks();
                        String message = fragment.getString(R.string.marker_mode_icon);
                        callBacks.m(message);
                        ArrayList markers = MarkerDrawer.markers;
                        ArrayList results = new ArrayList<>(ge.d_2.D1(markers));
                        for (a7.m_2 marker : (ArrayList<a7.m_2>) markers) {
                            if (latLngBounds.e(marker.a())) {
                                String title = marker.d();
                                if (title != null && title.length() != 0) {
                                    MarkerData markerData = DimenUtils.findMarkerData(marker);
                                    if (markerData != null) {
                                        // Icons load asynchronously; MarkerIconCallback applies
                                        // the result to this marker later.
                                        MarkerIconLoader.Companion.loadIcon(fragment.c0(), markerData, new MarkerIconCallback(marker));
                                    }
                                }
                            }
                            results.add(fe.l_2.a);
                        }
                    }
                    return;
                }
        }
    }

    /**
     * Always builds the compass-toggle listener, i.e. classId 0.
     */
    public CardClickListener(MapFragment mapFragment, ZCardView zCardView) {
        this.$r8$classId = 0;
        this.fragment = mapFragment;
        this.card = zCardView;
    }
}
