/*
 * Two-way binds a bill number edit and an account chooser to a DescoBillRequest model. Setters and
 * observed-field callbacks only OR bits into dirtyFlags under the object lock and request a
 * rebind. executeBindings later snapshots and clears those bits, walks model to bill information
 * details to DescoBill, and pushes only the values whose bits are set. Text typed into
 * billNumberEdit flows back through billNumberListener into the DescoBill reached by the same
 * chain.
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
import app.model.BillDetails;
import app.model.DescoBill;
import app.model.DescoBillRequest;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public class DescoBillInfoBindingImpl extends DescoBillInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout billLayout;
    public final EditText billNumberEdit;

    /**
     * Bits: 1 DescoBill fieldId 0, 2 setBillModel or model fieldId 0, 4 setSelectedAccount, 8
     * DescoBill fieldId 25, 0x10 model fieldId 90, 0x20 invalidateAll.
     */
    public long dirtyFlags = -1L;


    public DescoBillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes,
                sViewsWithIds));
    }

    /**
     * mapBindings returns three views: index 0 the layout, 1 the bill number edit, 2 the account
     * chooser.
     */
    private DescoBillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] binding) {
        super(bindingComponent, root, 2, (AccountChooserView) binding[2]);

        this.accountChooser.setTag(null);

        this.billLayout = (LinearLayout) binding[0];
        this.billLayout.setTag(null);

        this.billNumberEdit = (EditText) binding[1];
        this.billNumberEdit.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setBillModel(DescoBillRequest billModel) {
        // Registers the model as observed local field 1, so its change notifications reach
        // onChangeDescoBill.
        updateRegistration(1, billModel);

        this.model = billModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSelectedAccount(AccountChooserView.OnChooseAccountListener selectedAccount) {
        // The listener is not observed; only bit 4 schedules pushing it to the chooser.
        this.selectedAccount = selectedAccount;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(15);
        super.requestRebind();
    }

    // fieldId values are ids of the generated BR class
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0: {
            return this.onChangeDescoInfo(fieldId);
        }
        case 1: {
            return this.onChangeDescoBill(fieldId);
        }
        }
        return false;
    }

    /**
     * Handles the DescoBill registered as local field 0: fieldId 0 sets bit 1 and 25 sets bit 8,
     * and both feed the bill number mask; any other id returns false, meaning no bound value is
     * affected.
     */
    public final boolean onChangeDescoInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeDescoBill(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets fresh bits for the next pass instead of being wiped.
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        AccountChooserView.OnChooseAccountListener selectedAccount = this.selectedAccount;
        DescoBillRequest DescoBillModel = this.model;

        String userInputDescoBill = null;
        DescoBill descoBill = null;

        // 0x3b covers bits 1, 2, 8, 0x10 and 0x20, every source of the bill number; a call to
        // setSelectedAccount alone (bit 4) skips the model walk.
        boolean descoUpdateUiCondition = (dirtyFlags & 0x3bL) != 0L;

        if (descoUpdateUiCondition) {
            BillDetails billInfromationDetails = null;

            if (DescoBillModel != null) {

                billInfromationDetails = DescoBillModel.getBillInfromationDetails();
            }

            if (billInfromationDetails != null) {
                descoBill = billInfromationDetails.getDescoBillInfromationDetails();

            }

            // Moves the local-field-0 observation to whichever DescoBill the chain now yields; if
            // any link is null, setText receives a null bill number.
            updateRegistration(0, descoBill);

            if (descoBill != null) {
                userInputDescoBill = descoBill.getBillNumber();
            }
        }

        boolean selectedAccountUpdateUiCondition = (dirtyFlags & 0x24L) != 0L;
        if (selectedAccountUpdateUiCondition) {
            this.accountChooser.setOnChooseAccountListener(selectedAccount);
        }

        boolean descoBillUpdateUiCondition = (dirtyFlags & 0x3bL) != 0L;
        if (descoBillUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.billNumberEdit, userInputDescoBill);
        }

        // The watcher is attached only on invalidateAll's bit 0x20, so it is installed once after
        // construction, not on every model change.
        boolean descoBillTextWatcherCondition = (dirtyFlags & 0x20L) != 0L;
        if (descoBillTextWatcherCondition) {
            TextViewBindingAdapter.setTextWatcher(this.billNumberEdit, null, null, null, this.billNumberListener);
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
            this.dirtyFlags = 0x20L;
        }
        this.requestRebind();
    }

    // writes the edited bill number back into the model
    public InverseBindingListener billNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the model, its bill information details or the DescoBill is null, the typed text
            // is dropped; whether views refresh afterwards depends on what setBillNumber notifies.
            String billNumber = TextViewBindingAdapter.getTextString(billNumberEdit);

            DescoBillRequest DescoBillModel = model;
            DescoBill descoBill = null;
            if (DescoBillModel != null) {
                BillDetails billInfromationDetails = null;
                billInfromationDetails = DescoBillModel.getBillInfromationDetails();


                if (billInfromationDetails != null) {
                    descoBill = billInfromationDetails.getDescoBillInfromationDetails();

                }
                if (descoBill != null) {
                    descoBill.setBillNumber(billNumber);
                }
            }
        }
    };
}
