/*
 * Sets up process-wide state once at startup: the preferences singleton, the device's locale
 * country, the connectivity service, screen density, the database, the external files path,
 * resources and a toast function are stored in companion fields for other code to read, and then
 * database initialization is launched. The lateinit fields can only be read after onCreate has
 * run; reading one earlier throws.
 */
package com.drabelor

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import com.drabelor.mgrsutmmappro.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.database.dbInitializeCoroutine
import app.settings.SettingsFragment
import geo.utm.DatumTable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import toast.ShowToast
import kotlin.coroutines.CoroutineContext

class App : Application() , CoroutineScope {

    /**
     * Combines the SupervisorJob with the main dispatcher, so a failure in one launched child does
     * not cancel the others.
     */
    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    private val scope = SupervisorJob()
    companion object {

        lateinit var baseFolder: String
        // Holds 2f until onCreate replaces it with the real display density.
        var density: Float = 2f
        lateinit var connectivityManager: ConnectivityManager
        lateinit var res: Resources
        var countryCode = ""
        lateinit var db: AppDatabase
        lateinit var toast: (String) -> Unit
    }

    override fun onCreate() {
        super.onCreate()
        // Initialise the shared preferences singleton once
        if (SettingsFragment.instance == null) {
            synchronized(SettingsFragment.lock) {
                // The second null test inside the lock stops two threads that both passed the
                // outer test from creating two instances. prefs is assigned before instance.
                if (SettingsFragment.instance == null) {
                    SettingsFragment.prefs =
                        getSharedPreferences(packageName + "_preferences", Context.MODE_PRIVATE)
                    SettingsFragment.instance =
                        SettingsFragment()
                }
            }
        }
        DatumTable()

        // The locales list exists only from API 24; older versions read the single locale field.
        // The country can be an empty string when the locale has none.
        countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales[0].country
        else
            resources.configuration.locale.country

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        density = resources.displayMetrics.density
        db = AppDatabase.Companion.getDatabase(applicationContext, packageName + " 7")
        // If getExternalFilesDir returns null, the safe call plus toString stores the text "null"
        // rather than throwing.
        baseFolder =
            getExternalFilesDir(null)?.path.toString()
        res = this.resources
        toast = ShowToast(this)
        // Runs on the main dispatcher through coroutineContext.
        launch { dbInitializeCoroutine() }

    }

}
