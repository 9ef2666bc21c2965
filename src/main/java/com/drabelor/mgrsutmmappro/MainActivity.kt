package com.drabelor.mgrsutmmappro

import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import app.dialog.NeedsConfirmDialog
import app.mapui.MapBackCallback
import app.mapui.MapFragment
import app.mapui.MapLoadCoroutine
import app.mapui.StreamMenuClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * The launcher activity: it shows the container that the map screen goes into.
 */
class MainActivity : AppCompatActivity(), CoroutineScope by MainScope(),
    NeedsConfirmDialog.ConfirmListener {

    /** Told when the user has given the consent that NeedsConfirmDialog asks for: its ConfirmListener. */
    interface ConsentListener : NeedsConfirmDialog.ConfirmListener

    /**
     * Uses the same tag that onConfirmed adds the fragment under. It is null until then.
     */
    private val mapFragment: MapFragment?
        get() = supportFragmentManager.findFragmentByTag("map_fragment") as MapFragment?

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val backCallback = MapBackCallback(this)
        // Registered with the activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                backCallback(this)
            }
        })
        NeedsConfirmDialog(this, this)
    }

    /** The consent is given (now, or at an earlier start): the map screen opens. */
    override fun onConfirmed() {
        // The check keeps a second map fragment from being added when consent is confirmed again
        // or the fragment was restored after recreation.
        if (mapFragment == null) {
            supportFragmentManager.beginTransaction().add(R.id.container, MapFragment(), "map_fragment").commit()
        }
    }

    /** The map is ready: draw the stored placemarks on it. */
    fun onMapReady() {
        // Without an attached map fragment nothing is loaded.
        val fragment = mapFragment ?: return
        // Runs in MainScope, so cancel() in onDestroy stops an unfinished load.
        launch { MapLoadCoroutine(fragment) }
    }

    /** The stored placemarks are drawn: the map screen takes its clicks back. */
    fun refreshMap() {
        mapFragment?.attachMapListeners()
    }

    /** Opened with a KML file: a menu offers to embed it (store and draw) or only show it. */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // With no data uri the activity was not opened with a file, and no items are added.
        val uri: Uri = intent?.data ?: return super.onCreateOptionsMenu(menu)
        // Each item gets its own stream, opened while the menu is built rather than on tap. The
        // last argument picks embed (0) or show (1).
        menu.add(R.string.kml_embed).setOnMenuItemClickListener(
            StreamMenuClickListener(this, contentResolver.openInputStream(uri), 0)
        )
        menu.add(R.string.kml_show).setOnMenuItemClickListener(
            StreamMenuClickListener(this, contentResolver.openInputStream(uri), 1)
        )
        return true
    }

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}
