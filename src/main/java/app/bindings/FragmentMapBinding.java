/*
 * Abstract data-binding base for the map screen, holding final references to its map wrapper,
 * control buttons, compass and crosshair images, coordinate and measurement text views, scale bar
 * and the included edit panel. A subclass finds the views under the root and passes them to the
 * constructor in parameter order, which it must match position by position. The constructor only
 * stores them and hands the root to ViewDataBinding.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.github.pengrad.mapscaleview.MapScaleView;
import com.drabelor.mgrsutmmappro.custom_view.ZCardView;
import com.drabelor.mgrsutmmappro.custom_view.custom_info_window.MapWrapperLayout;

public abstract class FragmentMapBinding extends ViewDataBinding {
  /**
   * Assigned 0 once in the static initializer and not changed afterwards.
   */
  public static final int DEFAULT_VALUE;

  public final ImageButton btnCircle;

  public final ZCardView btnCompass;

  public final ZCardView btnElevation;

  public final ImageButton btnExport;

  public final ImageButton btnMarker;

  public final ZCardView btnMarkerMode;

  public final ZCardView btnMyLocation;

  public final ImageButton btnNavList;

  public final ImageButton btnNavMaps;

  public final ImageButton btnOptions;

  public final ImageButton btnPolygon;

  public final ImageButton btnPolyline;

  public final ZCardView btnSearch;

  public final ZCardView btnTrackRecorder;

  public final ZCardView btnZoomIn;

  public final ZCardView btnZoomOut;

  public final ImageView imgCompass;

  public final ImageView imgCompassArrow;

  public final ImageView imgCompassNeedle;

  public final ImageView imgCrosshair;

  public final ImageView imgNesw;

  /**
   * A nested binding for the included edit panel rather than a view; the subclass builds it from
   * the include's root view, and it is null when that include was not found.
   */
  public final IncEditBinding incEdit;

  public final LinearLayout rootLinear;

  public final MapWrapperLayout mapWrapperLayout;

  /**
   * Typed only as View, so callers get no widget-specific methods from it without a cast.
   */
  public final View popUpAnchor;

  public final RelativeLayout rlCrosshair;

  public final MapScaleView scaleView;

  public final TextView tvBearing;

  public final TextView tvDistance;

  public final TextView tvMapLisance;

  public final TextView tvMeasure;

  public final TextView tvMgrs;

  public final TextView tvMgrs2;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * Parameters are positional and many share a type (sixteen buttons split between ImageButton and
   * ZCardView, five ImageViews, six TextViews), so a swapped argument still compiles yet binds the
   * wrong view to a field.
   */
  public FragmentMapBinding(Object _bindingComponent, View _root,
      ImageButton btnCircle, ZCardView btnCompass, ZCardView btnElevation, ImageButton btnExport,
      ImageButton btnMarker, ZCardView btnMarkerMode, ZCardView btnMyLocation,
      ImageButton btnNavList, ImageButton btnNavMaps, ImageButton btnOptions,
      ImageButton btnPolygon, ImageButton btnPolyline, ZCardView btnSearch,
      ZCardView btnTrackRecorder, ZCardView btnZoomIn, ZCardView btnZoomOut, ImageView imgCompass,
      ImageView imgCompassArrow, ImageView imgCompassNeedle, ImageView imgCrosshair,
      ImageView imgNesw, IncEditBinding incEdit, LinearLayout rootLinear,
      MapWrapperLayout mapWrapperLayout, View popUpAnchor, RelativeLayout rlCrosshair,
      MapScaleView scaleView, TextView tvBearing, TextView tvDistance, TextView tvMapLisance,
      TextView tvMeasure, TextView tvMgrs, TextView tvMgrs2) {
    // The third argument is the count of observable local fields; with 0, no field change on this
    // binding triggers a rebind.
    super(_bindingComponent, _root, 0);
    this.btnCircle = btnCircle;
    this.btnCompass = btnCompass;
    this.btnElevation = btnElevation;
    this.btnExport = btnExport;
    this.btnMarker = btnMarker;
    this.btnMarkerMode = btnMarkerMode;
    this.btnMyLocation = btnMyLocation;
    this.btnNavList = btnNavList;
    this.btnNavMaps = btnNavMaps;
    this.btnOptions = btnOptions;
    this.btnPolygon = btnPolygon;
    this.btnPolyline = btnPolyline;
    this.btnSearch = btnSearch;
    this.btnTrackRecorder = btnTrackRecorder;
    this.btnZoomIn = btnZoomIn;
    this.btnZoomOut = btnZoomOut;
    this.imgCompass = imgCompass;
    this.imgCompassArrow = imgCompassArrow;
    this.imgCompassNeedle = imgCompassNeedle;
    this.imgCrosshair = imgCrosshair;
    this.imgNesw = imgNesw;
    this.incEdit = incEdit;
    this.rootLinear = rootLinear;
    this.mapWrapperLayout = mapWrapperLayout;
    this.popUpAnchor = popUpAnchor;
    this.rlCrosshair = rlCrosshair;
    this.scaleView = scaleView;
    this.tvBearing = tvBearing;
    this.tvDistance = tvDistance;
    this.tvMapLisance = tvMapLisance;
    this.tvMeasure = tvMeasure;
    this.tvMgrs = tvMgrs;
    this.tvMgrs2 = tvMgrs2;
  }
}
