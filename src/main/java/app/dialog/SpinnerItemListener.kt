/*
 * Refreshes a PointInfoFragment's coordinate text when a spinner choice changes: the chosen item
 * string is passed as the format to AppUtils.formatLatLng for the fragment's latLng, and the
 * visible selected text is recolored with the primary color.
 */
package app.dialog

import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.geo.AppUtils
import com.drabelor.mgrsutmmappro.R

internal class SpinnerItemListener(
    private val fragment: PointInfoFragment,
    private val items: List<String>
) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val itemSelected = parent?.getChildAt(0) as TextView
        itemSelected.setTextColor(ContextCompat.getColor(fragment.requireContext(), R.color.colorPrimary))
        val tvPointWgs84 = fragment.binding.tvPointWgs84
        // The position indexes items, so items must follow the adapter's order.
        tvPointWgs84.text = AppUtils.formatLatLng(fragment.latLng, items[position])
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
