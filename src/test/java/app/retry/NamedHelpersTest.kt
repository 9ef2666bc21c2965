/*
 * Checks a set of small helpers only through what they produce: a retry backoff driven by HTTP
 * statuses, a debug logger writing through Robolectric's log shadow, a generator sequence, a
 * sequence of match ranges, and a route built on a points list.
 */
package app.retry

import android.util.Log
import app.logging.DebugLog
import app.regex.MatchRangeSequence
import app.sequence.GeneratorSequence
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import route.Route
import units.AreaUnit
import units.LengthMeasurement
import units.Measurement

@RunWith(RobolectricTestRunner::class)
class NamedHelpersTest {
    @Test
    fun helpersDoWhatTheirNamesSay() {
        val backoff = RetryBackoff()
        val start = System.currentTimeMillis()
        backoff.onHttpStatus(503)
        backoff.onHttpStatus(429)
        // 2^2 ms plus under a second of jitter
        assertTrue(backoff.nextAttemptTime - start in 4..1500)
        backoff.onHttpStatus(400)
        // After a 400 status, the next attempt lies at least a full day after the start time.
        assertTrue(backoff.nextAttemptTime - start >= TimeUnit.HOURS.toMillis(24))
        backoff.onHttpStatus(404)
        assertEquals(0, backoff.failureCount)

        ShadowLog.setLoggable("TRuntime.Uploader", Log.DEBUG)
        DebugLog.debug(3, "Uploader", "sent %d events")
        // The message lands under the tag "TRuntime." plus the given tag, and the first argument
        // fills the %d.
        assertEquals("sent 3 events", ShadowLog.getLogsForTag("TRuntime.Uploader").single().msg)

        // The sequence starts at 1 and doubles until the step function returns null: 1, 2, 4, 8.
        assertEquals(listOf(1, 2, 4, 8), GeneratorSequence({ 1 }, { if (it < 8) it * 2 else null }).toList())
        val split = MatchRangeSequence("a,bc,", 0, 0) { from -> indexOf(',', from).takeIf { it >= 0 }?.let { it to 1 } }
        // The finder gives each comma's index and a length of 1, so "a,bc," yields "a" (0..0),
        // "bc" (2..3) and an empty range 5 until 5 after the trailing comma.
        assertEquals(listOf(0..0, 2..3, 5 until 5), split.toList())

        val points = arrayListOf(AreaUnit.HA)
        val route = Route(LengthMeasurement(), points, Measurement<AreaUnit>(), "walk")
        points.add(AreaUnit.AC)
        // Route keeps the list it was given, so a point added after construction shows up in
        // route.points.
        assertEquals(listOf(AreaUnit.HA, AreaUnit.AC), route.points)
    }
}
