package testutil

import android.content.Intent
import android.graphics.Point
import android.net.NetworkCapabilities
import android.os.Looper
import android.os.SystemClock
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.bindings.FragmentSearchDialogBinding
import app.dialog.SearchDialogFragment
import app.itemlist.ListFragment
import app.mapui.MapFragment
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.room.AppDatabase
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.time.Duration
import kotlinx.coroutines.job

/**
 * Drives the app from its start as its user would: the consent already given, MainActivity resumed
 * with the map screen and its map ready; taps on views and on the map's view, and a restart.
 */
abstract class AppDriver {
    lateinit var controller: ActivityController<MainActivity>
    lateinit var activity: MainActivity
    /**
     * fragment and map stay unset when the consent dialog comes first (see launch).
     */
    lateinit var fragment: MapFragment
    lateinit var map: GoogleMap

    /** Whether the consent is stored before the start; without it the consent dialog comes first. */
    open val consent = true

    @Before
    fun start() {
        // Stored before launch, so MainActivity reads it as it starts.
        SettingsFragment.prefs!!.edit().putBoolean("isneedconfirmed", consent).commit()
        launch()
    }

    /**
     * Starts MainActivity (with [intent], if given) and waits for its map screen (shown once the consent
     * is given), its map and the stored items drawn on it.
     */
    fun launch(intent: Intent? = null) {
        // Cleared so that the waits below see this launch's map and not the one a previous launch
        // left behind.
        MapFragment.googleMap = null
        MapFragment.lastLocation = null
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        activity = controller.get()
        // Without the consent there is no map screen yet, so fragment and map are left unset.
        if (activity.supportFragmentManager.findFragmentByTag("map_fragment") == null) return
        waitFor { MapFragment.googleMap != null }
        fragment = activity.supportFragmentManager.findFragmentByTag("map_fragment") as MapFragment
        map = MapFragment.googleMap!!
        // Done once the activity's scope has no child coroutines left.
        waitFor { activity.coroutineContext.job.children.none() }
    }

    /** Closes the app's screen and starts it again on the same stored data (opened with [intent], if given). */
    fun restart(intent: Intent? = null) {
        controller.pause().stop().destroy()
        launch(intent)
    }

    @After
    fun closeDatabaseAndPreferences() {
        // Closed, and the singletons dropped, so the next test opens its own database and
        // preferences.
        App.db.close()
        AppDatabase.INSTANCE = null
        SettingsFragment.instance = null
        // FileProvider keeps the folders it first saw (another test's) for the whole run.
        FileProvider::class.java.getDeclaredField("sCache").run { isAccessible = true; (get(null) as MutableMap<*, *>).clear() }
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
        // A short real pause lets work on other threads move on between idles.
        Thread.sleep(5)
    }

    /** Lets [ms] of the app's time pass on the main thread (its delayed posts and animations run). */
    fun passTime(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** Idles the main thread until [done] holds, as the app's coroutines and posts run. */
    fun waitFor(done: () -> Boolean) {
        // Gives up after ten seconds of real time without failing; a later assertion then reports
        // it.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
        }
    }

    /** A finger's press and release on [view] (at [x], [y] in it), as a user's tap. */
    fun tap(view: View, x: Float = 1f, y: Float = 1f) {
        val time = SystemClock.uptimeMillis()
        // Both events share the down time; a release 50 ms later stays a tap and is not a long
        // press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A query on the app's database, waited for. */
    fun <T> db(query: suspend AppDatabase.() -> T) = runBlocking { App.db.query() }

    /** The device goes online, as the exports that need the network ask. */
    fun goOnline() {
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(App.connectivityManager).setNetworkCapabilities(App.connectivityManager.activeNetwork, online)
    }

    /** Row [i] of [list], scrolled to. */
    fun row(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        idle()
        // Null, and so a failure, if the row is still not laid out after the scroll.
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    fun View.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /** Opens the search panel with the map screen's search button; its views. */
    fun openSearch(): FragmentSearchDialogBinding {
        tap(fragment.binding.btnSearch)
        return (activity.supportFragmentManager.findFragmentByTag("SearchDialogFragment") as SearchDialogFragment).binding
    }

    /** Opens the item list with the map screen's list button, its markers page loaded. */
    fun openList(): ListFragment {
        tap(fragment.binding.btnNavList)
        val list = activity.supportFragmentManager.findFragmentByTag("ListFragment") as ListFragment
        waitFor { list.binding.rvMarkers.adapter != null }
        return list
    }

    /** The options menu of the screen's action bar. */
    val optionsMenu: Menu get() = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)!!.menu

    /** A tap on the item titled [title] of a shown menu (a popup menu or the screen's options menu). */
    fun chooseMenuItem(menu: Menu, title: Int) = chooseMenuItem(menu, activity.getString(title))

    fun chooseMenuItem(menu: Menu, title: String) {
        // Throws if no item has the title.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title.toString() == title }
        // performItemAction is not on the Menu interface, so it is called by reflection on the
        // menu's own class.
        menu.javaClass.getMethod("performItemAction", MenuItem::class.java, Int::class.javaPrimitiveType).invoke(menu, item, 0)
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
        // The child's centre, carried up through its parents into the info window's coordinates;
        // for example, a 40×20 child at left 10, top 5 gives 30, 15.
        var x = child.width / 2
        var y = child.height / 2
        var view = child
        while (view !== window) {
            x += view.left
            y += view.top
            view = view.parent as View
        }
        val at = map.projection.toScreenLocation(wrapper.marker.position)
        // The window sits centred over the marker's point with its bottom yOffset above it. For
        // example, with the marker at 200, 400, a 100×60 window and yOffset 10, its top left is
        // 150, 330.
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
        // The map view's offset inside the wrapper, added to map points to give wrapper
        // coordinates.
        val dx = (mapAt[0] - wrapperAt[0]).toFloat()
        val dy = (mapAt[1] - wrapperAt[1]).toFloat()
        // A tap ends where it began.
        val end = to ?: from
        val time = SystemClock.uptimeMillis()
        fun send(action: Int, t: Long, p: Point) =
            wrapper.dispatchTouchEvent(MotionEvent.obtain(time, t, action, p.x + dx, p.y + dy, 0))
        send(MotionEvent.ACTION_DOWN, time, from)
        // The down is held for holdMs before the move, so a drag starts as a long press.
        if (to != null) send(MotionEvent.ACTION_MOVE, time + holdMs, to)
        send(MotionEvent.ACTION_UP, time + holdMs + 10, end)
        idle()
    }
}
