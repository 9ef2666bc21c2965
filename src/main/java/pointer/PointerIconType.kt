/*
 * A PointerIcon with no state: any two instances are equal, each hashes to 0, and each prints as
 * an Android icon of type 0.
 */
package pointer

import androidx.compose.ui.input.pointer.PointerIcon

class PointerIconType : PointerIcon {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "AndroidPointerIcon(type=0)"
    }
}
