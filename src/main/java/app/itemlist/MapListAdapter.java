/*
 * Binds one kind of map item into list rows. viewType, fixed at construction, picks both the
 * holder class and the branch of onBindViewHolder, and items must hold that kind: CircleData for
 * 0, layer name Strings for 1, MarkerData for 2, PolygonData for 3, PolylineData for any other
 * value. Each bind fills the preview, title and a detail line, ties the row's check box to the
 * fragment's matching selection list through a RowCheckListener with the same kind number, and
 * sets the row click to an ActionClickListener.
 */
package app.itemlist;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.SphericalUtil;
import com.drabelor.mgrsutmmappro.R;

import app.dialog.ActionClickListener;
import app.drawer.MarkerIconLoader;
import app.geo.AppUtils;
import app.geo.DimenUtils;
import geo.LatLngUtils;
import app.map.model.CircleData;
import app.map.model.MarkerData;
import app.map.model.PolygonData;
import app.map.model.PolylineData;
import app.settings.SettingsFragment;

import java.text.DateFormat;
import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Lists one kind of map item (circles, layers, markers, polygons or polylines), chosen by viewType.
 */
public final class MapListAdapter extends RecyclerView.Adapter {

    public final ListFragment fragment;

    /**
     * Raw list whose element type depends on viewType; each branch casts items.get(position), so a
     * list of the wrong kind throws ClassCastException on the first bind.
     */
    public final List items;

    /**
     * 0 circles, 1 layers, 2 markers, 3 polygons, anything else polylines; the same numbers are
     * passed on as the RowCheckListener kind.
     */
    public final int viewType;

    public MapListAdapter(int viewType, ListFragment fragment, List items) {
        this.viewType = viewType;
        this.fragment = fragment;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup container, int i) {
        // The holder constructors need a RecyclerView; the container passed here is the list
        // itself.
        RecyclerView parent = (RecyclerView) container;
        // The switch uses the adapter's own viewType, not the i argument, because all rows of one
        // adapter are the same kind; only layers (1) get a LayerRowHolder.
        switch (viewType) {
            case 0:
                return new ItemRowHolder(parent, fragment);
            case 1:
                return new LayerRowHolder(parent, fragment);
            case 2:
                return new ItemRowHolder(parent, fragment);
            case 3:
                return new ItemRowHolder(parent, fragment);
            default:
                return new ItemRowHolder(parent, fragment);
        }
    }

    @Override
    public final void onBindViewHolder
            (RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                ItemRowHolder circleRowHolder = (ItemRowHolder) holder;
                CircleData circleData = (CircleData) items.get(position);

                ImageView imgPreview = circleRowHolder.preview;
                // A fresh bitmap is decoded on each bind and tinted with this circle's colour.
                Bitmap imgBitmap = BitmapFactory.decodeResource(circleRowHolder.fragment.getResources(), R.mipmap.circle);
                imgPreview.setImageBitmap(DimenUtils.tintBitmap(imgBitmap, circleData.color));
                // The same 3 dp padding is set on every bind in every branch, so a recycled row
                // always ends up with it.
                circleRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                // An empty title falls back to the item's time as a medium date and time in the
                // device locale; a null title is not equal to "" and is passed on as it is.
                circleRowHolder.name.setText(!Objects.equals(circleData.title, "") ? circleData.title : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(circleData.time));
                // The circle's position is an encoded polyline string and its first decoded point
                // is what the detail line shows; a string that decodes to no points makes get(0)
                // throw IndexOutOfBoundsException.
                LatLng latLng = (LatLng) LatLngUtils.decodePolyline(circleData.position).get(0);
                SharedPreferences prefs = SettingsFragment.Companion.getPrefs();
                // The format comes from the "coordinateFormat" preference, "ddd" when it is unset;
                // if the preferences are not available, null is passed as the format.
                circleRowHolder.provider.setText(AppUtils.formatLatLng(latLng, prefs != null ? prefs.getString("coordinateFormat", "ddd") : null));

                circleRowHolder.check.setVisibility(View.VISIBLE);
                // A recycled row still has the previous item's listener and tick: the listener is
                // taken off before the tick is set from this item, so setting it selects nothing.
                circleRowHolder.check.setOnCheckedChangeListener(null);
                circleRowHolder.check.setChecked(circleRowHolder.fragment.circles.contains(circleData));
                circleRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(0, circleRowHolder, circleData));

