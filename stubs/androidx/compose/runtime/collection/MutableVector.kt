// Stand-in for the Compose runtime (androidx.compose.runtime:runtime, not served here): its growable array.
package androidx.compose.runtime.collection

class MutableVector<T>(private val list: ArrayList<T> = ArrayList()) {
    val size: Int get() = list.size

    fun add(index: Int, element: T) = list.add(index, element)

    fun clear() = list.clear()

    fun addAll(index: Int, elements: MutableVector<T>): Boolean = list.addAll(index, elements.list)

    fun sortWith(comparator: Comparator<in T>) = list.sortWith(comparator)

    fun asMutableList(): MutableList<T> = list
}

fun <T> mutableVectorOf(): MutableVector<T> = MutableVector()
