package app.map.info

import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.ImageButton
import com.google.android.gms.maps.model.Marker

/**
 * A button inside an info window: the window is drawn as a picture, so the button is pressed by
 * touches that MapWrapperLayout hands on. While pressed it shows the pressed background; a
 * release inside the button runs the action for the marker whose window is open.
 */
internal abstract class InfoWindowTouchListener(
    val infoWindowViews: InfoWindowViews,
    private val button: ImageButton,
    private val pressedBackground: Drawable?
) : View.OnTouchListener {
    /**
     * Captured at construction so endPress can restore it.
     */
    private val normalBackground: Drawable? = button.background
    /**
     * Main looper, so the delayed confirm runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var pressed = false
    /**
     * Null skips the redraws and hands null to the action.
     */
    var marker: Marker? = null

    /**
     * Runs the action only if the press is still on, so a cancel or slide-off within the 150 ms
     * drops the click.
     */
    private val confirmClick = Runnable {
        if (endPress()) {
            onClickConfirmed(marker)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // A touch outside the button's size ends the press, so sliding off never clicks.
        if (event.x >= 0 && event.x <= button.width && event.y >= 0 && event.y <= button.height) {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> startPress()
                // The pressed look stays a moment, so the redrawn window shows it.
                MotionEvent.ACTION_UP -> handler.postDelayed(confirmClick, 150)
                MotionEvent.ACTION_CANCEL -> endPress()
            }
        } else {
            endPress()
        }
        // Never consumes the event, so the view's own touch handling still runs.
        return false
    }

    private fun startPress() {
        if (!pressed) {
            pressed = true
            handler.removeCallbacks(confirmClick)
            button.background = pressedBackground
            // The window is a rendered picture; showing it again redraws it with the new
            // background.
            marker?.showInfoWindow()
        }
    }

    private fun endPress(): Boolean {
        if (pressed) {
            pressed = false
            handler.removeCallbacks(confirmClick)
            button.background = normalBackground
            marker?.showInfoWindow()
            // True only for the call that ends a press, so the action fires once.
            return true
        }
        return false
    }

    abstract fun onClickConfirmed(marker: Marker?)
}

internal class ElevationChartTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onMeasureClicked(marker)
}

internal class DeleteTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onDeleteClicked(marker)
}

internal class EditTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onSelect(marker)
}

internal class ShareTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onInfoClicked(marker)
}

internal class ImageTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onShowImages(marker)
}

/**
 * Same action as ImageTouchListener.
 */
internal class InfoImageTouchListener(views: InfoWindowViews, button: ImageButton, background: Drawable?) :
    InfoWindowTouchListener(views, button, background) {
    override fun onClickConfirmed(marker: Marker?) = infoWindowViews.adapter.onShowImages(marker)
}
