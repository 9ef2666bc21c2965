// Stand-in for Compose UI (androidx.compose.ui:ui, not served here): a MutableVector that reports each change.
package androidx.compose.ui.node

import androidx.compose.runtime.collection.MutableVector

class MutableVectorWithMutationTracking<T>(val vector: MutableVector<T>, val onVectorMutated: () -> Unit) {
    fun add(index: Int, element: T) {
        vector.add(index, element)
        onVectorMutated()
    }
}
