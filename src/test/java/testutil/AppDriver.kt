package testutil

import android.graphics.Point
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import app.mapui.MapFragment
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.room.AppDatabase
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration
import kotlinx.coroutines.job

/**
 * Drives the app from its start as its user would: the consent already given, MainActivity resumed
 * with the map screen and its map ready; taps on views and on the map's view, and a restart.
 */
abstract class AppDriver {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var activity: MainActivity
    lateinit var fragment: MapFragment
    lateinit var map: GoogleMap

    @Before
    fun start() {
        SettingsFragment.prefs!!.edit().putBoolean("isneedconfirmed", true).commit()
        launch()
    }

    /** Starts MainActivity and waits for its map screen, its map and the stored items drawn on it. */
    fun launch() {
        MapFragment.googleMap = null
        MapFragment.lastLocation = null
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        waitFor { MapFragment.googleMap != null }
        fragment = activity.supportFragmentManager.findFragmentByTag("map_fragment") as MapFragment
        map = MapFragment.googleMap!!
        waitFor { activity.coroutineContext.job.children.none() }
    }

    /** Closes the app's screen and starts it again on the same stored data. */
    fun restart() {
        controller.pause().stop().destroy()
        launch()
    }

    @After
    fun closeDatabaseAndPreferences() {
        App.db.close()
        AppDatabase.INSTANCE = null
        SettingsFragment.instance = null
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }

    /** Lets [ms] of the app's time pass on the main thread (its delayed posts and animations run). */
    fun passTime(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Idles the main thread until [done] holds, as the app's coroutines and posts run. */
    fun waitFor(done: () -> Boolean) {
        for (i in 0 until 200) {
            if (done()) return
            idle()
        }
    }

    /** A finger's press and release on [view], as a user's tap. */
    fun tap(view: View) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
    }

    /** A tap on the map's view where [point] is shown. */
    fun tapMap(point: LatLng) = touchMap(map.projection.toScreenLocation(point), null, 50)

    /** A long press on the map's view at [from], then a move to [to] and the release there. */
    fun dragOnMap(from: LatLng, to: LatLng) = touchMap(
        map.projection.toScreenLocation(from), map.projection.toScreenLocation(to),
        ViewConfiguration.getLongPressTimeout() + 100L
    )

    /** A tap on [child] of the shown info window, where it sits above its marker. */
    fun tapInfoWindow(child: View) {
        val wrapper = fragment.binding.mapWrapperLayout
        val window = wrapper.infoWindow
        var x = child.width / 2
        var y = child.height / 2
        var view = child
        while (view !== window) {
            x += view.left
            y += view.top
            view = view.parent as View
        }
        val at = map.projection.toScreenLocation(wrapper.marker.position)
        touchMap(Point(at.x - window.width / 2 + x, at.y - window.height - wrapper.yOffset + y), null, 50)
        // The button confirms its press a moment after the release.
        passTime(200)
    }

    /** Touches the map's wrapper (which gives the info window its touches first) at a point of the map's view. */
    private fun touchMap(from: Point, to: Point?, holdMs: Long) {
        val wrapper = fragment.binding.mapWrapperLayout
        val mapView = fragment.childFragmentManager.findFragmentById(R.id.mapView)!!.requireView()
        val mapAt = IntArray(2).also { mapView.getLocationInWindow(it) }
        val wrapperAt = IntArray(2).also { wrapper.getLocationInWindow(it) }
        val dx = (mapAt[0] - wrapperAt[0]).toFloat()
        val dy = (mapAt[1] - wrapperAt[1]).toFloat()
        val end = to ?: from
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, p: Point) =
            wrapper.dispatchTouchEvent(MotionEvent.obtain(time, t, action, p.x + dx, p.y + dy, 0))
        send(MotionEvent.ACTION_DOWN, time, from)
        if (to != null) send(MotionEvent.ACTION_MOVE, time + holdMs, to)
        send(MotionEvent.ACTION_UP, time + holdMs + 10, end)
        idle()
    }
}
