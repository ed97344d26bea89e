/* Replacement for the androidx data-binding runtime (not served): binds the views of a layout by its tags and ids, as the generated binding classes expect. */
package androidx.databinding;

import android.view.View;

public abstract class DataBinderMapper {
    /** The binding for a view inflated from layoutId, or null when this mapper does not know it. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId);
}
