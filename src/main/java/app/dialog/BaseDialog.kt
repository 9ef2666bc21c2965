package app.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.drabelor.mgrsutmmappro.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The app's bottom-sheet dialog: a title, a message, an optional content layout, two optional
 * text inputs and a positive and a negative button. Subclasses pass their content layout.
 */
open class BaseDialog @JvmOverloads constructor(val context: Context, @LayoutRes layoutId: Int = 0) {

    @JvmField
    val bottomSheetDialog = BottomSheetDialog(context)

    @JvmField
    val dialog: Dialog = bottomSheetDialog

    private val base: View = LayoutInflater.from(context).inflate(R.layout.dialog_base, null)

    private val content: FrameLayout = base.findViewById(R.id.flDialogContent)!!

    @JvmField
    val positiveButton: Button = base.findViewById(R.id.btnDialogPositive)!!

    @JvmField
    val negativeButton: Button = base.findViewById(R.id.btnDialogNegative)!!

    /** First text input, hidden until [setInput] is called. */
    @JvmField
    val input: EditText = base.findViewById(R.id.etDialogInput)!!

    /** Second text input, hidden until a caller shows it. */
    @JvmField
    val extraInput: EditText = base.findViewById(R.id.etDialogExtraInput)!!

    init {
        bottomSheetDialog.setContentView(base)
        negativeButton.setOnClickListener { dismiss() }
        if (layoutId != 0) {
            setContentView(LayoutInflater.from(context).inflate(layoutId, content, false))
        }
    }

    fun setTitle(title: String?) {
        val view = base.findViewById<TextView>(R.id.tvDialogTitle)!!
        view.text = title
        view.visibility = View.VISIBLE
    }

    fun setMessage(message: String?) {
        val view = base.findViewById<TextView>(R.id.tvDialogMessage)!!
        view.text = message
        view.visibility = View.VISIBLE
    }

    /** Shows [input] with the given text and hint. */
    @JvmOverloads
    fun setInput(text: String? = null, hint: String? = null) {
        input.visibility = View.VISIBLE
        if (text != null) input.setText(text)
        if (hint != null) input.hint = hint
    }

    fun setContentView(view: View) {
        content.removeAllViews()
        content.addView(view)
    }

    fun findView(id: Int): View? = base.findViewById(id)

    fun <T : View> findViewById(id: Int): T = base.findViewById<T>(id)!!

    fun show() = bottomSheetDialog.show()

    fun dismiss() = bottomSheetDialog.dismiss()
}
