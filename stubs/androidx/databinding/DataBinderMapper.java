// Stands in for androidx.databinding.DataBinderMapper (androidx.databinding:databinding-runtime,
// not served by the registry): maps a layout id to its generated binding.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /** The mappers of the libraries this one's layouts use. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
