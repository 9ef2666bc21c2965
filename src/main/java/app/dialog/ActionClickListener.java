package app.dialog;

import android.content.SharedPreferences;
import android.text.Editable;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;
import com.google.maps.android.SphericalUtil;

import java.util.ArrayList;
import java.util.List;

import app.database.LayerRegistry;
import app.filelist.MapLayersFragment;
import app.filelist.MapViewHolder;
import app.geo.MapBoundsTask;
import app.geo2.CoordinateConverter;
import app.geo3.IrishGridRef;
import app.geo3.GridLatLng;
import app.geo3.OsGridRef;
import app.geo4.GeoFormat;
import app.itemlist.CircleRowHolder;
import app.itemlist.LayerListBindActionsCoroutineKt;
import app.itemlist.LayerRowHolder;
import app.itemlist.ListFabClickCoroutineKt;
import app.itemlist.ListFragment;
import app.map.model.CircleData;
import app.map.model.MapLayer;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;
import app.mapui.MapFragment;
import app.settings.SettingsFragment;
import geo.LatLngUtils;
import geo.utm.UtmConverter;
import geodesy.BestFit;
import geodesy.Coordinate;
import geodesy.CoordinateKind;
import geodesy.CoordinateTransformer;
import geodesy.Datum;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

/**
 * One click listener class serving many screens; kind chooses the branch and fixes the runtime
 * types that target and argument must have, so a wrong pairing fails with a ClassCastException.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ActionClickListener(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				BaseDialog dialog1 = (BaseDialog) this.target;
				NeedsConfirmDialog.ConfirmListener confirmListener = (NeedsConfirmDialog.ConfirmListener) this.argument;
				Intrinsics.checkNotNullParameter(dialog1, "$this_apply");
				Intrinsics.checkNotNullParameter(confirmListener, "$listener");
				// The confirmation flag is saved before the listener runs, so the dialog is not
				// shown again on the next start; if prefs is still null nothing is saved and the
				// dialog comes back.
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putBoolean = edit.putBoolean("isneedconfirmed", true);
						if (putBoolean != null) {
							putBoolean.apply();
							Unit unit = Unit.INSTANCE;
						}
					}
				}
				// Dismiss before notifying, so the listener can open new UI without the dialog on
				// top.
				dialog1.dismiss();
				confirmListener.onConfirmed();
				return;
			}
			case 1: {
				SearchDialogFragment host = (SearchDialogFragment) this.target;
				List<String> entriValues = (List<String>) this.argument;
				Intrinsics.checkNotNullParameter(host, "this$0");
				Intrinsics.checkNotNullParameter(entriValues, "$entriValues");
				// The spinner position indexes entriValues, so that list must stay in the same
				// order as the spinner's items or the wrong parser is chosen.
				String q = StringsKt.trim((CharSequence) String.valueOf(host.getBinding().etFirst.getText())).toString();
				LatLng latLng = null;
				String str = entriValues.get(host.getBinding().spinnerType.getSelectedItemPosition());
				Intrinsics.checkNotNullExpressionValue(str, "entriValues[binding.spnr1.selectedItemPosition]");
				String str2 = str;
				Intrinsics.checkNotNullParameter(q, "coordText");
				try {
					// Switching on hashCode and then calling equals dispatches on the format key;
					// a key with no matching case leaves latLng null and leads to the format error
					// toast.
					switch (str2.hashCode()) {
						case 96307193:
							if (str2.equals("ed503")) {
								latLng = CoordinateConverter.parseTm(q);
							}
							break;
						case 99300:
							if (str2.equals("ddd")) {
								try {
									// Expects "lat lon" separated by a single space; an extra
									// space yields an empty part and the parse fails into the
									// catch.
									String[] parts = q.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegrees(parts[0]), CoordinateConverter.parseDegrees(parts[1]));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							break;
						case 99588:
							if (str2.equals("dmm")) {
								try {
									String[] parts = q.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegreesMinutes(parts[0]), CoordinateConverter.parseDegreesMinutes(parts[1]));
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
							break;
						case 99594:
							if (str2.equals("dms")) {
								try {
									String[] parts = q.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegreesMinutesSeconds(parts[0]), CoordinateConverter.parseDegreesMinutesSeconds(parts[1]));
								} catch (Exception e3) {
									e3.printStackTrace();
								}
							}
							break;
						case 3349851:
							if (str2.equals("mgrs")) {
								try {
									String[] parts = q.split(" ");
									// The trimmed copy sb is never used; the untrimmed q goes to
									// the converter.
									StringBuilder sb = new StringBuilder(q);
									if (parts.length == 4) {
										sb.replace(2, 2, "");
									}
									latLng = CoordinateConverter.parseMgrs(q);
								} catch (Exception e4) {
									e4.printStackTrace();
								}
							}
							break;
						case 3530454:
							if (str2.equals("sk42")) {
								try {
									String[] parts = q.split(" ");
									// Parts are read as index 2 for the first value and index 0
									// for the second, so the input needs at least three
									// space-separated tokens.
									latLng = pulkovo42ToLatLng(new Coordinate(Double.parseDouble(parts[2]), Double.parseDouble(parts[0])));
								} catch (Exception e5) {
									e5.printStackTrace();
								}
							}
							break;
						case 96307196:
							if (str2.equals("ed506")) {
								latLng = CoordinateConverter.parseUtm(q);
							}
							break;
						case 100538228:
							if (str2.equals("itrf3")) {
								latLng = CoordinateConverter.parseItrfTm(q);
							}
							break;
						case 100538231:
							if (str2.equals("itrf6")) {
								latLng = CoordinateConverter.parseItrfUtm(q);
							}
							break;
						case 116142:
							if (str2.equals("utm")) {
								latLng = new UtmConverter().utmToLatLon(q);
							}
							break;
						case 104212:
							if (str2.equals("igr")) {
								try {
									GridLatLng point = new IrishGridRef(q).toLatLng();
									latLng = new LatLng(point.latitude, point.longitude);
								} catch (Exception e6) {
									e6.printStackTrace();
								}
							}
							break;
						case 97691:
							if (str2.equals("bng")) {
								// Unlike the igr branch, parse errors here are caught only by the
								// outer catch; the result is the same, a null latLng.
								GridLatLng point = new OsGridRef(q).toLatLng();
								latLng = new LatLng(point.latitude, point.longitude);
							}
							break;
						case -79151137:
							if (str2.equals("geohash")) {
								latLng = GeoFormat.decodeGeohash(q);
							}
							break;
						default:
							break;
					}
				} catch (Exception ignored) {
				}
				// Any parse failure, whether an exception or an unknown key, ends here with one
				// generic toast.
				if (latLng == null) {
					String str3 = App.Companion.getCountryCode();
					App.Companion.getToast().invoke("Format Error !");
				} else {
					host.closePanel();
					GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap);
					float zoom = googleMap.getCameraPosition().zoom;
					GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap2);
					float bearing = googleMap2.getCameraPosition().bearing;
					GoogleMap googleMap3 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap3);
					// Keeps the current zoom and bearing and resets tilt to 0, so only the map
					// centre moves.
					googleMap3.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0.0f, bearing)));
				}
				return;
			}
			case 2: {
				CircleData model2 = (CircleData) this.target;
				CircleRowHolder holder = (CircleRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(model2, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				// The bounds run from the centre out by radius times sqrt(2) towards 45 and 225
				// degrees; those are the corners of the square around the circle. For example,
				// radius 100 puts each corner about 141.4 away.
				builder.include(SphericalUtil.computeOffset((LatLng) LatLngUtils.decodePolyline(model2.position).get(0), model2.radius * ((float) Math.sqrt(2.0f)), 45.0d));
				builder.include(SphericalUtil.computeOffset((LatLng) LatLngUtils.decodePolyline(model2.position).get(0), model2.radius * ((float) Math.sqrt(2.0f)), 225.0d));
				LatLngBounds bounds = builder.build();
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				if (googleMap != null) {
					float bearing = googleMap.getCameraPosition().bearing;
					GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
					Intrinsics.checkNotNull(googleMap2);
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
					// MapBoundsTask gets the bearing from before the animation so it can apply it
					// when the animation ends.
					MapBoundsTask boundsTask = new MapBoundsTask(bounds, bearing);
					// animates to the bounds over 500 ms
					googleMap2.animateCamera(cameraUpdate, 500, boundsTask);
				}
				// If googleMap is null the camera does not move, but the list fragment is still
				// closed.
				holder.fragment.dismiss();
				return;
			}
			case 3: {
				String model3 = (String) this.target;
				LayerRowHolder holder = (LayerRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(model3, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				// The layer name is trimmed before it is stored as currentLayer.
				String obj = StringsKt.trim((CharSequence) model3).toString();
				Intrinsics.checkNotNullParameter(obj, "s");
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putString = edit.putString("currentLayer", obj);
						if (putString != null) {
							putString.apply();
							Unit unit = Unit.INSTANCE;
						}
					}
				}
				holder.fragment.showLayers(LayerRegistry.Companion.getLayerNames());
				BuildersKt.launch(holder.fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LayerListBindActionsCoroutineKt.layerListBindActionsCoroutine(holder, continuation));
				return;
			}
			case 4: {
				BaseDialog dialog2 = (BaseDialog) this.target;
				ListFragment listFragment = (ListFragment) this.argument;
				Intrinsics.checkNotNullParameter(dialog2, "$this_apply");
				Intrinsics.checkNotNullParameter(listFragment, "this$0");
				String obj2 = StringsKt.trim((CharSequence) String.valueOf(dialog2.input.getText())).toString();
				// Blank input does nothing and the dialog stays open.
				if (!StringsKt.isBlank(obj2)) {
					BuildersKt.launch(listFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ListFabClickCoroutineKt.listFabClickCoroutine(obj2, listFragment, dialog2, continuation));
				}
				return;
			}
			case 5: {
				MarkerData model4 = (MarkerData) this.target;
				CircleRowHolder holder = (CircleRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(model4, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				LatLng position = model4.getLatLng();
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				Intrinsics.checkNotNull(googleMap);
				float zoom = googleMap.getCameraPosition().zoom;
				GoogleMap googleMap2 = MapFragment.Companion.getGoogleMap();
				Intrinsics.checkNotNull(googleMap2);
				float bearing = googleMap2.getCameraPosition().bearing;
				GoogleMap googleMap3 = MapFragment.Companion.getGoogleMap();
				Intrinsics.checkNotNull(googleMap3);
				googleMap3.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, zoom, 0.0f, bearing)));
				holder.fragment.dismiss();
				return;
			}
			case 6: {
				PolygonData model5 = (PolygonData) this.target;
				CircleRowHolder holder = (CircleRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(model5, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				zoomToPoints(LatLngUtils.decodePolyline(model5.points));
				holder.fragment.dismiss();
				return;
			}
			case 7: {
				PolylineData model6 = (PolylineData) this.target;
				CircleRowHolder holder = (CircleRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(model6, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				zoomToPoints(LatLngUtils.decodePolyline(model6.points));
				holder.fragment.dismiss();
				return;
			}
			case 8: {
				MapLayer model7 = (MapLayer) this.target;
				MapViewHolder holder = (MapViewHolder) this.argument;
				Intrinsics.checkNotNullParameter(model7, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				int i = model7.id;
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						// The layer id is stored as the map type; the change takes effect wherever
						// maptype is next read.
						SharedPreferences.Editor putInt = edit.putInt("maptype", i);
						if (putInt != null) {
							putInt.apply();
						}
					}
				}
				holder.fragment.dismiss();
				return;
			}
			default: {
				BaseDialog dialog3 = (BaseDialog) this.target;
				MapLayersFragment fragment = (MapLayersFragment) this.argument;
				Intrinsics.checkNotNullParameter(dialog3, "$this_apply");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				Editable text = dialog3.input.getText();
				// Both fields must be non-blank; otherwise the dialog stays open and nothing is
				// saved.
				if (text != null && !StringsKt.isBlank(text)) {
					Editable text2 = dialog3.extraInput.getText();
					if (!(text2 == null || StringsKt.isBlank(text2))) {
						SharedPreferences sharedPreferences2 = SettingsFragment.Companion.getPrefs();
						ArrayList<String> tileUrls = SettingsFragment.Prefs.Companion.getTileUrls();
						// Stored as "url::name"; every "$" is removed from the URL, which keeps
						// the entry format unambiguous.
						tileUrls.add(StringsKt.trim((CharSequence) String.valueOf(dialog3.extraInput.getText())).toString().replace("$", "") + "::" + StringsKt.trim((CharSequence) String.valueOf(dialog3.input.getText())).toString());
						SettingsFragment.Prefs.Companion.setTileUrls(tileUrls);
						fragment.setupTileList();
						dialog3.dismiss();
					}
				}
				return;
			}
		}
    }

    /** Pulkovo 1942 projected (x, y) to WGS84: the inverse of GeoFormat.toPulkovo42String. */
    private static LatLng pulkovo42ToLatLng(Coordinate source) {
        Coordinate target = new Coordinate();
        new CoordinateTransformer(Datum.DATUM_PULKOVO42, CoordinateKind.PROJECTED, Datum.DATUM_WGS84, CoordinateKind.GEODETIC, new BestFit()).transform(source, target);
        return new LatLng(target.x, target.y);
    }

    /** Moves the camera to show every point of a polygon or polyline. */
    private static void zoomToPoints(List<LatLng> points) {
        GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
        if (googleMap == null || points.isEmpty()) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (LatLng point : points) {
            builder.include(point);
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
    }
}
