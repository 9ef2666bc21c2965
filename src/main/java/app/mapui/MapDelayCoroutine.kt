/*
 * Waits one second, then attaches the fragment's map listeners.
 */
package app.mapui

import kotlinx.coroutines.delay

suspend fun MapDelayCoroutine(fragment: MapFragment) {
    delay(1000)
    fragment.attachMapListeners()
}
