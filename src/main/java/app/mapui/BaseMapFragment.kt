package app.mapui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.bindings.FragmentMapBinding
import app.bindings.FragmentMapBindingImpl
import app.compass.ViewRotator
import app.settings.SettingsFragment
import com.drabelor.mgrsutmmappro.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

/**
 * Base of the map screen: inflates fragment_map with its binding, keeps the views that move
 * together, the compass rotator, a main-thread coroutine scope and the preference listener.
 */
abstract class BaseMapFragment : Fragment(), CoroutineScope by MainScope(),
    SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMapBinding

    val managedViews = ManagedViews()

    private val viewRotator = ViewRotator()

    fun getViewRotator(): ViewRotator = viewRotator

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_map, container, false)
        binding = FragmentMapBindingImpl(null, root)
        // Paired with the unregister in onDestroyView: changes arrive only while the view exists.
        SettingsFragment.prefs?.registerOnSharedPreferenceChangeListener(this)
        return root
    }

    override fun onDestroyView() {
        SettingsFragment.prefs?.unregisterOnSharedPreferenceChangeListener(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Cancelled in onDestroy, not onDestroyView, so coroutines outlive a view rebuild; after
        // this the scope starts nothing new.
        cancel()
        super.onDestroy()
    }

    /**
     * Does nothing here; subclasses override it to react to changes.
     */
    override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
    }

    /** Views that are shown and hidden together, and the view that anchors them. */
    class ManagedViews {
        val views = ArrayList<View>()
        var anchorView: View? = null

        fun addViews(vararg added: View) {
            // Appends in order; a view added twice is kept twice.
            views.addAll(added)
        }
    }
}
