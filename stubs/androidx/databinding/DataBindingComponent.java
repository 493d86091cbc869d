// A stand-in for the androidx data-binding runtime (DataBindingComponent), which no registry here serves.
package androidx.databinding;

/** Supplies instance binding adapters to bindings; this app's adapters are all static. */
public interface DataBindingComponent {
}
