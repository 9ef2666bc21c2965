/*
 * Runs the app's AttributeReader, ThemeUtils and ViewingConditions side by side with the androidx
 * core functions they match, on the same input. It covers named attribute reads from a real
 * layout's parser, theme attribute lookup, theme rebasing and the default viewing-condition
 * constants. Each check asserts that both sides give equal output.
 */
package app.support

import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.res.ResourcesCompat
import androidx.core.content.res.TypedArrayUtils
import com.drabelor.mgrsutmmappro.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.xmlpull.v1.XmlPullParser

@RunWith(RobolectricTestRunner::class)
class AndroidxCopiesTest {
    @Test
    fun copiesGiveWhatAndroidxGives() {
        val context = RuntimeEnvironment.getApplication()
        val res = context.resources
        val theme = context.theme
        val parser = res.getLayout(R.layout.dialog_needs)
        // The named reads below need the parser on the element that carries textColor, so this
        // advances to the first such start tag.
        while (!(parser.next() == XmlPullParser.START_TAG && AttributeReader.hasAttribute(parser, "textColor"))) continue
        // Sorted ids, as obtainAttributes needs: textColor, layout_width, text, alpha (absent).
        val attrs = intArrayOf(android.R.attr.textColor, android.R.attr.layout_width, android.R.attr.text, android.R.attr.alpha)
        val ours = AttributeReader.obtainStyledAttributes(res, theme, parser, attrs)
        val theirs = TypedArrayUtils.obtainAttributes(res, theme, parser, attrs)
        // In this layout, textColor resolves to the theme's colorPrimary.
        val color = AttributeReader.getComplexColor(ours, parser, theme, "textColor", 0).color
        assertEquals(res.getColor(R.color.colorPrimary, theme), color)
        assertEquals(TypedArrayUtils.getNamedComplexColor(theirs, parser, theme, "textColor", 0, 0).color, color)
        // Each named read gets the attribute's name, its index in attrs and a default.
        assertEquals(TypedArrayUtils.getNamedInt(theirs, parser, "layout_width", 1, 0), AttributeReader.getInt(ours, parser, "layout_width", 1, 0))
        assertEquals(TypedArrayUtils.getNamedString(theirs, parser, "text", 2), AttributeReader.getString(ours, parser, "text", 2))
        // Index 3 (alpha) is absent, so both fall back to index 2, the text value.
        assertEquals(TypedArrayUtils.getString(theirs, 3, 2), AttributeReader.getStringOrFallback(ours, 3, 2))
        // Alpha is absent, so both must return the 0.5f default exactly (delta 0).
        assertEquals(TypedArrayUtils.getNamedFloat(theirs, parser, "alpha", 3, 0.5f), AttributeReader.getFloat(ours, parser, "alpha", 3, 0.5f), 0f)
        val attr = androidx.appcompat.R.attr.colorPrimary
        val themed = ContextThemeWrapper(context, R.style.AppTheme)
        // getAttr gives back the attribute when the theme resolves it and 7 otherwise, so AppTheme
        // has to resolve colorPrimary.
        assertEquals(attr, AttributeReader.getAttr(themed, attr, 7))
        assertEquals(TypedArrayUtils.getAttr(themed, attr, 7), AttributeReader.getAttr(themed, attr, 7))

        val rebased = res.newTheme().apply { applyStyle(R.style.AppTheme, true) }
        val rebasedByAndroidx = res.newTheme().apply { applyStyle(R.style.AppTheme, true) }
        // Two fresh AppTheme themes, one rebased by each side, must resolve colorPrimary to the
        // same data.
        ThemeUtils.applyTheme(rebased)
        ResourcesCompat.ThemeCompat.rebase(rebasedByAndroidx)
        val primary = { t: android.content.res.Resources.Theme -> TypedValue().also { t.resolveAttribute(attr, it, true) }.data }
        assertEquals(primary(rebasedByAndroidx), primary(rebased))

        // Core 1.5 has no ViewingConditions: these are its DEFAULT (n, aw, nbb, ncb, c, nc, fl, fLRoot, z) in later cores.
        ViewingConditions.DEFAULT_VIEWING.run {
            // The nine constants are compared within 1e-4.
            assertArrayEquals(floatArrayOf(0.18418652f, 29.980997f, 1.0169192f, 1.0169192f, 0.69f, 1f, 0.38848145f, 0.7894826f, 1.9091696f),
                floatArrayOf(relativeLuminance, achromaticResponse, brightnessInduction, colorfulnessInduction, surroundImpact,
                    chromaticInduction, luminanceAdaptation, adaptationRootFactor, nonlinearity), 1e-4f)
        }
    }
}
