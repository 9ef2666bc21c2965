/*
 * Handles a click on one of the consent buttons of a NeedsConfirmDialog and branches on the mode
 * fixed at construction: mode 0 opens a web page inside a BaseDialog sheet, and every other mode
 * finishes the owner's activity.
 */
package app.dialog

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.geo.DimenUtils
import com.drabelor.mgrsutmmappro.R

/**
 * Only mode 0 is special-cased, so any other value, negative ones included, closes the activity.
 */
class ConsentButtonListener(
    private val owner: NeedsConfirmDialog,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            0 -> { // Shows the privacy terms page in a dialog
                val webView = WebView(owner.activity)
                webView.loadUrl("https://privacy.example/mgrs-privacyterms")
                webView.setWebViewClient(InAppWebViewClient())

                val dialog = BaseDialog(owner.activity)
                dialog.setContentView(webView)

                // Fill the parent with a 10px margin
                var linearLayout = dialog.bottomSheetDialog.findViewById<LinearLayout>(R.id.root)
                // The null check skips the resize when the sheet has no view with that id, and the
                // page is still shown.
                if (linearLayout != null) {
                    val layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    layoutParams.setMargins(10, 10, 10, 10)
                    linearLayout.setLayoutParams(layoutParams)
                }

                // Replace the margin with 10dp
                linearLayout = dialog.bottomSheetDialog.findViewById<LinearLayout>(R.id.root)
                if (linearLayout != null) {
                    // The cast holds because the FrameLayout.LayoutParams set just above extend
                    // MarginLayoutParams.
                    val layoutParams = linearLayout.getLayoutParams() as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(
                        DimenUtils.dpToPx(10), DimenUtils.dpToPx(10), DimenUtils.dpToPx(10), DimenUtils.dpToPx(10)
                    )
                    linearLayout.setLayoutParams(layoutParams)
                }
                // The dialog is shown only after its content and margins are set.
                dialog.show()
            }

            else -> { // Closes the activity
                owner.activity.finish()
            }
        }
    }
}
