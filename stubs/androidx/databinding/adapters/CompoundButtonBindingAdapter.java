// A stand-in for the androidx data-binding runtime (adapters.CompoundButtonBindingAdapter), which no registry here serves.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** Binding adapter for android:checked. */
public class CompoundButtonBindingAdapter {

    /** Checks or unchecks the button only when that changes its state, so no listener fires for nothing. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}
