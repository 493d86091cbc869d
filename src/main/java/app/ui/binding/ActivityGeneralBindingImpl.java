/*
 * Binds a layout that has no variables and no observed fields, so each binding pass only clears
 * one dirty bit. The constructor maps the single tagged view, links the binding to the root view
 * and requests a first pass; executeBindings then just resets the flag, which makes
 * hasPendingBindings false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityGeneralBindingImpl extends ActivityGeneralBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * -1 marks everything dirty only until invalidateAll in the constructor replaces it with bit
     * 1.
     */
    public long dirtyFlags = -1L;


    public ActivityGeneralBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0 ,
                (RelativeLayout) ViewDataBinding.mapBindings(bindingComponent, root,
                        1, sIncludes, sViewsWithIds)[0]);

        this.rootLayout.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Local field count is 0, so no observable is registered and every call returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

}
