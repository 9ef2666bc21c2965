// Stands in for com.github.pengrad.mapscaleview.MapScaleView (the pengrad mapscaleview library,
// which the registry does not serve): a view that shows the map's scale as a bar and its length
// ("100 m", "2 km") for the camera's zoom and latitude. It has the member the map screen calls,
// update(zoom, latitude); metres only.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.util.Locale;

public class MapScaleView extends View {
    /** Web-Mercator ground resolution at the equator and zoom 0, metres per pixel of a 256-pixel tile. */
    private static final double EQUATOR_METRES_PER_PIXEL = 156543.03392;

    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int defaultMaxWidth;

    private float zoom = -1f;
    private double latitude;
    private String text = "";
    private float lineLength;

    public MapScaleView(Context context) {
        this(context, null);
    }

    public MapScaleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = getResources().getDisplayMetrics().density;
        defaultMaxWidth = Math.round(100 * density);
        linePaint.setColor(Color.BLACK);
        linePaint.setStrokeWidth(2 * density);
        linePaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /** Shows the scale for the camera's zoom level and the latitude of its target (degrees). */
    public void update(float zoom, double latitude) {
        this.zoom = zoom;
        this.latitude = latitude;
        updateScale();
        invalidate();
    }

    private void updateScale() {
        int maxWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        if (zoom < 0 || maxWidth <= 0) {
            text = "";
            lineLength = 0;
            return;
        }
        double metresPerPixel = EQUATOR_METRES_PER_PIXEL * Math.cos(Math.toRadians(latitude))
                / Math.pow(2, zoom) / density;
        double maxMetres = metresPerPixel * maxWidth;
        // The longest round length (1, 2 or 5 times a power of ten) that fits.
        double step = Math.pow(10, Math.floor(Math.log10(maxMetres)));
        double metres = maxMetres >= 5 * step ? 5 * step : maxMetres >= 2 * step ? 2 * step : step;
        lineLength = (float) (metres / metresPerPixel);
        if (metres >= 1000) {
            text = Math.round(metres / 1000) + " km";
        } else if (metres >= 1) {
            text = Math.round(metres) + " m";
        } else {
            text = String.format(Locale.US, "%.2g m", metres);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec)
                : defaultMaxWidth + getPaddingLeft() + getPaddingRight();
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        int height = (int) Math.ceil(metrics.descent - metrics.ascent + 6 * density)
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateScale();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (text.isEmpty()) {
            return;
        }
        float left = getPaddingLeft();
        float baseline = getPaddingTop() - textPaint.getFontMetrics().ascent;
        canvas.drawText(text, left, baseline, textPaint);
        float lineY = baseline + textPaint.getFontMetrics().descent + 3 * density;
        canvas.drawLine(left, lineY, left + lineLength, lineY, linePaint);
        canvas.drawLine(left, lineY - 3 * density, left, lineY, linePaint);
        canvas.drawLine(left + lineLength, lineY - 3 * density, left + lineLength, lineY, linePaint);
    }
}
