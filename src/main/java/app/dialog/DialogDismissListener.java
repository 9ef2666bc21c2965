/*
 * Closes the given BaseDialog on click, and both kinds dismiss it the same way.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final BaseDialog dialog;

    /**
     * The kind argument does not change behaviour, since every branch only dismisses.
     */
    public DialogDismissListener(BaseDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
		switch (this.kind) {
			case 0: {
				Intrinsics.checkNotNullParameter(this.dialog, "this$0");
				this.dialog.dismiss();
				return;
			}
			default: {
				Intrinsics.checkNotNullParameter(this.dialog, "this$0");
				this.dialog.dismiss();
				return;
			}
		}
    }
}
