/*
 * Checks that BitmapBytesTranscoder encodes a bitmap as JPEG, and that KmlExporter yields the same
 * bytes for a drawable wrapping an equal bitmap.
 */
package transcode

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TranscoderTest {
    /**
     * An 8×8 image filled solid red, built fresh for each call so that both paths start from equal
     * pixels.
     */
    private fun bitmap() = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }

    @Test
    fun bitmapOrDrawableBecomesJpegBytes() {
        val pool = BitmapPoolAdapter()
        val bytes = BitmapBytesTranscoder().transcode(BitmapResource(bitmap(), pool), Options()).get()
        // JPEG data starts with the bytes FF D8, and the mask turns each signed byte into an
        // unsigned value first.
        assertEquals(listOf(0xFF, 0xD8), bytes.take(2).map { it.toInt() and 0xFF })
        val drawable: Drawable = BitmapDrawable(RuntimeEnvironment.getApplication().resources, bitmap())
        val fromDrawable = KmlExporter(pool, BitmapBytesTranscoder(), null, 0).transcode(SimpleResource(drawable), Options())
        // The two results must match byte for byte.
        assertArrayEquals(bytes, fromDrawable.get() as ByteArray)
    }
}
