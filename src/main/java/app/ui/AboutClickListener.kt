package app.ui

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.preference.Preference
import com.drabelor.mgrsutmmappro.R

/** Click listener of the settings screen; kind 23 is the "about" entry, which shows the app's name and version. */
class AboutClickListener(private val kind: Int, private val fragment: Fragment) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        val context = fragment.requireContext()
        // versionName can be null; it then shows as an empty string after the app name.
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        AlertDialog.Builder(context)
            .setTitle(preference.title)
            .setMessage(context.getString(R.string.app_name) + " " + (version ?: ""))
            .setPositiveButton(android.R.string.ok, null)
            .show()
        // The dialog opens for every kind, but only kind 23 reports the click as handled.
        return kind == 23
    }
}
