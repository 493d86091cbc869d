/*
 * Two-way binds bill number and account number edits, plus an account chooser listener, to a
 * DhakaWasaBillModel. The model is observed as local field 1 and its nested DhakaWasaBillDetails
 * as local field 0. Their callbacks and the two setters OR bits into dirtyFlags, and
 * executeBindings snapshots them, walks model to bill information details to details object, and
 * updates only the views whose masks match. Typing into either edit runs its inverse listener,
 * which writes the text back to the same details object.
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
import app.model.DhakaWasaBillDetails;
import app.model.DhakaWasaBillModel;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public class DhakaWasaBillBindingImpl extends DhakaWasaBillBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;
    public final LinearLayout billLayout;
    public final EditText billNumberEdit;
    public final EditText accountNumberEdit;

    /**
     * Bits: 1 details fieldId 0, 2 setDhakaWasaBill or model fieldId 0, 4 setListener, 8 details
     * fieldId 25 (bill number), 0x10 details fieldId 45 (account number), 0x20 model fieldId 90,
     * 0x40 invalidateAll.
     */
    public long dirtyFlags = -1L;


    public DhakaWasaBillBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes,
                sViewsWithIds));
    }

    /**
     * mapBindings fills indices 0 to 3: layout, bill number edit, account number edit, account
     * chooser.
     */
    private DhakaWasaBillBindingImpl(DataBindingComponent bindingComponent, View root, Object[] binding) {
        super(bindingComponent, root, 2, (AccountChooserView) binding[3]);

        this.accountChooser.setTag(null);

        this.billLayout = (LinearLayout) binding[0];
        this.billLayout.setTag(null);

        this.billNumberEdit = (EditText) binding[1];
        this.billNumberEdit.setTag(null);

        this.accountNumberEdit = (EditText) binding[2];
        this.accountNumberEdit.setTag(null);

        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public void setDhakaWasaBill(DhakaWasaBillModel dhakaWasaBill) {
        // Observing the model as local field 1 routes its property changes to
        // onChangeDhakaWasaBill.
        updateRegistration(1, dhakaWasaBill);

        this.dhakaWasaBill = dhakaWasaBill;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setListener(AccountChooserView.OnChooseAccountListener listener) {
        this.listener = listener;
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
            return this.onChangeDhakaWasaDetails(fieldId);
        }
        case 1: {
            return this.onChangeDhakaWasaBill(fieldId);
        }
        }
        return false;
    }

    /**
     * fieldId 0 sets bit 1, which both edit masks contain; 25 and 45 each set a bit that only one
     * edit's mask contains. Other ids return false, meaning no bound value is affected.
     */
    public final boolean onChangeDhakaWasaDetails(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * fieldId 0 sets the same bit as setDhakaWasaBill; 90 sets 0x20, which both text masks
     * include.
     */
    public final boolean onChangeDhakaWasaBill(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        } else if (fieldId == 90) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
            }
            return true;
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

        // Variables are read outside the lock; a setter racing with this pass sets new bits, which
        // lead to another pass.
        AccountChooserView.OnChooseAccountListener listener = this.listener;
        DhakaWasaBillModel billModel = this.dhakaWasaBill;
        String detailsAccountNumber = null;

        DhakaWasaBillDetails dhakaWasaBillDetails = null;
        String detailsBillNumber = null;

        // 0x7b is every bit except the listener bit, the union of the bill number mask 0x6b and
        // the account number mask 0x73.
        boolean detailsUpdateUiCondition = (dirtyFlags & 0x7bL) != 0L;


        if (detailsUpdateUiCondition) {

            BillDetails billInfromationDetails = null;

            if (billModel != null) {
                billInfromationDetails = billModel.getBillInfromationDetails();
            }

            if (billInfromationDetails != null) {
                dhakaWasaBillDetails = billInfromationDetails.getDhakaWasaBillInfromationDetails();
            }

            // Re-targets the local-field-0 observation to the details object the chain now yields,
            // so a replaced model or details object is followed.
            updateRegistration(0, dhakaWasaBillDetails);

            if (dhakaWasaBillDetails != null) {
                // Example: only fieldId 45 changed, so the snapshot is 0x10; 0x7b matches but 0x6b
                // does not, so the bill number getter and the billNumberEdit update are skipped,
                // and only the account number is read and set.
                if ((dirtyFlags & 0x6bL) != 0L) {
                    detailsBillNumber = dhakaWasaBillDetails.getBillNumber();
                }
                if ((dirtyFlags & 0x73L) != 0L) {
                    detailsAccountNumber = dhakaWasaBillDetails.getBillAccountNumber();
                }
            }
        }

        // 0x44: setListener (4) or invalidateAll (0x40).
        boolean listenerUpdateUiCondition = (dirtyFlags & 0x44L) != 0L;
        if (listenerUpdateUiCondition) {
            this.accountChooser.setOnChooseAccountListener(listener);
        }

        boolean billNumberUpdateUiCondition = (dirtyFlags & 0x6bL) != 0L;
        if (billNumberUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.billNumberEdit, detailsBillNumber);
        }

        // Both watchers are attached only on bit 0x40, once after construction; without them no
        // edit would reach the model.
        boolean textWatcherCondition = (dirtyFlags & 0x40L) != 0L;
        if (textWatcherCondition) {
            TextViewBindingAdapter.setTextWatcher(this.billNumberEdit, null, null, null, this.billNumberListener);

            TextViewBindingAdapter.setTextWatcher(this.accountNumberEdit, null, null, null, this.accountNumberListener);
        }
        boolean accountNumberUpdateUiCondition = (dirtyFlags & 0x73L) != 0L;

        if (accountNumberUpdateUiCondition) {

            TextViewBindingAdapter.setText(this.accountNumberEdit, detailsAccountNumber);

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
        // 0x40 alone suffices because every mask contains it, so the first pass sets both edits,
        // the listener and the watchers.
        synchronized (this) {
            this.dirtyFlags = 0x40L;
        }
        this.requestRebind();
    }

    // writes the edited bill number back into the model
    public InverseBindingListener billNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the model, its bill information details or the details object is null, the typed
            // text is dropped.
            String billNumber = TextViewBindingAdapter.getTextString(billNumberEdit);

            DhakaWasaBillModel billModel = dhakaWasaBill;
            DhakaWasaBillDetails dhakaWasaBillDetails = null;
            if (billModel != null) {
                BillDetails billInfromationDetails = null;
                billInfromationDetails = billModel.getBillInfromationDetails();


                if (billInfromationDetails != null) {
                    dhakaWasaBillDetails = billInfromationDetails.getDhakaWasaBillInfromationDetails();

                }
                if (dhakaWasaBillDetails != null) {
                    dhakaWasaBillDetails.setBillNumber(billNumber);
                }
            }

        }
    };
    // writes the edited account number back into the model
    public InverseBindingListener accountNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same null-checked chain as the bill number listener, but it writes through
            // setBillAccountNumber.
            String accountNumber = TextViewBindingAdapter.getTextString(accountNumberEdit);


            DhakaWasaBillModel billModel = dhakaWasaBill;
            DhakaWasaBillDetails dhakaWasaBillDetails = null;

            if (billModel != null) {
                BillDetails billInfromationDetails = null;
                billInfromationDetails = billModel.getBillInfromationDetails();


                if (billInfromationDetails != null) {
                    dhakaWasaBillDetails = billInfromationDetails.getDhakaWasaBillInfromationDetails();

                }
                if (dhakaWasaBillDetails != null) {
                    dhakaWasaBillDetails.setBillAccountNumber(accountNumber);
                }
            }

        }
    };
}
