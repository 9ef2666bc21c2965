/*
 * The spinner shows names from coordinateFormats, while SpinnerItemListener receives the
 * coordinateFormats_val keys. Both arrays must keep the same length and order.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.drabelor.mgrsutmmappro.R
import com.google.android.gms.maps.model.LatLng

/** Shows [latLng] in the coordinate format picked in the spinner (see SpinnerItemListener). */
class PointInfoFragment : DialogFragment(R.layout.fragment_point_info) {

    class Binding(view: View) {
        /**
         * Each lookup is asserted non-null, so a layout missing either id fails when the view is
         * created.
         */
        val tvPointWgs84: TextView = view.findViewById(R.id.tvPointWgs84)!!
        val spinnerFormat: Spinner = view.findViewById(R.id.spinnerFormat)!!
    }

    /**
     * Set by the caller; reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var latLng: LatLng

    lateinit var binding: Binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The binding is created in onViewCreated and is unavailable before it.
        binding = Binding(view)
        binding.spinnerFormat.adapter = ArrayAdapter(requireContext(),
            android.R.layout.simple_spinner_dropdown_item, resources.getStringArray(R.array.coordinateFormats))
        binding.spinnerFormat.onItemSelectedListener =
            SpinnerItemListener(this, resources.getStringArray(R.array.coordinateFormats_val).toList())
    }
}
