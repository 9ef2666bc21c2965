/*
 * Robolectric tests drive the map screen from AppDriver with simulated GPS fixes, orientation
 * events and taps, then check the camera, the card texts, the recorded track and the compass.
 * grant() must run before any fix, because it grants the permissions and passes the screen through
 * a pause and resume. fix() pushes each Location through the shadow LocationManager and advances a
 * shared clock, so every fix is newer than the one before. Robolectric only records a service
 * start, so record() builds and starts ForegroundLocation itself, and each test destroys that
 * service after it checks the stop request.
 */
package app.location

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.NotificationManager
import android.hardware.GeomagneticField
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.drawer.PolylineDrawer
import app.map.model.PolylineData
import app.measure.GeoTextUtils
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.service.ForegroundLocation
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.SphericalUtil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import testutil.AppDriver

/** GPS fixes, track recording and the compass, with fixes and sensor readings fed through the host. */
@RunWith(RobolectricTestRunner::class)
class LocationTest : AppDriver() {
    /**
     * b lies 0.01° of latitude due south of a, about 1112 m away at a bearing of 180.
     */
    private val a = LatLng(-33.86, 151.21)
    private val b = LatLng(-33.87, 151.21)
    /**
     * Milliseconds of fake time shared by all fix() calls in one test; each fix adds 10 s.
     */
    private var clock = 0L

    /** The user grants location and comes back to the screen. */
    private fun grant() {
        shadowOf(activity.application).grantPermissions(ACCESS_FINE_LOCATION, POST_NOTIFICATIONS)
        // The pause and resume runs the screen's resume path again, now with both permissions
        // held.
        controller.pause().resume()
    }

    /** The system delivers a GPS fix to the app's listeners. */
    private fun fix(at: LatLng) {
        clock += 10_000
        val loc = Location(LocationManager.GPS_PROVIDER).apply {
            // elapsedRealtimeNanos converts the same clock from ms to ns: the first fix gets
            // 10,000 ms and 10,000,000,000 ns.
            latitude = at.latitude; longitude = at.longitude; time = clock; elapsedRealtimeNanos = clock * 1_000_000
        }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(loc)
        idle()
    }

    /** A tap on the track card; the host starts the service it asks for. */
    private fun record(): ServiceController<ForegroundLocation> {
        tap(fragment.binding.btnTrackRecorder)
        // The tap only requests the start. This takes the recorded intent and checks that it names
        // the recording service.
        val intent = shadowOf(activity.application).nextStartedService
        assertEquals(ForegroundLocation::class.java.name, intent.component!!.className)
        // Runs onCreate and then onStartCommand with flags 0 and startId 1, as the system would.
        return Robolectric.buildService(ForegroundLocation::class.java, intent).create().startCommand(0, 1)
    }

    /**
     * Reads notification 1453 from the service's NotificationManager and inflates its RemoteViews
     * into a FrameLayout so the test can look up the views inside it.
     */
    private fun notificationView(service: ForegroundLocation) =
        shadowOf(service.getSystemService(NotificationManager::class.java)).getNotification(1453)
            .contentView.apply(activity, FrameLayout(activity))

