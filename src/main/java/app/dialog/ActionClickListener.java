/*
 * Dispatches a click to one of several actions chosen by kind, with target and argument holding
 * that action's two inputs. The branches accept the first-use notice, parse a typed coordinate and
 * centre the map on it, zoom to a listed circle, marker, polygon or polyline, switch or add a
 * layer, store a base map type, or save a custom tile URL. Map branches read the shared GoogleMap
 * from MapFragment.Companion, and preference branches read SettingsFragment.Companion. The circle,
 * marker, polygon, polyline and map-type branches finish by dismissing the holder's fragment.
 */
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
import app.itemlist.ItemRowHolder;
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
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 to 8 have their own cases, and any other value takes the
     * default tile-URL branch.
     */
    public final int kind;
    /**
     * Each branch casts target and argument to the types it expects, so a listener built with a
     * kind and objects that don't match fails with ClassCastException on click.
     */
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
				BaseDialog dialog = (BaseDialog) this.target;
				NeedsConfirmDialog.ConfirmListener confirmListener = (NeedsConfirmDialog.ConfirmListener) this.argument;
				// These checks throw if a captured value is null, before any preference or dialog
				// state changes.
				Intrinsics.checkNotNullParameter(dialog, "$this_apply");
				Intrinsics.checkNotNullParameter(confirmListener, "$listener");
				// The flag is written before the listener runs, so the next NeedsConfirmDialog
				// skips the dialog. If prefs are null, the write is skipped, but the dialog still
				// closes and the listener still fires.
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putBoolean = edit.putBoolean("isneedconfirmed", true);
						if (putBoolean != null) {
							putBoolean.apply();
						}
					}
				}
				dialog.dismiss();
				confirmListener.onConfirmed();
				return;
			}
			case 1: {
				SearchDialogFragment host = (SearchDialogFragment) this.target;
				List<String> entryValues = (List<String>) this.argument;
				Intrinsics.checkNotNullParameter(host, "this$0");
				Intrinsics.checkNotNullParameter(entryValues, "$entriValues");
				// The spinner position indexes entryValues, so that list must stay in the same
				// order as the spinner's items or the wrong parser is chosen.
				String coordText = StringsKt.trim((CharSequence) String.valueOf(host.getBinding().etFirst.getText())).toString();
				LatLng latLng = null;
				String formatKey = entryValues.get(host.getBinding().spinnerType.getSelectedItemPosition());
				Intrinsics.checkNotNullExpressionValue(formatKey, "entriValues[binding.spnr1.selectedItemPosition]");
				Intrinsics.checkNotNullParameter(coordText, "coordText");
				// Parsers without their own try (ed503, ed506, itrf3, itrf6, utm, bng, geohash)
				// throw out to the empty catch below, which leaves latLng null.
				try {
					// The key is matched by its hash and then confirmed by equals. An unknown key,
					// or a hash match that fails equals, leaves latLng null and leads to the
					// format error.
					switch (formatKey.hashCode()) {
						case 96307193:
							if (formatKey.equals("ed503")) {
								latLng = CoordinateConverter.parseTm(coordText);
							}
							break;
						case 99300:
							if (formatKey.equals("ddd")) {
								try {
									// Latitude comes first and longitude second, split on single
									// spaces: "48.85 2.35" gives (48.85, 2.35). A single token
									// makes parts[1] throw, which the catch turns into a null
									// result.
									String[] parts = coordText.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegrees(parts[0]), CoordinateConverter.parseDegrees(parts[1]));
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
							break;
						case 99588:
							if (formatKey.equals("dmm")) {
								try {
									String[] parts = coordText.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegreesMinutes(parts[0]), CoordinateConverter.parseDegreesMinutes(parts[1]));
								} catch (Exception e2) {
									e2.printStackTrace();
								}
							}
							break;
						case 99594:
							if (formatKey.equals("dms")) {
								try {
									String[] parts = coordText.trim().split(" ");
									latLng = new LatLng(CoordinateConverter.parseDegreesMinutesSeconds(parts[0]), CoordinateConverter.parseDegreesMinutesSeconds(parts[1]));
								} catch (Exception e3) {
									e3.printStackTrace();
								}
							}
							break;
						case 3349851:
							if (formatKey.equals("mgrs")) {
								try {
									String[] parts = coordText.split(" ");
									// The trimmed copy sb is never used; the untrimmed coordText goes to
									// the converter.
									StringBuilder sb = new StringBuilder(coordText);
									if (parts.length == 4) {
										sb.replace(2, 2, "");
									}
									latLng = CoordinateConverter.parseMgrs(coordText);
								} catch (Exception e4) {
									e4.printStackTrace();
								}
							}
							break;
						case 3530454:
							if (formatKey.equals("sk42")) {
								try {
									// Only the first and third space-separated tokens are read:
									// the third becomes the Coordinate's first argument and the
									// first becomes its second. Fewer than three tokens throws and
									// is caught.
									String[] parts = coordText.split(" ");
									latLng = pulkovo42ToLatLng(new Coordinate(Double.parseDouble(parts[2]), Double.parseDouble(parts[0])));
								} catch (Exception e5) {
									e5.printStackTrace();
								}
							}
							break;
						case 96307196:
							if (formatKey.equals("ed506")) {
								latLng = CoordinateConverter.parseUtm(coordText);
							}
							break;
						case 100538228:
							if (formatKey.equals("itrf3")) {
								latLng = CoordinateConverter.parseItrfTm(coordText);
							}
							break;
						case 100538231:
							if (formatKey.equals("itrf6")) {
								latLng = CoordinateConverter.parseItrfUtm(coordText);
							}
							break;
						case 116142:
							if (formatKey.equals("utm")) {
								latLng = new UtmConverter().utmToLatLon(coordText);
							}
							break;
						case 104212:
							if (formatKey.equals("igr")) {
								try {
									GridLatLng point = new IrishGridRef(coordText).toLatLng();
									latLng = new LatLng(point.latitude, point.longitude);
								} catch (Exception e6) {
									e6.printStackTrace();
								}
							}
							break;
						case 97691:
							if (formatKey.equals("bng")) {
								GridLatLng point = new OsGridRef(coordText).toLatLng();
								latLng = new LatLng(point.latitude, point.longitude);
							}
							break;
						case -79151137:
							if (formatKey.equals("geohash")) {
								latLng = GeoFormat.decodeGeohash(coordText);
							}
							break;
						default:
							break;
					}
				} catch (Exception ignored) {
				}
				// Null means the key was unknown or parsing failed. The panel then stays open so
				// the text can be corrected, and it closes only on success.
				if (latLng == null) {
					App.Companion.getToast().invoke("Format Error !");
				} else {
					host.closePanel();
					GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
					// This throws if no map exists. Tilt is reset to 0 while zoom and bearing are
					// kept, so only the centre moves to the parsed point.
					Intrinsics.checkNotNull(googleMap);
					float zoom = googleMap.getCameraPosition().zoom;
					float bearing = googleMap.getCameraPosition().bearing;
					googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, zoom, 0.0f, bearing)));
				}
				return;
			}
			case 2: {
				CircleData circle = (CircleData) this.target;
				ItemRowHolder holder = (ItemRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(circle, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				// Offsetting the centre by radius×√2 at 45° and 225° lands on the NE and SW
				// corners of the square around the circle. A 100 m radius gives points 141.4 m
				// away, about 100 m north and 100 m east of the centre (and the same to the south
				// and west), so the bounds just enclose the circle. Only the first decoded point
				// of position is used as the centre.
				builder.include(SphericalUtil.computeOffset((LatLng) LatLngUtils.decodePolyline(circle.position).get(0), circle.radius * ((float) Math.sqrt(2.0f)), 45.0d));
				builder.include(SphericalUtil.computeOffset((LatLng) LatLngUtils.decodePolyline(circle.position).get(0), circle.radius * ((float) Math.sqrt(2.0f)), 225.0d));
				LatLngBounds bounds = builder.build();
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				if (googleMap != null) {
					float bearing = googleMap.getCameraPosition().bearing;
					// Padding 0 puts the circle's edge on the map's edge. The bearing read before
					// the animation goes to MapBoundsTask, which the map calls back when the
					// animation finishes or is cancelled.
					CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0);
					MapBoundsTask boundsTask = new MapBoundsTask(bounds, bearing);
					// animates to the bounds over 500 ms
					googleMap.animateCamera(cameraUpdate, 500, boundsTask);
				}
				// The fragment is dismissed even when no map exists.
				holder.fragment.dismiss();
				return;
			}
			case 3: {
				String layerName = (String) this.target;
				LayerRowHolder holder = (LayerRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(layerName, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				// The trimmed name is stored as currentLayer. The list is then rebuilt from
				// LayerRegistry, and layerListBindActionsCoroutine runs with the holder in the
				// fragment's scope.
				String trimmedName = StringsKt.trim((CharSequence) layerName).toString();
				Intrinsics.checkNotNullParameter(trimmedName, "s");
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putString = edit.putString("currentLayer", trimmedName);
						if (putString != null) {
							putString.apply();
						}
					}
				}
				holder.fragment.showLayers(LayerRegistry.Companion.getLayerNames());
				BuildersKt.launch(holder.fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LayerListBindActionsCoroutineKt.layerListBindActionsCoroutine(holder, continuation));
				return;
			}
			case 4: {
				BaseDialog dialog = (BaseDialog) this.target;
				ListFragment listFragment = (ListFragment) this.argument;
				Intrinsics.checkNotNullParameter(dialog, "$this_apply");
				Intrinsics.checkNotNullParameter(listFragment, "this$0");
				String layerName = StringsKt.trim((CharSequence) String.valueOf(dialog.input.getText())).toString();
				// A blank or whitespace-only name does nothing and leaves the dialog open.
				// Otherwise listFabClickCoroutine gets the trimmed name, the fragment and the
				// dialog, and this branch does not dismiss the dialog.
				if (!StringsKt.isBlank(layerName)) {
					BuildersKt.launch(listFragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ListFabClickCoroutineKt.listFabClickCoroutine(layerName, listFragment, dialog, continuation));
				}
				return;
			}
			case 5: {
				MarkerData marker = (MarkerData) this.target;
				ItemRowHolder holder = (ItemRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(marker, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				LatLng position = marker.getLatLng();
				GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
				// This throws if the map is null, before the fragment is dismissed.
				Intrinsics.checkNotNull(googleMap);
				float zoom = googleMap.getCameraPosition().zoom;
				float bearing = googleMap.getCameraPosition().bearing;
				googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(position, zoom, 0.0f, bearing)));
				holder.fragment.dismiss();
				return;
			}
			case 6: {
				PolygonData polygon = (PolygonData) this.target;
				ItemRowHolder holder = (ItemRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(polygon, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				// Polygons and polylines both store their points as an encoded polyline string,
				// which is decoded into the list that zoomToPoints fits.
				zoomToPoints(LatLngUtils.decodePolyline(polygon.points));
				holder.fragment.dismiss();
				return;
			}
			case 7: {
				PolylineData polyline = (PolylineData) this.target;
				ItemRowHolder holder = (ItemRowHolder) this.argument;
				Intrinsics.checkNotNullParameter(polyline, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				zoomToPoints(LatLngUtils.decodePolyline(polyline.points));
				holder.fragment.dismiss();
				return;
			}
			case 8: {
				MapLayer mapLayer = (MapLayer) this.target;
				MapViewHolder holder = (MapViewHolder) this.argument;
				Intrinsics.checkNotNullParameter(mapLayer, "$model");
				Intrinsics.checkNotNullParameter(holder, "this$0");
				// The layer's id is stored as maptype. This branch only writes the preference and
				// dismisses; it does not change the map itself.
				int mapType = mapLayer.id;
				SharedPreferences sharedPreferences = SettingsFragment.Companion.getPrefs();
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putInt = edit.putInt("maptype", mapType);
						if (putInt != null) {
							putInt.apply();
						}
					}
				}
				holder.fragment.dismiss();
				return;
			}
			default: {
				BaseDialog dialog = (BaseDialog) this.target;
				MapLayersFragment fragment = (MapLayersFragment) this.argument;
				Intrinsics.checkNotNullParameter(dialog, "$this_apply");
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Both the name field and the URL field must be non-blank, or nothing is saved and
				// the dialog stays open.
				Editable nameText = dialog.input.getText();
				if (nameText != null && !StringsKt.isBlank(nameText)) {
					Editable urlText = dialog.extraInput.getText();
					if (!(urlText == null || StringsKt.isBlank(urlText))) {
						// The whole list is read, appended to and written back, then setupTileList
						// redraws from it. A URL field of " tiles/{z}/{x}/{y}$ " with name " Topo
						// " is saved as "tiles/{z}/{x}/{y}::Topo". An identical entry is appended
						// again.
						ArrayList<String> tileUrls = SettingsFragment.Prefs.Companion.getTileUrls();
						// Stored as "url::name"; every "$" is removed from the URL, which keeps
						// the entry format unambiguous.
						tileUrls.add(StringsKt.trim((CharSequence) String.valueOf(dialog.extraInput.getText())).toString().replace("$", "") + "::" + StringsKt.trim((CharSequence) String.valueOf(dialog.input.getText())).toString());
						SettingsFragment.Prefs.Companion.setTileUrls(tileUrls);
						fragment.setupTileList();
						dialog.dismiss();
					}
				}
				return;
			}
		}
    }

    /** Pulkovo 1942 projected (x, y) to WGS84: the inverse of GeoFormat.toPulkovo42String. */
    private static LatLng pulkovo42ToLatLng(Coordinate source) {
        // Transforms a projected Pulkovo 1942 point to WGS84 geodetic coordinates; the result's x
        // becomes latitude and its y longitude.
        Coordinate target = new Coordinate();
        new CoordinateTransformer(Datum.DATUM_PULKOVO42, CoordinateKind.PROJECTED, Datum.DATUM_WGS84, CoordinateKind.GEODETIC, new BestFit()).transform(source, target);
        return new LatLng(target.x, target.y);
    }

    /** Moves the camera to show every point of a polygon or polyline. */
    private static void zoomToPoints(List<LatLng> points) {
        GoogleMap googleMap = MapFragment.Companion.getGoogleMap();
        // LatLngBounds.Builder.build throws on zero points, hence the empty check. The 100 px
        // padding keeps edge points off the screen border.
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
