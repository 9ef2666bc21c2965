/*
 * Runs a foreground location service that keeps a track line growing while the app is in the
 * background. onCreate marks the service as running, starts a LocationTracker that reports back to
 * this service, creates the notification channel, configures the shared notificationBuilder, and
 * promotes the service to the foreground with a custom notification. Each location fix then passes
 * through onLocationChanged into PolylineDrawer.previewPolyline, and the notification text is
 * rebuilt with the formatted track length. The companion running flag and listener let other code
 * check the service state and receive calls on start, on fixes without a line, and on stop.
 */
package com.drabelor.mgrsutmmappro.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Build
import android.os.IBinder
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.maps.model.LatLng
import com.drabelor.mgrsutmmappro.MainActivity
import com.drabelor.mgrsutmmappro.R
import app.drawer.PolylineDrawer
import app.measure.GeoTextUtils
import com.google.maps.android.SphericalUtil
import location.LocationTracker
import location.LocationUpdateListener

class ForegroundLocation : Service(), LocationUpdateListener  {

    companion object {
        @JvmField
        var running = false
        @JvmField
        var listener: app.location.LocationUpdateListener? = null
    }

    private var notificationManager: NotificationManager? = null
    private var locationTracker: LocationTracker? = null
    private var channelId = "tracking.channel"
    private var notificationId: Int = 1453
    /**
     * Created when the service object is constructed and reused for every update, so the settings
     * applied in onCreate carry over to each refreshed notification.
     */
    private var notificationBuilder = NotificationCompat.Builder(this, channelId)


    /**
     * Each call makes a fresh RemoteViews holding the given text and attaches it to the shared
     * builder. It also wires the stop image to a broadcast to NotificationReceiver. The builder
     * itself is returned, so callers still have to call build().
     */
    fun buildNotification(content: String): NotificationCompat.Builder {
        val contentView = RemoteViews(
            applicationContext.packageName,
            R.layout.layout_notification
        )
        contentView.setTextViewText(R.id.tvNotMeasure, content)
        notificationBuilder.setCustomContentView(contentView)
        val stopIntent = Intent(
            this@ForegroundLocation,
            NotificationReceiver::class.java
        )
        stopIntent.putExtra("button", "stop")
        // Request code 1 keeps this PendingIntent distinct from the activity intent, which uses 0.
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent that already exists.
        val stopPendingIntent = PendingIntent.getBroadcast(
            this@ForegroundLocation, 1,
            stopIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        contentView.setOnClickPendingIntent(R.id.imgStop, stopPendingIntent)
        return notificationBuilder
    }

    override fun onCreate() {
        super.onCreate()
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        running = true
        locationTracker = LocationTracker(this@ForegroundLocation, this)
        locationTracker!!.start()

        // Notification channels exist only from API 26.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                channelId,
                "Track Recording",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }


        with(notificationBuilder) {
            setSmallIcon(R.drawable.ic_autotrack)
            setStyle(NotificationCompat.DecoratedCustomViewStyle())
            setOnlyAlertOnce(true)
            setPriority(NotificationCompat.PRIORITY_DEFAULT)
            setColor(ContextCompat.getColor(this@ForegroundLocation, R.color.colorPrimary))
            val activityIntent = Intent(this@ForegroundLocation, MainActivity::class.java)
            // Tapping the notification clears any existing task and starts MainActivity fresh.
            activityIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            setContentIntent(
                PendingIntent.getActivity(
                    this@ForegroundLocation, 0,
                    activityIntent, PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        // Attaches the custom layout with empty text, so the first notification already shows the
        // stop button.
        buildNotification("")
        val notification = notificationBuilder.build()
        NotificationManagerCompat.from(this@ForegroundLocation)
            .notify(notificationId, notification)
        // From API 29, the three-argument form declares the location foreground service type. Both
        // forms reuse notificationId, so the notification posted above is replaced rather than
        // duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(
                notificationId,
                notificationBuilder.build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
            )
        } else {
            startForeground(
                notificationId,
                notificationBuilder.build()
            )
        }
        // The listener is told right away so it can record a starting point.
        listener?.addLocationPoint()
    }

    /**
     * Each location fix is appended to the current track line, the line is updated, and the
     * notification is refreshed with the value computed from all points. While no track line
     * exists, the map screen takes the fix and starts the line from it.
     */
    override fun onLocationChanged(location: Location) {
        val trackLine=PolylineDrawer.previewPolyline
        // With no track line, the fix goes to the listener, which adds the point itself. If there
        // is also no listener, the fix is dropped.
        if (trackLine == null) listener?.let { it.onLocationChanged(location); it.addLocationPoint() }
        trackLine?.also {
            val points=it.points
            points.add(LatLng(location.latitude,location.longitude))
            // The extended list is written back through the points setter before the length is
            // measured.
            it.points = points
            // Sums the great-circle distances between consecutive points, in metres. For example,
            // two points 0.001° of latitude apart give about 111 m.
            val length=SphericalUtil.computeLength(it.points)
            notificationManager?.notify(
                notificationId,
                buildNotification(GeoTextUtils.formatLength(length)).build()
            )
        }
    }

    /**
     * Returning null means the service cannot be bound and can only be started.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onDestroy() {
        super.onDestroy()
        running = false
        // Relies on onCreate having created the tracker.
        locationTracker!!.stop()
        listener?.onStopBackgroundLocation()
    }
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // START_STICKY asks the system to recreate the service after it is killed. A recreation
        // runs onCreate again, which restarts the tracker.
        return START_STICKY
    }
}
