package app.dialog;

import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.Editable;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.drabelor.App;

import java.util.ArrayList;
import java.util.List;

import app.database.LayerRegistry;
import app.filelist.MapLayersFragment;
import app.filelist.MapViewHolder;
import app.geo2.CoordinateConverter;
import app.itemlist.CircleRowHolder;
import app.itemlist.LayerListBindActionsCoroutine;
import app.itemlist.LayerRowHolder;
import app.itemlist.ListFabClickCoroutine;
import app.itemlist.ListFragment;
import app.itemlist.MarkerRowHolder;
import app.itemlist.PolygonRowHolder;
import app.itemlist.PolylineRowHolder;
import app.map.MapBoundsTask;
import app.map.MapState;
import app.map.model.CircleData;
import app.map.model.MapLayer;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;
import app.settings.SettingsFragment;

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
				qe.h_2.f(dialog1, "$this_apply");
				qe.h_2.f(confirmListener, "$listener");
				// The confirmation flag is saved before the listener runs, so the dialog is not
				// shown again on the next start; if prefs is still null nothing is saved and the
				// dialog comes back.
				SharedPreferences sharedPreferences = SettingsFragment.prefs;
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putBoolean = edit.putBoolean("isneedconfirmed", true);
						if (putBoolean != null) {
							putBoolean.apply();
							fe.l_2 unit = fe.l_2.a;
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
				MapFragment host = (MapFragment) this.target;
				List<String> entriValues = (List<String>) this.argument;
				ve.g_2<Object>[] delegatedProperties = MapFragment.properties;
				qe.h_2.f(host, "this$0");
				qe.h_2.f(entriValues, "$entriValues");
				// The spinner position indexes entriValues, so that list must stay in the same
				// order as the spinner's items or the wrong parser is chosen.
				String q = xe.k_2.m1(String.valueOf(host.getBinding().coordInput.getText())).toString();
				LatLng latLng = null;
				String str = entriValues.get(host.getBinding().spnr1.getSelectedItemPosition());
				qe.h_2.e(str, "entriValues[binding.spnr1.selectedItemPosition]");
				String str2 = str;
				qe.h_2.f(q, "coordText");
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
									double[] coords = fe.k_2.w0(q);
									latLng = new LatLng(coords[0], coords[1]);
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
									latLng = fe.k_2.W(new ec.e(Double.parseDouble(parts[2]), Double.parseDouble(parts[0])));
								} catch (Exception e5) {
									e5.printStackTrace();
								}
							}
							break;
						case 96307196:
							if (str2.equals("ed506")) {
								latLng = CoordinateConverter.parseEd50Utm(q);
							}
							break;
						case 100538228:
							if (str2.equals("itrf3")) {
								latLng = CoordinateConverter.parseLegacyTm(q);
							}
							break;
						case 100538231:
							if (str2.equals("itrf6")) {
								latLng = CoordinateConverter.parseLegacyUtm(q);
							}
							break;
						case 116142:
							if (str2.equals("utm")) {
								latLng = CoordinateConverter.parseUtm(q);
							}
							break;
						case 104212:
							if (str2.equals("igr")) {
								try {
									fc.b_2 point = new fc.a_2(q).g();
									latLng = new LatLng(point.a, point.b);
								} catch (Exception e6) {
									e6.printStackTrace();
								}
							}
							break;
						case 97691:
							if (str2.equals("bng")) {
								// Unlike the igr branch, parse errors here are caught only by the
								// outer catch; the result is the same, a null latLng.
								fc.b_2 point = new fc.c_2(q).g();
								latLng = new LatLng(point.a, point.b);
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
					String str3 = App.countryCode;
					App.Accessors.getToastCallback().showToast("Format Error !");
				} else {
					host.closePanel();
					y6.a_2 googleMap = MapState.googleMap;
					qe.h_2.c(googleMap);
					float zoom = googleMap.f().zoom;
					y6.a_2 googleMap2 = MapState.googleMap;
					qe.h_2.c(googleMap2);
					float bearing = googleMap2.f().bearing;
					y6.a_2 googleMap3 = MapState.googleMap;
					qe.h_2.c(googleMap3);
					// Keeps the current zoom and bearing and resets tilt to 0, so only the map
					// centre moves.
					googleMap3.d(fe.k_2.D0(new CameraPosition(latLng, zoom, 0.0f, bearing)));
				}
				return;
			}
			case 2: {
				CircleData model2 = (CircleData) this.target;
				CircleRowHolder holder = (CircleRowHolder) this.argument;
				qe.h_2.f(model2, "$model");
				qe.h_2.f(holder, "this$0");
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				// The bounds run from the centre out by radius times sqrt(2) towards 45 and 225
				// degrees; those are the corners of the square around the circle. For example,
				// radius 100 puts each corner about 141.4 away.
				builder.include(fe.k_2.H(wa.a_2.j(model2.position), model2.radius * ((float) Math.sqrt(2.0f)), 45.0d));
				builder.include(fe.k_2.H(wa.a_2.j(model2.position), model2.radius * ((float) Math.sqrt(2.0f)), 225.0d));
				LatLngBounds bounds = builder.build();
				y6.a_2 googleMap = MapState.googleMap;
				if (googleMap != null) {
					float bearing = googleMap.f().bearing;
					y6.a_2 googleMap2 = MapState.googleMap;
					qe.h_2.c(googleMap2);
					o6.b_2 cameraUpdate;
					try {
						cameraUpdate = fe.k_2.x1().y1(bounds);
						i6.m_2.h(cameraUpdate);
					} catch (RemoteException e) {
						// RemoteException from the maps service is rethrown unchecked, so a
						// service failure crashes the click instead of being ignored.
						throw new s2.c_2(e);
					}
					// MapBoundsTask gets the bearing from before the animation so it can apply it
					// when the animation ends.
					MapBoundsTask boundsTask = new MapBoundsTask(bounds, bearing);
					try {
						// animates to the bounds over 500 ms
						googleMap2.a.K0(cameraUpdate, 500, new y6.e(boundsTask));
					} catch (RemoteException e) {
						throw new s2.c_2(e);
					}
				}
				// If googleMap is null the camera does not move, but the list fragment is still
				// closed.
				holder.fragment.k0(false, false);
				return;
			}
			case 3: {
				String model3 = (String) this.target;
				LayerRowHolder holder = (LayerRowHolder) this.argument;
				qe.h_2.f(model3, "$model");
				qe.h_2.f(holder, "this$0");
				// The layer name is trimmed before it is stored as currentLayer.
				String obj = xe.k_2.m1(model3).toString();
				qe.h_2.f(obj, "s");
				SharedPreferences sharedPreferences = SettingsFragment.prefs;
				if (sharedPreferences != null) {
					SharedPreferences.Editor edit = sharedPreferences.edit();
					if (edit != null) {
						SharedPreferences.Editor putString = edit.putString("currentLayer", obj);
						if (putString != null) {
							putString.apply();
							fe.l_2 unit = fe.l_2.a;
						}
					}
				}
				holder.fragment.showLayers(LayerRegistry.layers);
				s8.a_2.a0(holder.fragment, null, 0, new LayerListBindActionsCoroutine(holder, null), 3);
				return;
			}
			case 4: {
				BaseDialog dialog2 = (BaseDialog) this.target;
				ListFragment listFragment = (ListFragment) this.argument;
				ve.g_2<Object>[] delegatedProperties = ListFragment.properties;
				qe.h_2.f(dialog2, "$this_apply");
				qe.h_2.f(listFragment, "this$0");
				String obj2 = xe.k_2.m1(String.valueOf(dialog2.input.getText())).toString();
				// Blank input does nothing and the dialog stays open.
				if (!xe.h_2.W0(obj2)) {
					s8.a_2.a0(listFragment, null, 0, new ListFabClickCoroutine(obj2, listFragment, dialog2, null), 3);
				}
				return;
			}
			case 5: {
				MarkerData model4 = (MarkerData) this.target;
				MarkerRowHolder holder = (MarkerRowHolder) this.argument;
				qe.h_2.f(model4, "$model");
				qe.h_2.f(holder, "this$0");
				LatLng position = model4.getLatLng();
				y6.a_2 googleMap = MapState.googleMap;
				qe.h_2.c(googleMap);
				float zoom = googleMap.f().zoom;
				y6.a_2 googleMap2 = MapState.googleMap;
				qe.h_2.c(googleMap2);
				float bearing = googleMap2.f().bearing;
				y6.a_2 googleMap3 = MapState.googleMap;
				qe.h_2.c(googleMap3);
				googleMap3.d(fe.k_2.D0(new CameraPosition(position, zoom, 0.0f, bearing)));
				holder.fragment.k0(false, false);
				return;
			}
			case 6: {
				PolygonData model5 = (PolygonData) this.target;
				PolygonRowHolder holder = (PolygonRowHolder) this.argument;
				qe.h_2.f(model5, "$model");
				qe.h_2.f(holder, "this$0");
				fe.k_2.g0(wa.a_2.k(model5.points));
				holder.fragment.k0(false, false);
				return;
			}
			case 7: {
				PolylineData model6 = (PolylineData) this.target;
				PolylineRowHolder holder = (PolylineRowHolder) this.argument;
				qe.h_2.f(model6, "$model");
				qe.h_2.f(holder, "this$0");
				fe.k_2.f0(wa.a_2.k(model6.points));
				holder.fragment.k0(false, false);
				return;
			}
			case 8: {
				MapLayer model7 = (MapLayer) this.target;
				MapViewHolder holder = (MapViewHolder) this.argument;
				qe.h_2.f(model7, "$model");
				qe.h_2.f(holder, "this$0");
				int i = model7.id;
				SharedPreferences sharedPreferences = SettingsFragment.prefs;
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
				holder.fragment.k0(false, false);
				return;
			}
			default: {
				BaseDialog dialog3 = (BaseDialog) this.target;
				MapLayersFragment fragment = (MapLayersFragment) this.argument;
				ve.g_2<Object>[] delegatedProperties = MapLayersFragment.bindingProperties;
				qe.h_2.f(dialog3, "$this_apply");
				qe.h_2.f(fragment, "this$0");
				Editable text = dialog3.input.getText();
				// Both fields must be non-blank; otherwise the dialog stays open and nothing is
				// saved.
				if (text != null && !xe.h_2.W0(text)) {
					Editable text2 = dialog3.extraInput.getText();
					if (!(text2 == null || xe.h_2.W0(text2))) {
						SharedPreferences sharedPreferences2 = SettingsFragment.prefs;
						ArrayList<String> tileUrls = SettingsFragment.Prefs.getTileUrls();
						// Stored as "name::url"; every "$" is removed from the name, which keeps
						// the entry format unambiguous.
						tileUrls.add(xe.h_2.Y0(xe.k_2.m1(String.valueOf(dialog3.extraInput.getText())).toString(), "$", "") + "::" + xe.k_2.m1(String.valueOf(dialog3.input.getText())).toString());
						SettingsFragment.Prefs.setTileUrls(tileUrls);
						fragment.refreshList();
						dialog3.dismiss();
					}
				}
				return;
			}
		}
    }
}
