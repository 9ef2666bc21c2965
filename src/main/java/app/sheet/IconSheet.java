package app.sheet;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Bottom sheet with a grid of icons (app.filelist.ContentAdapter in icon mode); a tap stores the
 * chosen drawable id and closes the sheet.
 */
public class IconSheet extends BottomSheetDialogFragment {
    /**
     * Stays 0 until a tap stores an id; Android resource ids are never 0, so 0 can only mean
     * nothing was chosen.
     */
    public int selectedIcon;

    public void selectIcon(int drawableId) {
        this.selectedIcon = drawableId;
        dismiss();
    }
}
