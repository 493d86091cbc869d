/*
 * Binds a payment confirmation layout from three models. BaseTransaction supplies the amount, the
 * source account and the PIN, AccountInfo supplies the balance, and Contact is forwarded to an
 * included contact-row binding. Setters and observable change callbacks set dirty bits and request
 * a rebind. executeBindings formats and writes only the views whose masks match, then runs the
 * child binding. The PIN field is two-way: pinCallback copies typed text back into the current pin
 * model through a text watcher attached on full invalidation.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.AccountInfo;
import app.model.BaseTransaction;
import app.model.Contact;
import com.seldelia.telecashcustomerapp.R;

public class PaymentInfoBindingImpl extends CashOutConfirmDialogBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Seven view slots; the root layout at slot 0 includes the contact list layout, whose
        // binding lands in slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
                0, new String[] {"contact_list_adapter_layout"},
                new int[] {5},
                new int[] {R.layout.contact_list_adapter_layout});
        sViewsWithIds = new SparseIntArray();
        // level_for is found by id at slot 6 and passed to the superclass along with the PIN input
        // from slot 4.
        sViewsWithIds.put(R.id.level_for, 6);
    }
    // views
    public final android.widget.LinearLayout mainLayout;
    public final android.widget.TextView amountView;
    public final android.widget.TextView fromAccountView;
    public final TextView balanceView;
    public final ContactListItemBinding contactList;
    // writes the entered PIN back into the pin model
    public InverseBindingListener pinCallback;

    public PaymentInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PaymentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots, 0 for the pin model and 1 for the contact model. The account model
        // is never registered, so only setAccountModel refreshes the balance, not a change inside
        // AccountInfo.
        super(bindingComponent, root, 2
                , (TextView) bindings[6]
                , (android.widget.EditText) bindings[4]
                );
        this.pinCallback = new InverseBindingListener() {
            @Override
            public void onChange() {
                // mPinModel is read on each text change, so a later setPinModel takes effect at
                // once; with no pin model the typed text is dropped.
                String pin = TextViewBindingAdapter.getTextString(pinInput);
                BaseTransaction pinModel = mPinModel;
                if (pinModel != null) {
                    pinModel.setPin(pin);
                }
            }
        };
        this.contactList = (ContactListItemBinding) bindings[5];
        // Registers contactList as a child binding, so its rebinds are scheduled through this one.
        setContainedBinding(this.contactList);
        this.mainLayout = (android.widget.LinearLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.amountView = (TextView) bindings[1];
        this.amountView.setTag(null);
        this.fromAccountView = (TextView) bindings[2];
        this.fromAccountView.setTag(null);
        this.balanceView = (TextView) bindings[3];
        this.balanceView.setTag(null);
        this.pinInput.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the "all" bit; the child is invalidated too, so the included contact
                // row refreshes with this layout.
                mDirtyFlags = 0x40L;
        }
        contactList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the contact row also counts as pending for this binding.
        if (contactList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setPinModel(BaseTransaction PinModel) {
        updateRegistration(0, PinModel);
        this.mPinModel = PinModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setContactModel(Contact ContactModel) {
        updateRegistration(1, ContactModel);
        this.mContactModel = ContactModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setAccountModel(AccountInfo AccountModel) {
        this.mAccountModel = AccountModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                BaseTransaction pinModel = (BaseTransaction) object;
                return onChangePinModel(fieldId);
            case 1 :
                Contact contactModel = (Contact) object;
                return onChangeContactModel(fieldId);
        }
        return false;
    }
    public final boolean onChangePinModel(int fieldId) {
        // Field id 0 is a whole-object notice and sets the same bit as a new model; the other
        // three ids set the amount, fromAccount and pin bits listed in the flag mapping below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 72) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContactModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTransaction pinModel = mPinModel;
        Contact contactModel = mContactModel;
        AccountInfo accountModel = mAccountModel;
        java.lang.String pinModelPin = null;
        java.lang.String doubleToStringAmountPinModelAmount = null;
        java.lang.String doubleToStringAccountModelAccountBalance = null;
        java.lang.String pinModelFromAccount = null;

        // The outer mask 0x79 covers pinModel, its three fields and "all". Each inner mask adds
        // one field bit to 0x41, so a pin-only notice (0x20) reads just the pin.
        if ((dirtyFlags & 0x79L) != 0) {
                if ((dirtyFlags & 0x61L) != 0 && pinModel != null) {
                    // read pinModel.pin
                    pinModelPin = pinModel.getPin();
                }
                if ((dirtyFlags & 0x51L) != 0 && pinModel != null) {
                    // read pinModel.fromAccount
                    pinModelFromAccount = pinModel.getFromAccount();
                }
                // Formats to two decimals in the default locale, so 12.5 becomes "12.50"; a null
                // pin model formats 0.0 as "0.00".
                if ((dirtyFlags & 0x49L) != 0) {
                    // read String.format("%.2f", pinModel.amount)
                    doubleToStringAmountPinModelAmount = java.lang.String.format("%.2f", pinModel != null ? pinModel.getAmount() : Double.valueOf(0.0));
                }
        }
        // The balance depends only on accountModel and "all" (mask 0x44); a null account shows
        // "0.00".
        if ((dirtyFlags & 0x44L) != 0) {
                // read String.format("%.2f", accountModel.accountBalance)
                doubleToStringAccountModelAccountBalance = java.lang.String.format("%.2f", Double.valueOf(accountModel != null ? accountModel.getAccountBalance() : 0.0));
        }
        if ((dirtyFlags & 0x42L) != 0) {
            // Hands the contact down before executeBindingsOn(contactList) at the end, so the
            // child binds the new contact in the same pass.
            contactList.setContactModel(contactModel);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.amountView, doubleToStringAmountPinModelAmount);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.fromAccountView, pinModelFromAccount);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            TextViewBindingAdapter.setText(this.balanceView, doubleToStringAccountModelAccountBalance);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to what is already shown, so echoing
            // back a pin the callback just wrote does not loop.
            TextViewBindingAdapter.setText(this.pinInput, pinModelPin);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // The watcher is attached only on the "all" bit, that is on a full invalidation, not
            // on every model change.
            TextViewBindingAdapter.setTextWatcher(this.pinInput,
            null,
            null,
            null,
            this.pinCallback
            );
        }
        // Runs the child's pending bindings after this layout's own writes.
        executeBindingsOn(contactList);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pinModel
        flag 1 (0x2L): contactModel
        flag 2 (0x4L): accountModel
        flag 3 (0x8L): pinModel.amount
        flag 4 (0x10L): pinModel.fromAccount
        flag 5 (0x20L): pinModel.pin
        flag 6 (0x40L): all
    flag mapping end*/
}
