/*
 * Runs one of two actions chosen by kind. Kind 0 reports a font retrieval failure to a font
 * callback and passes value as the reason. Any other kind treats target as a map fragment and
 * value as an elevation in metres. The elevation is formatted in metres or feet according to the
 * stored elevationUnit preference and shown in a balloon with an elevation icon above the
 * fragment's popUpAnchor view.
 */
package app.support;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.skydoves.balloon.Balloon;
import com.drabelor.mgrsutmmappro.R;

import kotlin.jvm.internal.Intrinsics;

import app.geo4.GeoFormat;
import app.mapui.BaseMapFragment;
import app.mapui.MapFragment;
import app.settings.SettingsFragment;
import units.LengthMeasurement;
import units.MetricLengthUnit;

public final class ElevationPopupRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    /**
     * The int value comes first, before kind; both are ints, so swapping them still compiles but
     * changes which branch runs.
     */
    public ElevationPopupRunnable(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback)this.target;
                callback.onFontRetrievalFailed(this.value);
                return;
            }

            default: {
                // Any kind other than 0 lands here, and target must be a MapFragment or the cast
                // fails.
                BaseMapFragment fragment = (MapFragment)this.target;
                int elevation = this.value;

                Intrinsics.checkNotNullParameter(fragment, "this$0");

                View elevationAnchor = fragment.getBinding().popUpAnchor;
                Intrinsics.checkNotNullExpressionValue(elevationAnchor, "binding.popUpAnchor");

                String elevationLabel;
                double elevationMeters = elevation;

                SharedPreferences prefs = SettingsFragment.Companion.getPrefs();
                String elevationUnit;

                // Without settings preferences the unit is null and metres are shown; a missing
                // key yields "m", and only the exact string "ft" switches to feet.
                if (prefs != null) {
                    elevationUnit = prefs.getString("elevationUnit", "m");
                } else {
                    elevationUnit = null;
                }

                if (Intrinsics.areEqual(elevationUnit, "ft")) {
                    StringBuilder sb_ft = new StringBuilder();
                    LengthMeasurement measurement = new LengthMeasurement();
                    measurement.setValue(elevationMeters);
                    // %,.0f rounds to a whole number and uses the default locale's grouping
                    // separators, so in an English locale 2000.4 becomes "2,000".
                    sb_ft.append(String.format("%,.0f", measurement.valueIn(MetricLengthUnit.FT)));
                    sb_ft.append(" ft");
                    elevationLabel = sb_ft.toString();
                } else {
                    StringBuilder sb_m = new StringBuilder();
                    Object[] args = new Object[1];
                    args[0] = elevationMeters;
                    // The array is passed as format's varargs and gives the same style of output
                    // as the feet branch; 1234 metres shows as "1,234 m" in an English locale.
                    sb_m.append(String.format("%,.0f", args));
                    sb_m.append(" m");
                    elevationLabel = sb_m.toString();
                }

                // iconRes is never null here, so the icon block always runs.
                Integer iconRes = R.drawable.ic_elevation;

                Intrinsics.checkNotNullParameter(elevationLabel, "text");
                Context elevationContext = elevationAnchor.getContext();
                Intrinsics.checkNotNullExpressionValue(elevationContext, "anchor.context");

                Balloon.Builder builder = new Balloon.Builder(elevationContext);
                builder.width = GeoFormat.dpToPxInt(elevationContext, Integer.MIN_VALUE);
                builder.cornerRadius = GeoFormat.dpToPxFloat(elevationContext, 4.0f);
                builder.textSize = 20.0f;
                builder.alpha = 0.9f;
                builder.paddingLeft = GeoFormat.dpToPxInt(elevationContext, 5);
                builder.paddingTop = GeoFormat.dpToPxInt(elevationContext, 5);
                builder.paddingRight = GeoFormat.dpToPxInt(elevationContext, 5);
                builder.paddingBottom = GeoFormat.dpToPxInt(elevationContext, 5);
                builder.text = elevationLabel;

                builder.backgroundColor = ContextCompat.getColor(elevationContext, R.color.white);
                if (iconRes != null) {
                    Drawable icon;
                    icon = ContextCompat.getDrawable(elevationContext, iconRes.intValue());

                    Drawable drawable = icon;
                    // mutate() gives this drawable its own state, so colour settings applied to it
                    // do not reach other drawables loaded from the same resource; a null drawable
                    // is passed through as null.
                    if (icon != null)
                        drawable = icon.mutate();
                    builder.iconDrawable = drawable;

                    builder.iconColor = ContextCompat.getColor(elevationContext, R.color.colorPrimary);
                }

                // The 18 dp icon size is set whether or not an icon was loaded.
                builder.iconWidth = GeoFormat.dpToPxInt(elevationContext, 18);
                builder.iconHeight = GeoFormat.dpToPxInt(elevationContext, 18);

                builder.textColor = ContextCompat.getColor(elevationContext, R.color.colorPrimary);
                // builder.K = 5 (a Builder field that could not be identified) is left out.

                Balloon balloon = new Balloon(elevationContext, builder);
                // showAlignTop posts to the anchor's queue, which defers showing the balloon until
                // the current UI-thread work has finished.
                balloon.showAlignTop(elevationAnchor, 0, 0);
                return;
            }
        }
    }
}
