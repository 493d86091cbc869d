/*
 * Keeps a bill details object and an edit text in step in both directions: executeBindings pushes
 * the model's bill number into the field, and billNoListener copies typed text back into the
 * model. Setters and onFieldChange only record dirty bits and request a rebind. The view work
 * happens later in executeBindings, which reads and clears the bits under the object's lock. The
 * chooser listener has its own bit, so changing it leaves the text alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ChapaiWasaBillDetails;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

/**
 * Binds a ChapaiWasaBillDetails's bill number both ways to billNoEditText and passes a listener to the
 * chooser. Dirty bits: 0x1 model replaced or wholly changed, 0x2 listener, 0x4 field 65, 0x8 full
 * rebind.
 */
public class ChapaiWasaBillInfoBindingImpl extends ChapaiWasaBillInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three slots come from tagged views: container at 0,
        // edit text at 1, chooser at 2.
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout container;
    public final EditText billNoEditText;

    public ChapaiWasaBillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ChapaiWasaBillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, in which setAccountModel registers the model.
        super(bindingComponent, root, 1
            , (AccountChooserView) bindings[2]
            );
        this.accountChooser.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.billNoEditText = (EditText) bindings[1];
        this.billNoEditText.setTag(null);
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
                // Only the full-rebind bit is set; it lies inside masks 0xd, 0xa and 0x8, so every
                // binding block runs and the text watcher is installed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the registered model
                ChapaiWasaBillDetails changedModel = (ChapaiWasaBillDetails) object;
                return onChangeAccountModel(fieldId);
        }
        return false;
    }
    /**
     * Returns true for the two ids that affect shown data, which makes the caller request a
     * rebind; other property ids of the model are ignored.
     */
    public final boolean onChangeAccountModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 65) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setAccountModel(ChapaiWasaBillDetails AccountModel) {
        // Observes the new model in place of any earlier one; a null model stops observation, and
        // the next pass binds null text.
        updateRegistration(0, AccountModel);
        this.accountModel = AccountModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener) {
        // The listener is a plain variable, not observed, so it reaches the chooser only after
        // this setter runs or on a full rebind.
        this.chooseAccountListener = ChooseAccountListener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing before the views are updated means changes made during this pass set new
            // bits and schedule another pass.
            this.dirtyFlags = 0;
        }
        AccountChooserView.OnChooseAccountListener ChooseAccountListener = this.chooseAccountListener;
        java.lang.String AccountModelBillNo = null;
        ChapaiWasaBillDetails AccountModel = this.accountModel;

        // Example: after a field 65 change dirtyFlags is 0x4; 0x4 & 0xd is nonzero, so the bill
        // number is reread and reset, while 0x4 & 0xa is zero, so the chooser listener is left as
        // it was.
        if ((dirtyFlags & 0xdL) != 0) {
                if (AccountModel != null) {
                    // read AccountModel.billNo
                    AccountModelBillNo = AccountModel.getBill_no();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.accountChooser.setOnChooseAccountListener(ChooseAccountListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null model or null bill number gives null here, which the edit text shows as
            // empty.
            TextViewBindingAdapter.setText(this.billNoEditText, AccountModelBillNo);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // the text watcher that writes back into the model is installed on the first binding only
            TextViewBindingAdapter.setTextWatcher(this.billNoEditText, null, null, null, billNoListener);
        }
    }
    /**
     * Runs when the user edits billNoEditText: it reads the current text as a String and stores it
     * through setBill_no; with no model set, the edit is not stored anywhere.
     */
    public InverseBindingListener billNoListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // AccountModel.billNo
            java.lang.String AccountModelBillNo = TextViewBindingAdapter.getTextString(billNoEditText);
            // AccountModel != null
            boolean AccountModelJavaLangObjectNull = false;
            // AccountModel
            ChapaiWasaBillDetails AccountModel = accountModel;

            AccountModelJavaLangObjectNull = (AccountModel) != (null);
            if (AccountModelJavaLangObjectNull) {
                AccountModel.setBill_no(AccountModelBillNo);
            }
        }
    };
    // dirty flag
    public  long dirtyFlags = -1L;
}