                circleRowHolder.itemView.setOnClickListener(new ActionClickListener(2, circleData, circleRowHolder));
                return;
            }
            case 1: {
                LayerRowHolder layerRowHolder = (LayerRowHolder) holder;
                // For layers each item is just the layer's name.
                String data = (String) items.get(position);

                ImageView imageView = layerRowHolder.preview;
                imageView.setImageResource(R.drawable.ic_layer);
                imageView.setPadding(
                        DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                // The current layer is highlighted; a recycled row of another layer takes the plain
                // colours of the row's untouched size text back.
                if (Objects.equals(data, SettingsFragment.Prefs.Companion.getCurrentLayer())) {
                    Context context = layerRowHolder.fragment.requireContext();
                    int color = ContextCompat.getColor(context, R.color.colorPrimaryDark);
                    layerRowHolder.name.setTextColor(color);
                    layerRowHolder.provider.setTextColor(color);
                    layerRowHolder.preview.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                } else {
                    ColorStateList plain = ((TextView) layerRowHolder.itemView.findViewById(R.id.size)).getTextColors();
                    layerRowHolder.name.setTextColor(plain);
                    layerRowHolder.provider.setTextColor(plain);
                    layerRowHolder.preview.clearColorFilter();
                }
                layerRowHolder.name.setText(data);
                ListFragment fragment = layerRowHolder.fragment;

                // The fragment serves as the coroutine scope, and layerListBindCoroutine fills the
                // rest of the row; the lines below do not wait for it to finish.
                BuildersKt.launch(fragment, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (scope, continuation) -> LayerListBindCoroutineKt.layerListBindCoroutine(data, layerRowHolder, continuation));

                // The "Main" layer shows no check box, so the user cannot tick it from its row.
                layerRowHolder.check.setVisibility(Objects.equals(data, "Main") ? View.GONE : View.VISIBLE);
                layerRowHolder.check.setOnCheckedChangeListener(null);
                // Layers are matched by name with contains, so two items with equal names share
                // one tick state.
                layerRowHolder.check.setChecked(layerRowHolder.fragment.layers.contains(data));
                layerRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(1, layerRowHolder, data));

                // Each kind passes its own action code to ActionClickListener (2 circle, 3 layer,
                // 5 marker, 6 polygon, 7 polyline) together with the item and the row.
                layerRowHolder.itemView.setOnClickListener(new ActionClickListener(3, data, layerRowHolder));
                return;
            }
            case 2: {
                ItemRowHolder markerRowHolder = (ItemRowHolder) holder;
                MarkerData markerData = (MarkerData) items.get(position);

                ImageView image = markerRowHolder.preview;
                // The icon is drawn as the map draws it (its vector drawable, tinted with the
                // marker's colour).
                MarkerIconLoader.loadIcon(markerRowHolder.fragment.requireActivity(), markerData,
                        bitmap -> image.setImageBitmap(DimenUtils.scaleBitmap(bitmap, 35)));

                markerRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));
                markerRowHolder.name.setText(!Objects.equals(markerData.title, "") ? markerData.title : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(markerData.time));
                // Markers hold their point directly, unlike circles, whose position has to be
                // decoded.
                LatLng markerLatLng = markerData.getLatLng();
                SharedPreferences markerPrefs = SettingsFragment.Companion.getPrefs();
                markerRowHolder.provider.setText
                        (AppUtils.formatLatLng(markerLatLng, markerPrefs != null ? markerPrefs.getString("coordinateFormat", "ddd") : null));
                markerRowHolder.check.setVisibility(View.VISIBLE);
                markerRowHolder.check.setOnCheckedChangeListener(null);
                // contains uses equals, so MarkerData equality decides whether the row shows as
                // ticked.
                markerRowHolder.check.setChecked(markerRowHolder.fragment.markers.contains(markerData));
                markerRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(2, markerRowHolder, markerData));

                markerRowHolder.itemView.setOnClickListener(new ActionClickListener(5, markerData, markerRowHolder));
                return;
            }
            case 3: {
                ItemRowHolder polygonRowHolder = (ItemRowHolder) holder;
                PolygonData polygonData = (PolygonData) items.get(position);

                ImageView imgPreview = polygonRowHolder.preview;
                Bitmap imgBitmap = BitmapFactory.decodeResource(polygonRowHolder.fragment.getResources(), R.mipmap.polygon);
                imgPreview.setImageBitmap(DimenUtils.tintBitmap(imgBitmap, polygonData.color));
                polygonRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                polygonRowHolder.name.setText(!Objects.equals(polygonData.title, "") ? polygonData.title : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(polygonData.time));
                // The decoded points go to SphericalUtil.computeArea, which gives the enclosed
                // area on the Earth in square metres; formatArea turns that into the detail text.
                polygonRowHolder.provider.setText(AppUtils.formatArea(SphericalUtil.computeArea(LatLngUtils.decodePolyline(polygonData.points))));

                polygonRowHolder.check.setVisibility(View.VISIBLE);
                polygonRowHolder.check.setOnCheckedChangeListener(null);
                polygonRowHolder.check.setChecked(polygonRowHolder.fragment.polygons.contains(polygonData));
                polygonRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(3, polygonRowHolder, polygonData));

                polygonRowHolder.itemView.setOnClickListener(new ActionClickListener(6, polygonData, polygonRowHolder));
                return;
            }
            default: {
                ItemRowHolder polylineRowHolder = (ItemRowHolder) holder;
                PolylineData polylineData = (PolylineData) items.get(position);

                ImageView imgPreview = polylineRowHolder.preview;
                Bitmap imgBitmap = BitmapFactory.decodeResource(polylineRowHolder.fragment.getResources(), R.mipmap.polyline);
                imgPreview.setImageBitmap(DimenUtils.tintBitmap(imgBitmap, polylineData.color));
                polylineRowHolder.preview.setPadding(DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3), DimenUtils.dpToPx(3));

                polylineRowHolder.name.setText(!Objects.equals(polylineData.title, "") ? polylineData.title : DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM).format(polylineData.time));
                // computeLength adds up the great-circle distances between consecutive points in
                // metres; a path with fewer than two points gives 0.
                polylineRowHolder.provider.setText(AppUtils.formatLength(SphericalUtil.computeLength(LatLngUtils.decodePolyline(polylineData.points))));

                polylineRowHolder.check.setVisibility(View.VISIBLE);
                polylineRowHolder.check.setOnCheckedChangeListener(null);
                polylineRowHolder.check.setChecked(polylineRowHolder.fragment.polylines.contains(polylineData));
                polylineRowHolder.check.setOnCheckedChangeListener(new RowCheckListener(4, polylineRowHolder, polylineData));

                polylineRowHolder.itemView.setOnClickListener(new ActionClickListener(7, polylineData, polylineRowHolder));
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        // Every case returns items.size(), so the count is the same for all view types, and an
        // empty items list shows no rows.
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
