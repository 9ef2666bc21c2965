package app.bindings;

import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The views of the map screen's edit panel (the layout inc_edit, included as incEdit), as
 * FragmentMapBindingImpl.bindIncEdit finds them. It does no lookup, and every field is fixed at
 * construction.
 */
public final class IncEditBinding {

    public final ImageButton btnAdd;

    public final ImageButton btnColor;

    public final ImageButton btnIcon;

    public final ImageButton btnImagePick;

    public final ImageButton btnRevoke;

    public final ImageButton btnTarget;

    public final AppCompatEditText etEditRadius;

    public final AppCompatEditText etEditSnippet;

    public final AppCompatEditText etEditTitle;

    public final RelativeLayout rlDiameter;

    /**
     * The parameters follow field order. btnRemove has no field here, although bindIncEdit
     * requires it to exist in the layout.
     */
    public IncEditBinding(ImageButton btnAdd, ImageButton btnColor, ImageButton btnIcon,
            ImageButton btnImagePick, ImageButton btnRevoke, ImageButton btnTarget,
            AppCompatEditText etEditRadius, AppCompatEditText etEditSnippet,
            AppCompatEditText etEditTitle, RelativeLayout rlDiameter) {
        // No argument is checked for null here. bindIncEdit passes only views it has found.
        this.btnAdd = btnAdd;
        this.btnColor = btnColor;
        this.btnIcon = btnIcon;
        this.btnImagePick = btnImagePick;
        this.btnRevoke = btnRevoke;
        this.btnTarget = btnTarget;
        this.etEditRadius = etEditRadius;
        this.etEditSnippet = etEditSnippet;
        this.etEditTitle = etEditTitle;
        this.rlDiameter = rlDiameter;
    }
}
