/*
 * Keeps ten final references: four image buttons and four edit texts named first to fourth, the
 * root ConstraintLayout and a type spinner. Arguments are stored as given, with no null checks.
 */
package app.bindings;

import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Data-binding base for fragment_search_dialog, the go-to / search panel. A subclass resolves the views, and every field is
 * fixed at construction.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class FragmentSearchDialogBinding extends ViewDataBinding {
  // Set to 0 in the static initializer and not changed afterwards.
  public static final int DEFAULT_VALUE;

  public final ImageButton btnFirst;

  public final ImageButton btnFourth;

  public final ImageButton btnSecond;

  public final ImageButton btnThird;

  public final AppCompatEditText etFirst;

  public final AppCompatEditText etFourth;

  public final AppCompatEditText etSecond;

  public final AppCompatEditText etThird;

  public final ConstraintLayout rootLayout;

  public final AppCompatSpinner spinnerType;

  static {
    DEFAULT_VALUE = 0;
  }

  // rootLayout sits between the buttons and the edit texts in the parameter list, so callers must
  // follow this signature rather than the field order.
  public FragmentSearchDialogBinding(Object _bindingComponent, View _root,
      ImageButton btnFirst, ImageButton btnFourth, ImageButton btnSecond, ImageButton btnThird,
      ConstraintLayout rootLayout, AppCompatEditText etFirst, AppCompatEditText etFourth,
      AppCompatEditText etSecond, AppCompatEditText etThird, AppCompatSpinner spinnerType) {
    // 0 observable local fields: no variable change on this binding causes a rebind.
    super(_bindingComponent, _root, 0);
    this.btnFirst = btnFirst;
    this.btnFourth = btnFourth;
    this.btnSecond = btnSecond;
    this.btnThird = btnThird;
    this.rootLayout = rootLayout;
    this.etFirst = etFirst;
    this.etFourth = etFourth;
    this.etSecond = etSecond;
    this.etThird = etThird;
    this.spinnerType = spinnerType;
  }
}
