/*
 * Shows or hides a pair of checkboxes together as another compound button is toggled: checked
 * hides both, and unchecked shows both again. Both kinds run the same code.
 */
package app.dialog;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public final class CheckBoxToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    /**
     * These are the two boxes acted on; the toggled button itself supplies only the checked state
     * through the callback.
     */
    public final CheckBox saveCheckBox;
    public final CheckBox shareCheckBox;

    /**
     * kind comes last here, though it is the first field, so callers pass the save box, then the
     * share box.
     */
    public CheckBoxToggleListener(CheckBox saveBox, CheckBox shareBox, int kind) {
        this.kind = kind;
        this.saveCheckBox = saveBox;
        this.shareCheckBox = shareBox;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
		switch (this.kind) {
			case 0: {
				CheckBox save = this.saveCheckBox;
				CheckBox share = this.shareCheckBox;
				Intrinsics.checkNotNullParameter(save, "$chcSave");
				Intrinsics.checkNotNullParameter(share, "$chcShare");
				// Both boxes change together so their visibility never diverges; when unchecked
				// they are forced back to visible.
				for (View view : new View[]{save, share}) {
					if (checked) {
						// GONE rather than INVISIBLE, so the hidden boxes give up their layout
						// space.
						view.setVisibility(View.GONE);
					} else {
						Intrinsics.checkNotNullParameter(view, "<this>");
						view.setVisibility(View.VISIBLE);
					}
				}
				return;
			}
			default: {
				CheckBox save = this.saveCheckBox;
				CheckBox share = this.shareCheckBox;
				Intrinsics.checkNotNullParameter(save, "$chcSave");
				Intrinsics.checkNotNullParameter(share, "$chcShare");
				for (View view : new View[]{save, share}) {
					if (checked) {
						view.setVisibility(View.GONE);
					} else {
						Intrinsics.checkNotNullParameter(view, "<this>");
						view.setVisibility(View.VISIBLE);
					}
				}
				return;
			}
		}
    }
}
