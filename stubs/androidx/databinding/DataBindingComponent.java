// Stands in for androidx.databinding.DataBindingComponent, the interface the data-binding compiler
// generates for an app (empty here: the app's layouts use no binding adapters).
package androidx.databinding;

public interface DataBindingComponent {
}
