/*
 * Binds the bill-pay layout, which has no variables and no expressions, so the binding only
 * exposes its two views and tracks whether a pass is pending. invalidateAll marks a rebind, and
 * executeBindings simply clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.OrganizationTypeView;

public class BillPayBindingImpl extends BillPayBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The organization type view is looked up by id into slot 1; slot 0 is the tagged frame
        // container.
        sViewsWithIds.put(R.id.organization_type_view, 1);
    }

    public BillPayBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private BillPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (OrganizationTypeView) bindings[1]
            , (FrameLayout) bindings[0]
            );
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // No view depends on data, so clearing the bits is the whole pass; hasPendingBindings
        // stays true from construction until this runs.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
}
