/*
 * Starts MainActivity under Robolectric with native graphics and the consent flag preset. It
 * checks that the activity reaches RESUMED and that start-up registers the default "Main" layer,
 * then renders the window into a PNG. The After hook closes the database and clears
 * AppDatabase.INSTANCE, so a later test opens a fresh one.
 */
package com.drabelor.mgrsutmmappro

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import app.database.LayerRegistry
import app.settings.SettingsFragment
import com.drabelor.App
import com.drabelor.mgrsutmmappro.room.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The app's start in its host: the README's start command runs this test. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @After
    fun closeDatabase() {
        App.db.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun appStarts() {
        // commit writes synchronously, so the value is stored before the activity is built.
        SettingsFragment.prefs!!.edit().putBoolean("isneedconfirmed", true).commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(Lifecycle.State.RESUMED, activity.lifecycle.currentState)
        // The start-up coroutine on the main thread creates the default layer.
        for (i in 0 until 200) {
            // Both the in-memory layerNames and the stored names from getLayerNames must hold
            // "Main". The loop allows 200 rounds of idling plus 10 ms, about two seconds, and the
            // assertion after it decides.
            if (LayerRegistry.layerNames.contains("Main") && runBlocking { LayerRegistry.getLayerNames() }.contains("Main")) break
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(runBlocking { LayerRegistry.getLayerNames() }.contains("Main"))
        println("Screenshot: " + screenshot(activity.window.decorView, "main"))
    }

    companion object {
        /** Draws [view] into target/screenshots/[name].png and gives the file's path. */
        fun screenshot(view: View, name: String): String {
            val metrics = view.resources.displayMetrics
            // A decor view that was never attached has no size, so it is measured and laid out at
            // exactly the screen's size before it is drawn.
            view.measure(
                View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY)
            )
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels)
            val bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // The relative path resolves against the working directory; the absolute path is what
            // gets printed.
            val file = File("target/screenshots/$name.png").absoluteFile
            file.parentFile!!.mkdirs()
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            return file.path
        }
    }
}
