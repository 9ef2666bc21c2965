package toast

import android.content.Context
import android.widget.Toast

/** Shows a text as a short toast; App keeps one as its `toast`. */
class ShowToast(private val context: Context) : (String) -> Unit {
    /**
     * Needs a thread with a Looper, normally the main thread. Each call queues a new toast.
     */
    override fun invoke(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }
}
