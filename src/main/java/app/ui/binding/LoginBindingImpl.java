/*
 * Shows a version label in the login layout. setVersion stores the string, sets dirty bit 1 and
 * requests a rebind. executeBindings then builds the label with TextHelper.concat and sets it on
 * versionText. Every other view is only located and has no bound value.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.text.TextHelper;

import com.seldelia.telecashcustomerapp.R;

public class LoginBindingImpl extends LoginBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        // These eight views have no binding expression, so they are found by id and placed at
        // indices 2 to 9; index 0 holds rootLayout and index 1 versionText.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upper_part, 2);
        sViewsWithIds.put(R.id.middle_part, 3);
        sViewsWithIds.put(R.id.login_title, 4);
        sViewsWithIds.put(R.id.account_number, 5);
        sViewsWithIds.put(R.id.account_pin_layout, 6);
        sViewsWithIds.put(R.id.account_pin, 7);
        sViewsWithIds.put(R.id.login, 8);
        sViewsWithIds.put(R.id.lower_part, 9);
    }

    /**
     * Bit 1 is setVersion and bit 2 is invalidateAll; -1 lasts only until the constructor calls
     * invalidateAll.
     */
    public long dirtyFlags = -1L;


    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes,
                sViewsWithIds));
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] binding) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(bindingComponent, root, 0,
                (EditText) binding[5],
                (EditText) binding[7],
                (RelativeLayout) binding[6],
                (ImageButton) binding[8],
                (TextView) binding[4],
                (FrameLayout) binding[9],
                (ConstraintLayout) binding[3],
                (ConstraintLayout) binding[0],
                (ConstraintLayout) binding[2],
                (TextView) binding[1]);

        this.rootLayout.setTag(null);

        this.versionText.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String version = this.version;

        String versionExecuteBindingVersion = null;

        // 0x3 combines both bits, so either a new version or the initial invalidation relabels
        // versionText; with neither bit set the label is left as it is.
        boolean versionUpdateUiCondition = (dirtyFlags & 0x3L) != 0L;
        if (versionUpdateUiCondition) {
            // Recomputed from the current field on each pass that qualifies; a null version is
            // passed to TextHelper.concat unchanged.
            versionExecuteBindingVersion =
                    TextHelper.concat("Version - ", version);

        }

        if (versionUpdateUiCondition) {
            TextViewBindingAdapter.setText(this.versionText, versionExecuteBindingVersion);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone makes the first pass write the label even if setVersion was never
            // called, using a null version.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

}