    @Test
    fun firstFixCentresTheMapAndTheCardGoesToTheLastFix() {
        grant()
        // Only the first fix moves the camera, to a at zoom 17. The fix at b leaves the target at
        // a.
        fix(a)
        assertEquals(a, map.cameraPosition.target)
        assertEquals(17f, map.cameraPosition.zoom, 0f)
        fix(b)
        assertEquals(a, map.cameraPosition.target)
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(LatLng(-33.97, 151.21), 12f, 0f, 0f)))
        // The distance runs from the last fix b (-33.87) to the camera target (-33.97), which is
        // 0.1° due south: 0.1 × about 111195 m per degree gives 11119.5 m at bearing 180.
        assertTrue(fragment.binding.tvDistance.text.startsWith("11119.5"))
        assertEquals("180", fragment.binding.tvBearing.text.toString())
        tap(fragment.binding.btnMyLocation)
        assertEquals(b, map.cameraPosition.target)
        assertEquals(17f, map.cameraPosition.zoom, 0f)
    }

    @Test
    fun eachFixLengthensTheTrackAndItsNotificationUntilTheCardStopsIt() {
        grant()
        val service = record()
        assertEquals(1, fragment.binding.btnTrackRecorder.toggleState)
        fix(a)
        assertEquals(listOf(a), PolylineDrawer.previewPolyline!!.points)
        fix(b)
        assertEquals(listOf(a, b), PolylineDrawer.previewPolyline!!.points)
        val text = notificationView(service.get()).findViewById<TextView>(R.id.tvNotMeasure)!!.text
        // After two fixes the notification shows the formatted a–b length, about 1112 m.
        assertEquals(GeoTextUtils.formatLength(SphericalUtil.computeDistanceBetween(a, b)), text)
        tap(fragment.binding.btnTrackRecorder)
        assertEquals(ForegroundLocation::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)
        service.destroy()
        assertEquals(0, fragment.binding.btnTrackRecorder.toggleState)
    }

    @Test
    fun theNotificationsStopButtonSavesTheTrackInTheCurrentLayer() {
        grant()
        val service = record()
        fix(a)
        fix(b)
        notificationView(service.get()).findViewById<View>(R.id.imgStop)!!.performClick()
        idle()
        assertEquals(ForegroundLocation::class.java.name, shadowOf(activity.application).nextStoppedService.component!!.className)
        service.destroy()
        // The saved row is written off the main thread, so the test waits for it. recorded is the
        // live polyline that was drawn during recording.
        waitFor { runBlocking { App.db.polylineDao().queryAll() }.isNotEmpty() }
        val recorded = PolylineDrawer.polylines.single()
        restart()
        // After the restart, the track is drawn again from the database as a new object with a
        // "track" uuid, the current layer and both fixes.
        waitFor { PolylineDrawer.polylines.any { it !== recorded } }
        val shown = PolylineDrawer.polylines.single { it !== recorded }
        val track = shown.tag as PolylineData
        assertTrue(track.uuid.startsWith("track"))
        assertEquals(SettingsFragment.Prefs.getCurrentLayer(), track.layer)
        assertEquals(2, shown.points.size)
    }

    @Test
    fun theCompassTurnsWithTheHeadingAndTheCardTurnsItBackToTheMap() {
        SettingsFragment.prefs!!.edit().putString("northRef", "true").commit()
        val sensors = activity.getSystemService(SensorManager::class.java)
        // The orientation sensor is added before grant() so that it exists when the resume path
        // runs.
        val orientation = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION)
        shadowOf(sensors).addSensor(orientation)
        grant()
        fix(LatLng(64.1, -21.9))
        // This is the declination at the fix, at altitude 0 and the current time, which the screen
        // must add to the magnetic heading.
        val declination = GeomagneticField(64.1f, -21.9f, 0f, System.currentTimeMillis()).declination
        val card = fragment.binding.btnMyLocation
        val compass = fragment.binding.imgCompass
        // As the next assertion shows, three taps put the card in the mode where the compass
        // follows the sensor. An azimuth of 100 then turns the compass to -(100 + declination).
        repeat(3) { tap(card) }
        val heading = SensorEventBuilder.newBuilder(orientation, floatArrayOf(100f, 0f, 0f)).build()
        shadowOf(sensors).sendSensorEventToListeners(heading)
        assertEquals(-(100f + declination), compass.rotation, 0.1f)
        map.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(map.cameraPosition.target, 17f, 0f, 30f)))
        // Two more taps make the compass show the map's bearing of 30, and a new heading no longer
        // moves it.
        repeat(2) { tap(card) }
        assertEquals(30f, compass.rotation, 0f)
        shadowOf(sensors).sendSensorEventToListeners(heading)
        assertEquals(30f, compass.rotation, 0f)
    }

    @Test
    fun withoutLocationTheTrackCardStaysIdle() {
        // Permission is never granted here. The tap asks for ACCESS_FINE_LOCATION instead of
        // starting the service.
        tap(fragment.binding.btnTrackRecorder)
        assertEquals(0, fragment.binding.btnTrackRecorder.toggleState)
        assertNull(shadowOf(activity.application).nextStartedService)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains(ACCESS_FINE_LOCATION))
    }
}
