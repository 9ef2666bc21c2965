/*
 * Data binding for the search panel. The constructor maps the inflated tree into ten slots, passes
 * the typed views to the base binding and schedules one rebind. The layout binds no variables, so
 * the dirty flag is its only state: set to 1 at construction, cleared by executeBindings and read
 * by hasPendingBindings.
 */
package app.bindings;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabelor.mgrsutmmappro.R;

/**
 * Binding of fragment_search_dialog (the go-to / search panel). The root comes from its binding tag
 * (slot 0); every other view is found by its id.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class FragmentSearchDialogBindingImpl extends FragmentSearchDialogBinding {

    // Maps each view id to its slot in the bindings array; slot 0 is left for the root layout.
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btnFirst, 1);
        sViewsWithIds.put(R.id.btnFourth, 2);
        sViewsWithIds.put(R.id.btnSecond, 3);
        sViewsWithIds.put(R.id.btnThird, 4);
        sViewsWithIds.put(R.id.etFirst, 5);
        sViewsWithIds.put(R.id.etFourth, 6);
        sViewsWithIds.put(R.id.etSecond, 7);
        sViewsWithIds.put(R.id.etThird, 8);
        sViewsWithIds.put(R.id.spinnerType, 9);
    }

    public FragmentSearchDialogBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots means the root plus the nine ids above; a smaller count would leave later
        // indexes out of range.
        this(bindingComponent, root, mapBindings(root, 10, sViewsWithIds));
    }

    private FragmentSearchDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (android.widget.ImageButton) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.ImageButton) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[7]
                , (androidx.appcompat.widget.AppCompatEditText) bindings[8]
                , (androidx.appcompat.widget.AppCompatSpinner) bindings[9]
                );
        // The root's tag is cleared after mapping.
        this.rootLayout.setTag(null);
        setRootTag(root);
        synchronized(this) {
                // Overwrites the all-ones initial value with 1, marking the first binding as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings, which clears the flag.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
                // No expressions are bound, so executing bindings only resets the dirty state.
                mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings has run once.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private static Object[] mapBindings(View root, int numBindings, android.util.SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
