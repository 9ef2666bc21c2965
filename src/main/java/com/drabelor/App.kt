package com.drabelor

import android.app.Application
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import com.drabelor.mgrsutmmappro.room.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.database.e
import app.database.g_2
import toast.ShowToast
import kotlin.coroutines.CoroutineContext

/**
 * App doubles as an application-wide coroutine scope whose coroutines run on the main thread.
 */
class App : Application() , CoroutineScope {

    override val coroutineContext: CoroutineContext
        get() = scope + Dispatchers.Main

    private val scope = s8.a_2.f()
    companion object {

        lateinit var baseFolder: String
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
        if (rc.a_2.v0 == null) {
            synchronized(rc.a_2.w0) {
                if (rc.a_2.v0 == null) {
                    val mContext =
                        this@App
                    rc.a_2.u0 =
                        mContext.getSharedPreferences(mContext.packageName + "_preferences", 0)
                    rc.a_2.v0 =
                        rc.a_2()
                }
            }
        }
        nc.f_2()
        ec.a_2()
        tc.a_2.a = tc.a_2.a
        tc.a_2.b = 15
        tc.a_2.c = false

        // Configuration.locales exists only from API 24; older devices fall back to the single
        // deprecated locale field.
        countryCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            resources.configuration.locales[0].country
        else
            resources.configuration.locale.country

        connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        density = resources.displayMetrics.density
        // The database is opened under the package name with " 7" appended, so changing this
        // suffix opens a different, empty database.
        db = AppDatabase.Companion.getDatabase(applicationContext, packageName + " 7")
        baseFolder =
            getExternalFilesDir(null)?.path.toString()
        res = this.resources
        // The companion fields are lateinit, so reading them before this method has run throws.
        toast = ShowToast(this)
        e.a
        s8.a_2.a0(this, null, 0, g_2(null), 3)

    }

}
