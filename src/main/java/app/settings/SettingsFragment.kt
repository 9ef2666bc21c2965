/*
 * Builds the settings screen from an XML resource and fills two list preferences at runtime: datum
 * choices from DatumTable.datums, and secondary coordinate formats with a leading "none" choice.
 * The nested Prefs helper reads and writes values through the companion prefs field, which must be
 * assigned before use; while it is null, getTileUrls returns an empty list and getDistanceUnit
 * returns null, but getCompassUnit and getMarkerSize throw.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import app.database.LayerRegistry
import app.ui.AboutClickListener
import com.drabelor.mgrsutmmappro.R
import geo.utm.DatumTable

class SettingsFragment : PreferenceFragmentCompat() {
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // load the preferences from an XML resource
        addPreferencesFromResource(R.xml.preferences)
        // Datum names in list order become the entries; the same list is then cleared and reused
        // to build the matching values.
        val dataList = ArrayList<String>()
        for (datum in DatumTable.datums) {
            dataList.add(datum.name)
        }
        val listPreference = findPreference<ListPreference>("datum")
        if (listPreference != null) {
            listPreference.entries = dataList.toTypedArray()
        }
        dataList.clear()
        var index=0
        // Entry values are datum indices in list order, so the stored datum is the position of the
        // entry in DatumTable.datums and depends on that order staying fixed.
        for (datum in DatumTable.datums) {
            dataList.add((index++).toString())
        }
        if (listPreference != null) {
            listPreference.entryValues = dataList.toTypedArray()
        }

        // "none" is placed first in both arrays, so entries and values stay aligned by position
        // only if the two resource arrays have equal length.
        findPreference<ListPreference>("secondaryCoordinateFormat")?.let { preference ->
            preference.entries = arrayListOf<String>("none").apply { addAll(getResources().getStringArray(R.array.coordinateFormats).asList()) }.toTypedArray()
            preference.entryValues = arrayListOf<String>("none").apply { addAll(getResources().getStringArray(R.array.coordinateFormats_val).asList()) }.toTypedArray()
        }
        findPreference<Preference>("about")!!.onPreferenceClickListener = AboutClickListener(
            23, this
        )


    }

    companion object {

        var prefs : SharedPreferences? = null


        @Volatile
        var instance: SettingsFragment? = null
        val lock = Any()

    }

   class Prefs {
      companion object{
          /**
           * All URLs are kept in one string joined by "***", so a URL that itself contains "***"
           * comes back as several items.
           */
          fun getTileUrls(): ArrayList<String> {
              prefs?.getString("tileurls", null)?.let { joinedUrls ->
                  return ArrayList(joinedUrls.split("***"))
              }
              return arrayListOf()
          }
          fun setTileUrls(urls: ArrayList<String>){
              prefs?.edit()?.putString("tileurls", urls.joinToString(separator="***"))?.apply()
          }
          fun getCompassUnit(): Int {
              // The value is stored as a string, so a non-numeric value makes toInt throw.
              return prefs?.getString("compassUnit", "360")!!.toInt()
          }
          fun getDistanceUnit(): String? {
              return prefs?.getString("distanceUnit", "m")
          }
          fun getMarkerSize(): Int {
              // The stored size step maps linearly: the default "3" gives 6*3+15 = 33.
              return 6 * prefs?.getString("markerSize", "3")!!.toInt() + 15 // 3 is default
          }
          fun getCurrentLayer(): String{
              // A stored layer name that LayerRegistry.layerNames does not contain falls back to
              // "Main".
              return if(LayerRegistry.layerNames.contains(prefs?.getString("currentLayer", "Main")))  prefs!!.getString("currentLayer", "Main")!! else "Main"
          }


      }
   }


}
