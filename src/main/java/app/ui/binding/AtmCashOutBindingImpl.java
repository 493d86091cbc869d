/*
 * Binds an account-transaction model and two listeners to the ATM cash-out views. Each setter
 * stores its value, sets one dirty bit and asks for a rebind; executeBindings() later takes a
 * snapshot of the bits and writes only the views whose mask intersects them. The model is also
 * registered as observable local field 0, so its own property changes come back through
 * onFieldChange() and set bits the same way. The bits are 0x1 for a replaced model, 0x2 for the
 * chooser listener, 0x4 for the amount listener, 0x8 for model field id 113 and 0x10 for a full
 * invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.model.AccountInfo;
import app.model.AccountTransaction;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

public class AtmCashOutBindingImpl extends AtmCashOutBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final ConstraintLayout mboundView0;
    public final EnterAmountView mboundView2;

    /**
     * Starts with every bit set, so hasPendingBindings() is true before the constructor's
     * invalidateAll() narrows the flags to 0x10.
     */
    public long mDirtyFlags = -1L;

    public AtmCashOutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects three views: index 0 is the root ConstraintLayout, 1 the
        // AccountChooserView and 2 the EnterAmountView, and the private constructor casts them in
        // that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AtmCashOutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AccountChooserView) bindings[1]
            );
        this.chooserView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (EnterAmountView) bindings[2];
        this.mboundView2.setTag(null);
        // Stores this binding on the root so the binding library can find it again from the view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings(), so every view is rewritten.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCashOutModel(AccountTransaction CashOutModel) {
        // Moves the observer registration to the new model before the field is reassigned; passing
        // null drops the observer.
        updateRegistration(0, CashOutModel);
        this.mCashOutModel = CashOutModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    @Override
    public void setAmountSubmitListener(EnterAmountView.AmountSubmitListener AmountSubmitListener) {
        this.mAmountSubmitListener = AmountSubmitListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener) {
        this.mChooseAccountListener = ChooseAccountListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCashOutModel(fieldId);
        }
        return false;
    }
    /**
     * Field id 0 means the whole model reported a change and maps to the same bit as replacing it.
     * Id 113 sets 0x8, which only the balance mask 0x19 tests. Returning false for any other id
     * tells the base class that no rebind is needed.
     */
    public final boolean onChangeCashOutModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 113) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter that runs during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double accountBalanceAccountModel = 0;
        AccountChooserView.OnChooseAccountListener chooseAccountListener = mChooseAccountListener;
        AccountTransaction cashOutModel = mCashOutModel;
        AccountInfo accountModel = null;
        EnterAmountView.AmountSubmitListener amountSubmitListener = mAmountSubmitListener;
        java.lang.String accountBalanceAccountModelJavaLangString = null;

        // A null model or a null account leaves the balance at 0, so the amount view shows "0.0".
        // A balance of 1500.5 shows as "1500.5".
        if ((dirtyFlags & 0x19L) != 0) {



                if (cashOutModel != null) {
                    // read cashOutModel.accountModel
                    accountModel = cashOutModel.getAccountModel();
                }


                if (accountModel != null) {
                    // read cashOutModel.accountModel.accountBalance
                    accountBalanceAccountModel = accountModel.getAccountBalance();
                }


                // read String.valueOf(cashOutModel.accountModel.accountBalance)
                accountBalanceAccountModelJavaLangString = java.lang.String.valueOf(accountBalanceAccountModel);
        }
        // The 0x12 mask matches a new chooser listener (0x2) or a full invalidation (0x10), and
        // null is passed through as is.
        if ((dirtyFlags & 0x12L) != 0) {

            this.chooserView.setOnChooseAccountListener(chooseAccountListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setAvailableBalance(accountBalanceAccountModelJavaLangString);
        }
        // Model changes (0x1, 0x8) never reach this branch, so the amount listener is rewritten
        // only by its setter or by invalidateAll().
        if ((dirtyFlags & 0x14L) != 0) {

            this.mboundView2.setAmountSubmitListener(amountSubmitListener);
        }
    }
}
