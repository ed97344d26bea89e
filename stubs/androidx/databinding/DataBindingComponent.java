/* Replacement for the androidx data-binding runtime (not served): binds the views of a layout by its tags and ids, as the generated binding classes expect. */
package androidx.databinding;

public interface DataBindingComponent {
}
