/*
 * Checks that separately created PointerIconNull instances are equal and hash alike, so a set
 * keeps only one.
 */
package pointer

import org.junit.Assert.assertEquals
import org.junit.Test

class PointerIconNullTest {
    @Test
    fun equalIconsAreOneKeyOfASet() {
        assertEquals(setOf(PointerIconNull()), hashSetOf(PointerIconNull(), PointerIconNull()))
    }
}
