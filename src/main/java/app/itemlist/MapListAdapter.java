package app.itemlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.drabelor.mgrsutmmappro.R;

import compat.ContextCompatHelper;
import convert.LatLngConverter;
import app.dialog.ActionClickListener;
import app.drawer.MarkerDrawer;
import geo.AppUtils;
import geometry.GeoMath;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;
import app.settings.SettingsFragment;
import util.DimenUtils;
import util.TimeUtils;

import java.util.List;
import java.util.Objects;

/**
 * Lists one kind of map item (circles, layers, markers, polygons or polylines), chosen by viewType.
 */
public final class MapListAdapter extends RecyclerView.Adapter {

    /**
     * Adapter for one kind of map item, fixed by viewType: 0 circles, 1 layer names, 2 markers, 3
     * polygons, any other value polylines.
     */
    public final ListFragment fragment;

    public final List items;

    public final int viewType;

    public MapListAdapter(int viewType, ListFragment fragment, List items) {
        this.viewType = viewType;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (RecyclerView parent, int i) {
        // The holder class must match the cast in onBindViewHolder for the same viewType, or
        // binding throws ClassCastException.
        switch (viewType) {
            case 0:
                return new CircleRowHolder(parent, fragment);
            case 1:
                return new LayerRowHolder(parent, fragment);
            case 2:
                return new MarkerRowHolder(parent, fragment);
            case 3:
                return new PolygonRowHolder(parent, fragment);
            default:
                return new PolylineRowHolder(parent, fragment);
        }
    }

    @Override
    public final void onBindViewHolder
            (RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                CircleRowHolder circleRowHolder = (CircleRowHolder) holder;
                CircleData circleData = (CircleData) items.get(position);

                ImageView imgPreview = circleRowHolder.preview;
                Bitmap imgBitmap = BitmapFactory.decodeResource(circleRowHolder.fragment.getResources(), R.mipmap.circle);
                imgPreview.setImageBitmap(DimenUtils.tintBitmap(imgBitmap, DimenUtils.parseColor(circleData.color)));
                circleRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                // An empty title falls back to the formatted creation time; a null title is not
                // equal to "" and is passed to setText as it is.
                circleRowHolder.name.setText(!Objects.equals(circleData.title, "") ? circleData.title : TimeUtils.formatTime(circleData.time, 2));
                LatLng latLng = LatLngConverter.toLatLng(circleData.position);
                SharedPreferences prefs = SettingsFragment.prefs;
                // With no preferences loaded yet, null is passed as the format, and formatLatLng
                // decides the default.
                circleRowHolder.provider.setText(AppUtils.formatLatLng(latLng, prefs != null ? prefs.getString("coordinateFormat", "ddd") : null));

                circleRowHolder.check.setVisibility(View.VISIBLE);
                // The checkbox is only ever set to true here, never cleared, so a recycled row can
                // keep a stale tick from another item.
                if (circleRowHolder.fragment.circles.contains(circleData)) {
                    circleRowHolder.check.setChecked(true);
                }
                // The listener is attached after the initial check, so setting the state above
                // does not add the item again.
                circleRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(0, circleRowHolder, circleData));

                circleRowHolder.itemView.setOnClickListener(new ActionClickListener(2, circleData, circleRowHolder));
                return;
            }
            case 1: {
                LayerRowHolder layerRowHolder = (LayerRowHolder) holder;
                String data = (String) items.get(position);

                ImageView imageView = layerRowHolder.preview;
                imageView.setImageResource(R.drawable.ic_layer);
                imageView.setPadding(
                        DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                // The current layer is highlighted
                if (Objects.equals(data, SettingsFragment.Prefs.getCurrentLayer())) {
                    Context context = layerRowHolder.fragment.requireContext();
                    int color = ContextCompatHelper.ColorCompat.getColor(context, R.color.colorPrimaryDark);
                    layerRowHolder.name.setTextColor(color);
                    layerRowHolder.provider.setTextColor(color);
                    layerRowHolder.preview.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                }
                layerRowHolder.name.setText(data);
                ListFragment fragment = layerRowHolder.fragment;
                LayerListBindCoroutine action = new LayerListBindCoroutine(
                        data, layerRowHolder, null);
                // Other row details for the layer are filled in asynchronously on the fragment's
                // scope.
                AppUtils.startCoroutine(fragment, null, 0, action, 3);

                // The "Main" layer never shows a checkbox, so it cannot be picked for bulk
                // actions.
                if (!Objects.equals(data, "Main")) {
                    layerRowHolder.check.setVisibility(View.VISIBLE);
                }
                if (layerRowHolder.fragment.layers.contains(data)) {
                    layerRowHolder.check.setChecked(true);
                }
                layerRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(1, layerRowHolder, data));

                layerRowHolder.itemView.setOnClickListener(new ActionClickListener(3, data, layerRowHolder));
                return;
            }
            case 2: {
                MarkerRowHolder markerRowHolder = (MarkerRowHolder) holder;
                MarkerData markerData = (MarkerData) items.get(position);

                ImageView image = markerRowHolder.preview;
                Context context1 = markerRowHolder.fragment.requireContext();
                int userMarkerId3 = DimenUtils.getResourceId(context1, markerData.markericon);
                // A missing icon (id 0) or a "defaultmarker" setting on MarkerDrawer.currentData
                // falls back to the "normalpin" drawable.
                if (userMarkerId3 != 0) {
                    if (Objects.equals(MarkerDrawer.currentData.markericon, "defaultmarker")) {
                        userMarkerId3 = DimenUtils.getResourceId(context1, "normalpin");
                    }
                } else {
                    userMarkerId3 = DimenUtils.getResourceId(context1, "normalpin");
                }
                Bitmap imgBitmap1 = BitmapFactory.decodeResource(markerRowHolder.fragment.requireContext().
                        getResources(), userMarkerId3);
                // Marker color is used as given, while circles and polygons parse their color
                // string first.
                image.setImageBitmap(DimenUtils.scaleBitmap(DimenUtils.tintBitmap(imgBitmap1, markerData.color), 35));

                markerRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));
                markerRowHolder.name.setText(!Objects.equals(markerData.title, "") ? markerData.title : TimeUtils.formatTime(markerData.time, 2));
                LatLng markerLatLng = markerData.getLatLng();
                SharedPreferences markerPrefs = SettingsFragment.prefs;
                markerRowHolder.provider.setText
                        (AppUtils.formatLatLng(markerLatLng, markerPrefs != null ? markerPrefs.getString("coordinateFormat", "ddd") : null));
                markerRowHolder.check.setVisibility(View.VISIBLE);
                if (markerRowHolder.fragment.markers.contains(markerData)) {
                    markerRowHolder.check.setChecked(true);
                }
                markerRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(2, markerRowHolder, markerData));

                markerRowHolder.itemView.setOnClickListener(new ActionClickListener(5, markerData, markerRowHolder));
                return;
            }
            case 3: {
                PolygonRowHolder polygonRowHolder = (PolygonRowHolder) holder;
                PolygonData polygonData = (PolygonData) items.get(position);

                ImageView imgPreview1 = polygonRowHolder.preview;
                Bitmap imgBitmap3 = BitmapFactory.decodeResource(polygonRowHolder.fragment.getResources(), R.mipmap.polygon);
                imgPreview1.setImageBitmap(DimenUtils.tintBitmap(imgBitmap3, DimenUtils.parseColor(polygonData.color)));
                polygonRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                polygonRowHolder.name.setText(!Objects.equals(polygonData.title, "") ? polygonData.title : TimeUtils.formatTime(polygonData.time, 2));
                // Second line shows the polygon's area; a polyline row shows its length instead.
                polygonRowHolder.provider.setText(AppUtils.formatArea(GeoMath.computeArea(LatLngConverter.toLatLngList(polygonData.points))));

                polygonRowHolder.check.setVisibility(View.VISIBLE);
                if (polygonRowHolder.fragment.polygons.contains(polygonData)) {
                    polygonRowHolder.check.setChecked(true);
                }
                polygonRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(3, polygonRowHolder, polygonData));

                polygonRowHolder.itemView.setOnClickListener(new ActionClickListener(6, polygonData, polygonRowHolder));
                return;
            }
            default: {
                PolylineRowHolder polylineRowHolder = (PolylineRowHolder) holder;
                PolylineData polylineData = (PolylineData) items.get(position);

                ImageView img = polylineRowHolder.preview;
                Bitmap imgbitmap = BitmapFactory.decodeResource(polylineRowHolder.fragment.getResources(), R.mipmap.polyline);
                img.setImageBitmap(DimenUtils.tintBitmap(imgbitmap, polylineData.color));
                polylineRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                polylineRowHolder.name.setText(!Objects.equals(polylineData.title, "") ? polylineData.title : TimeUtils.formatTime(polylineData.time, 2));
                polylineRowHolder.provider.setText(AppUtils.formatLength(GeoMath.computeLength(LatLngConverter.toLatLngList(polylineData.points))));

                polylineRowHolder.check.setVisibility(View.VISIBLE);
                if (polylineRowHolder.fragment.polylines.contains(polylineData)) {
                    polylineRowHolder.check.setChecked(true);
                }
                polylineRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(4, polylineRowHolder, polylineData));

                polylineRowHolder.itemView.setOnClickListener(new ActionClickListener(7, polylineData, polylineRowHolder));
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every branch returns the same size; the count does not depend on viewType.
        switch (viewType) {
            case 0: return items.size();
            case 1: return items.size();
            case 2: return items.size();
            case 3: return items.size();
            case 4:
                return items.size();
        }
        return items.size();
    }
}
