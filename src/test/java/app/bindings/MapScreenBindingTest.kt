package app.bindings

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import com.drabelor.App
import com.drabelor.mgrsutmmappro.AppStartTest
import com.drabelor.mgrsutmmappro.R
import com.drabelor.mgrsutmmappro.room.AppDatabase
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import java.lang.reflect.Modifier

/** The layout fragment_map and its binding agree: binding it finds every view the binding holds. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MapScreenBindingTest {

    @After
    fun closeDatabase() {
        App.db.close()
        AppDatabase.INSTANCE = null
    }

    @Test
    fun bindingFindsEveryView() {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.fragment_map, null)
        val binding = MapScreenBindingImpl(null, root)
        assertSame(root, binding.root)
        for (field in MapScreenBinding::class.java.declaredFields.filter { !Modifier.isStatic(it.modifiers) }) {
            assertNotNull(field.name, field.get(binding))
        }
        for (field in IncEditBinding::class.java.declaredFields) {
            assertNotNull("incEdit." + field.name, field.get(binding.incEdit))
        }
        binding.tvMgrs.text = "33U UP 91151 10668"
        binding.tvMgrs2.text = "50.1109° N 8.6821° E"
        binding.scaleView.update(14f, 50.11)
        println("Screenshot: " + AppStartTest.screenshot(root, "fragment_map"))
    }
}
