/*
 * Concrete binding for the map screen. A static table gives each view id a slot number. The public
 * constructor has ViewDataBinding.mapBindings walk the root once and fill a 43-slot array. The
 * private constructor then casts the slots into the base class's typed fields, builds the included
 * edit panel's binding by id lookups, clears the view tags, and marks and requests a pending bind.
 * With no variables to bind, executeBindings only clears the dirty flags the constructor set.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.viewbinding.ViewBindings;

import com.drabelor.mgrsutmmappro.R;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class FragmentMapBindingImpl extends FragmentMapBinding  {

    // Keys are view ids and values are slot indexes into the bindings array. Slots 0 and 1, the
    // root ConstraintLayout and rootLinear, are absent from the table because mapBindings finds
    // those views by the tags the layout gives them.
    public static final android.util.SparseIntArray sViewsWithIds;

    static {

        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.incEdit, 2);
        sViewsWithIds.put(R.id.mapWrapperLayout, 3);
        sViewsWithIds.put(R.id.mapView, 4);
        sViewsWithIds.put(R.id.SheetContainer, 5);
        sViewsWithIds.put(R.id.rlCrosshair, 6);
        sViewsWithIds.put(R.id.imgCrosshair, 7);
        sViewsWithIds.put(R.id.imgCompassArrow, 8);
        sViewsWithIds.put(R.id.adContainer, 9);
        sViewsWithIds.put(R.id.llMgrs, 10);
        sViewsWithIds.put(R.id.tvMgrs, 11);
        sViewsWithIds.put(R.id.tvMgrs2, 12);
        sViewsWithIds.put(R.id.tvBearing, 13);
        sViewsWithIds.put(R.id.tvDistance, 14);
        sViewsWithIds.put(R.id.tvMeasure, 15);
        sViewsWithIds.put(R.id.llDistance, 16);
        sViewsWithIds.put(R.id.llSideLeft, 17);
        sViewsWithIds.put(R.id.btnCompass, 18);
        sViewsWithIds.put(R.id.imgNesw, 19);
        sViewsWithIds.put(R.id.imgCompassNeedle, 20);
        sViewsWithIds.put(R.id.btnMarkerMode, 21);
        sViewsWithIds.put(R.id.llSideRight, 22);
        sViewsWithIds.put(R.id.btnSearch, 23);
        sViewsWithIds.put(R.id.btnElevation, 24);
        sViewsWithIds.put(R.id.btnTrackRecorder, 25);
        sViewsWithIds.put(R.id.btnMyLocation, 26);
        sViewsWithIds.put(R.id.btnZoomIn, 27);
        sViewsWithIds.put(R.id.btnZoomOut, 28);
        sViewsWithIds.put(R.id.popUpAnchor, 29);
        sViewsWithIds.put(R.id.imgCompass, 30);
        sViewsWithIds.put(R.id.scaleView, 31);
        sViewsWithIds.put(R.id.tvMapLisance, 32);
        sViewsWithIds.put(R.id.alt_cita, 33);
        sViewsWithIds.put(R.id.llBottom, 34);
        sViewsWithIds.put(R.id.btnNavList, 35);
        sViewsWithIds.put(R.id.btnNavMaps, 36);
        sViewsWithIds.put(R.id.btnExport, 37);
        sViewsWithIds.put(R.id.btnCircle, 38);
        sViewsWithIds.put(R.id.btnPolygon, 39);
        sViewsWithIds.put(R.id.btnPolyline, 40);
        sViewsWithIds.put(R.id.btnMarker, 41);
        sViewsWithIds.put(R.id.btnOptions, 42);
    }

    public FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 43 slots cover indexes 0 through 42, the largest value in the table; giving a view slot
        // 43 would need this count raised to 44.
        this(bindingComponent, root, mapBindings(root, 43, sViewsWithIds));
    }
    // Positional only; the meaning of each slot comes from sViewsWithIds and the two tagged views.
    private FragmentMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must equal the view's slot in the table: btnCircle is put at 38, so
        // bindings[38] is the first view argument. A view of another type raises
        // ClassCastException, while a slot that mapBindings left empty passes null through
        // unchecked; only the edit panel's children are verified.
        super(bindingComponent, root
                , (android.widget.ImageButton) bindings[38]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[18]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[24]
                , (android.widget.ImageButton) bindings[37]
                , (android.widget.ImageButton) bindings[41]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[21]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[26]
                , (android.widget.ImageButton) bindings[35]
                , (android.widget.ImageButton) bindings[36]
                , (android.widget.ImageButton) bindings[42]
                , (android.widget.ImageButton) bindings[39]
                , (android.widget.ImageButton) bindings[40]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[23]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[25]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[27]
                , (com.drabelor.mgrsutmmappro.custom_view.ZCardView) bindings[28]
                , (android.widget.ImageView) bindings[30]
                , (android.widget.ImageView) bindings[8]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.ImageView) bindings[19]
                , bindIncEdit(bindings[2])
                , (android.widget.LinearLayout) bindings[1]
                , (com.drabelor.mgrsutmmappro.custom_view.custom_info_window.MapWrapperLayout) bindings[3]
                , (android.view.View) bindings[29]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.github.pengrad.mapscaleview.MapScaleView) bindings[31]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                );
        // Clears the tags that let mapBindings find the two views not listed in the table, now
        // that their slots are filled.
        this.rootLinear.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Marks the root as this binding's so it can be found from the view later.
        setRootTag(root);
        // Runs after the field initializer has set every flag bit, replacing them with bit 0 under
        // the same lock that executeBindings and hasPendingBindings take, so hasPendingBindings
        // reports true until the first executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Schedules the pending bind, which ends in executeBindings clearing the flag.
        requestRebind();
    }

    // Binds the included edit panel; fails when one of its required views is missing.
    private static IncEditBinding bindIncEdit(Object included) {
        // An empty include slot leaves incEdit null instead of failing.
        if (included == null) {
            return null;
        }
        // The include's root arrives as a plain View because mapBindings was given no include
        // layouts, so its children are looked up by id here.
        View incRoot = (View) included;
        // missingId moves forward before each lookup, so a failed check names that view: with
        // btnAdd and btnColor found but btnIcon absent, the message names btnIcon.
        int missingId = R.id.btnAdd;
        ImageButton btnAdd = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnAdd);
        if (btnAdd != null) {
            missingId = R.id.btnColor;
            ImageButton btnColor = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnColor);
            if (btnColor != null) {
                missingId = R.id.btnIcon;
                ImageButton btnIcon = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnIcon);
                if (btnIcon != null) {
                    missingId = R.id.btnImagePick;
                    ImageButton btnImagePick = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnImagePick);
                    if (btnImagePick != null) {
                        missingId = R.id.btnRemove;
                        // btnRemove must exist, yet its reference is not passed on to
                        // IncEditBinding.
                        if ((ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnRemove) != null) {
                            missingId = R.id.btnRevoke;
                            ImageButton btnRevoke = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnRevoke);
                            if (btnRevoke != null) {
                                missingId = R.id.btnTarget;
                                ImageButton btnTarget = (ImageButton) ViewBindings.findChildViewById(incRoot, R.id.btnTarget);
                                if (btnTarget != null) {
                                    missingId = R.id.etEditRadius;
                                    AppCompatEditText etEditRadius = (AppCompatEditText) ViewBindings.findChildViewById(incRoot,
                                            R.id.etEditRadius);
                                    if (etEditRadius != null) {
                                        missingId = R.id.etEditSnippet;
                                        AppCompatEditText etEditSnippet = (AppCompatEditText) ViewBindings.findChildViewById(incRoot,
                                                R.id.etEditSnippet);
                                        if (etEditSnippet != null) {
                                            missingId = R.id.etEditTitle;
                                            AppCompatEditText etEditTitle = (AppCompatEditText) ViewBindings.findChildViewById(incRoot,
                                                    R.id.etEditTitle);
                                            if (etEditTitle != null) {
                                                missingId = R.id.rlDiameter;
                                                RelativeLayout rlDiameter = (RelativeLayout) ViewBindings.findChildViewById(incRoot,
                                                        R.id.rlDiameter);
                                                if (rlDiameter != null) {
                                                    // Reached only when all eleven lookups succeeded;
                                                    // ten of the found views are passed, in this order.
                                                    return new IncEditBinding(btnAdd, btnColor, btnIcon, btnImagePick,
                                                            btnRevoke, btnTarget, etEditRadius, etEditSnippet, etEditTitle,
                                                            rlDiameter);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here with missingId still naming it.
        String message = "Missing required view with ID: ".concat(incRoot.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    // No variables or expressions are bound, so a bind only marks the state clean.
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }

    // True from construction until the first executeBindings.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    // With a null component and null include layouts, tagged views and table ids fill their slots,
    // and the include at slot 2 stays an unexpanded View for bindIncEdit.
    private static Object[] mapBindings(View root, int numBindings, android.util.SparseIntArray viewsWithIds) {
        Object[] bindings = ViewDataBinding.mapBindings(null, root, numBindings, null, viewsWithIds);
        return bindings;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;


}
