/*
 * Turns the keyboard's search action in a search-panel text field into a click on that field's
 * button. Kind 0 uses btnFirst, kind 1 btnSecond and any other kind btnThird, so each button's own
 * listener does the work.
 */
package app.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final SearchDialogFragment host;

    public EditorActionListener(SearchDialogFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
		switch (this.kind) {
			case 0: {
				SearchDialogFragment fragment = this.host;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				// Returning false for other actions lets the text view apply its default handling;
				// returning true marks the search action as consumed.
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				// callOnClick runs the attached listener directly, without performClick's click
				// sound or accessibility event.
				fragment.getBinding().btnFirst.callOnClick();
				return true;
			}
			case 1: {
				SearchDialogFragment fragment = this.host;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				fragment.getBinding().btnSecond.callOnClick();
				return true;
			}
			default: {
				SearchDialogFragment fragment = this.host;
				Intrinsics.checkNotNullParameter(fragment, "this$0");
				if (actionId != EditorInfo.IME_ACTION_SEARCH) {
					return false;
				}
				fragment.getBinding().btnThird.callOnClick();
				return true;
			}
		}
    }
}
