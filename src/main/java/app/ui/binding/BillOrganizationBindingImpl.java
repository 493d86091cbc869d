/*
 * Binds the bill-organization layout, which has no variables; its only work is attaching a search
 * watcher to the text input whenever a full rebind runs. The constructor maps the layout into
 * three slots, registers itself on the root and calls invalidateAll, so the first executeBindings
 * installs the watcher.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.BillOrganizationActivity;
import com.seldelia.telecashcustomerapp.customview.OrganizationTypeView;

public class BillOrganizationBindingImpl extends BillOrganizationBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the tagged container and text input; the organizations view is found
        // by id and placed in slot 2.
        sViewsWithIds.put(R.id.organizations, 2);
    }

    public BillOrganizationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BillOrganizationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is registered.
        super(bindingComponent, root, 0
            , (OrganizationTypeView) bindings[2]
            , (EditText) bindings[1]
            , (LinearLayout) bindings[0]
            );
        this.editText.setTag(null);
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

    /**
     * No observable is registered, so no field change ever needs a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0x1 is set only by invalidateAll, so attachSearchWatcher runs after construction and
        // again after any later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {
            BillOrganizationActivity.attachSearchWatcher(this.editText);
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
}
