package app.util

import android.net.NetworkCapabilities
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.drabelor.App
import com.drabelor.mgrsutmmappro.R

/** Whether the device has a network connection (App.connectivityManager). */
val FragmentActivity.isOnline: Boolean
    get() {
        val cm = App.connectivityManager
        // activeNetwork and getNetworkCapabilities need API 23, so older devices fall back to the
        // deprecated NetworkInfo.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // No active network gives null capabilities, which counts as offline.
            val caps = cm.getNetworkCapabilities(cm.activeNetwork) ?: return false
            caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            @Suppress("DEPRECATION")
            cm.activeNetworkInfo?.isConnected == true
        }
    }

/** Tells the user that the action needs a network connection. */
fun FragmentActivity.showOffline() {
    App.toast(getString(R.string.offline))
}
