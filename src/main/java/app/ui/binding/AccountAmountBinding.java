/*
 * Binds a layout holding an account chooser and an amount entry view to a transaction model and
 * two listeners. Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings() then copies and clears those bits under the lock and pushes only the affected
 * values into the views. The model is observed as local field 0, so its change notifications come
 * back through onFieldChange and mark the balance text as stale. The amount view gets the account
 * balance as a string, or "0" when the model or its account is absent.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

import app.model.AccountInfo;
import app.model.TransactionParcel;

public class AccountAmountBinding extends BankingServiceBinding  {

    /**
     * Both are null here, so mapBindings gets no included layouts and no id-to-slot table, and the
     * three slots are filled from the layout's tagged views alone.
     */
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray sViewsWithIds;
    static {
        includes = null;
        sViewsWithIds = null;
    }
    // views
    public final LinearLayout accountRoot;
    public final EnterAmountView amountView;

    public AccountAmountBinding(DataBindingComponent bindingComponent, View root) {
        // 3 is the slot count: 0 is the root LinearLayout, 1 the chooser and 2 the amount view, as
        // the private constructor reads them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, sViewsWithIds));
    }

    private AccountAmountBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observed object, the transaction model at
        // id 0. The chooser goes to the superclass, which exposes it as chooserView.
        super(bindingComponent, root, 1
        , (AccountChooserView) bindings[1]);
        // Each mapped view's tag is cleared. The root's tag is then set to this binding so the
        // binding can be found again from the view.
        this.chooserView.setTag(null);
        this.accountRoot = (LinearLayout) bindings[0];
        this.accountRoot.setTag(null);
        this.amountView = (EnterAmountView) bindings[2];
        this.amountView.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Marks everything dirty and schedules the first executeBindings(), so the views get
        // initial values before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 forces every branch of executeBindings() on the first pass.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Stays true while any dirty bit waits for executeBindings(), which resets mDirtyFlags to
        // 0.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void setBankingModel(TransactionParcel BankingModel) {
        // Registers the model as local field 0 so its property changes reach onFieldChange. A
        // different model passed later takes over that slot.
        updateRegistration(0, BankingModel);
        this.mBankingModel = BankingModel;
        synchronized(this) {
            // Bit 0x1 is inside the 0x19 mask, so a new model recomputes the balance text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    public void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener) {
        this.mChooseAccountListener = ChooseAccountListener;
        synchronized(this) {
            // Bit 0x4 is tested only by the 0x14 mask, so only the chooser's listener is
            // reapplied.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(115);
        super.requestRebind();
    }

    @Override
    public void setAmountSubmitListener(EnterAmountView.AmountSubmitListener AmountSubmitListener) {
        this.mAmountSubmitListener = AmountSubmitListener;
        synchronized(this) {
            // Bit 0x2 is tested only by the 0x12 mask, so only the amount view's listener is
            // reapplied.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the transaction model, is registered. Any other id returns false,
        // which requests no rebind.
        switch (localFieldId) {
            case 0 :
                TransactionParcel bankingModel = (TransactionParcel) object;
                return onChangeBankingModel(fieldId);
        }
        return false;
    }

    /**
     * Field id 0 is a whole-model change and 113 is the accountModel property. Both make the
     * balance stale, because 0x1 and 0x8 each fall inside the 0x19 mask. Other properties return
     * false.
     */
    public final boolean onChangeBankingModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // accountModel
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
        // Snapshots and clears the bits under the lock, so a setter running during this pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TransactionParcel bankingModel = mBankingModel;
        double bankingModelAccountModelJavaLangObjectNullBankingModelAccountModelAccountBalanceAmountZero = 0.0;
        EnterAmountView.AmountSubmitListener amountSubmitListener = mAmountSubmitListener;
        AccountInfo bankingModelAccountModel = null;
        AccountChooserView.OnChooseAccountListener chooseAccountListener = mChooseAccountListener;
        String stringValueOfBankingModelAccountModelAccountBalanceAmountZero = null;
        String bankingModelAccountModelJavaLangObjectNullBalanceZeroStringValueOfBankingModelAccountModelAccountBalanceAmountZero = null;
        boolean bankingModelAccountModelJavaLangObjectNull = false;

        // 0x19 combines the model bit (0x1), the accountModel bit (0x8) and the full refresh
        // (0x10).
        if ((dirtyFlags & 0x19L) != 0) {


                // read bankingModel.accountModel
                bankingModelAccountModel = bankingModel != null ? bankingModel.getAccountModel() : null;


                // read bankingModel.accountModel != null
                bankingModelAccountModelJavaLangObjectNull = (bankingModelAccountModel) != (null);
            // Records the side of the null test in the local copy only: 0x40 when an account
            // exists, 0x20 otherwise.
            if((dirtyFlags & 0x19L) != 0) {
                if(bankingModelAccountModelJavaLangObjectNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
            // Entered only after 0x40 was just set, so the balance is read only for a non-null
            // account. For example, a balance of 12.5 becomes "12.5" through string concatenation.
            if ((dirtyFlags & 0x40L) != 0) {


                // read bankingModel.accountModel.accountBalance
                bankingModelAccountModelJavaLangObjectNullBankingModelAccountModelAccountBalanceAmountZero = bankingModelAccountModel != null ? bankingModelAccountModel.getAccountBalance() : 0.0;


                // read "" + bankingModel.accountModel.accountBalance
                stringValueOfBankingModelAccountModelAccountBalanceAmountZero = "" + bankingModelAccountModelJavaLangObjectNullBankingModelAccountModelAccountBalanceAmountZero;
        }

        // Under this mask the text is either the concatenated balance or "0", so the amount view
        // never receives null here.
        if ((dirtyFlags & 0x19L) != 0) {

                // read bankingModel.accountModel != null ?  "" + bankingModel.accountModel.accountBalance : "0"
                bankingModelAccountModelJavaLangObjectNullBalanceZeroStringValueOfBankingModelAccountModelAccountBalanceAmountZero = ((bankingModelAccountModelJavaLangObjectNull) ? (stringValueOfBankingModelAccountModelAccountBalanceAmountZero) : ("0"));
        }
        // The listener bits 0x4 and 0x2 are each tested together with the full-refresh bit, so the
        // first pass sets both listeners even while they are null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.chooserView.setOnChooseAccountListener(chooseAccountListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            this.amountView.setAmountSubmitListener(amountSubmitListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.amountView.setAvailableBalance(bankingModelAccountModelJavaLangObjectNullBalanceZeroStringValueOfBankingModelAccountModelAccountBalanceAmountZero);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
