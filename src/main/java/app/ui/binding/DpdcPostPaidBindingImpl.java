/*
 * Implements the postpaid form binding as a two-way link between a DpdcBillRequest and two
 * EditTexts. setBillModel() and the model's field reports set dirty bits. executeBindings() takes
 * the bits, reads only the model values whose masks match and pushes them into the inputs. On a
 * full rebind it also attaches text watchers, whose listeners copy edited text back into the
 * model. The chooser listener is a plain variable that is handed to the chooser view on the next
 * pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

import app.model.DpdcBillRequest;

public class DpdcPostPaidBindingImpl extends DpdcPostPaidBinding {


    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Only the two spinners are found by id. They have no binding expressions, so nothing in this
     * class sets or reads them.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bill_period_month, 4);
        viewsWithIds.put(R.id.bill_period_year, 5);
    }

    /**
     * Bits: 0x1 means the model was replaced or reported field 0, 0x2 the chooser listener was
     * set, 0x4 field 45, 0x8 field 47, and 0x10 a full rebind. The initial -1 is overwritten by
     * invalidateAll() in the constructor.
     */
    public long mDirtyFlags = -1;

    public final LinearLayout rootLayout;

    public DpdcPostPaidBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots cover indices 0 to 5: the root and five child views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    // Receives the views found once in the layout, indexed as in viewsWithIds.
    private DpdcPostPaidBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot, 0, for the bill model.
        super(bindingComponent, root, 1,
                (AccountChooserView) bindings[3]
                , (EditText) bindings[1]
                , (Spinner) bindings[4]
                , (Spinner) bindings[5]
                , (EditText) bindings[2]
        );
        this.accountChooser.setTag(null);
        this.accountNumberInput.setTag(null);
        this.zoneInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public void setBillModel(DpdcBillRequest BillModel) {
        // Moves the change listener to the new model, so its later field reports reach
        // onFieldChange().
        updateRegistration(0, BillModel);
        this.mBillModel = BillModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setAccountChooserListener(AccountChooserView.OnChooseAccountListener AccountChooserListener) {
        // The listener is not observable, so it is only stored. 0x2 makes the next pass hand it to
        // the chooser view.
        this.mAccountChooserListener = AccountChooserListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    // Called when a registered observable reports a change.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered. Other slots return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                DpdcBillRequest billModel = (DpdcBillRequest) object;
                return markFieldDirty(fieldId);
        }
        return false;
    }

    /**
     * Maps model property ids to bits. Field 45 sets 0x4, which only the account number mask 0x15
     * contains. Field 47 sets 0x8, which only the zone mask 0x19 contains. Each of these reports
     * rewrites one input, while field 0 sets 0x1 and rewrites both.
     */
    public final boolean markFieldDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 45) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        String billModelBillZone = null;
        String billModelBillAccountNumber = null;
        // Takes and clears the flags under the lock, so changes reported during this pass get a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AccountChooserView.OnChooseAccountListener accountChooserListener = mAccountChooserListener;
        DpdcBillRequest billModel = mBillModel;

        // 0x1d leaves out 0x2, so setting only the chooser listener reads no model values.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                if (billModel != null) {
                    billModelBillZone = billModel.getBillZone();
                }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                if (billModel != null) {
                    billModelBillAccountNumber = billModel.getBillAccountNumber();
                }
            }
        }
        // Runs on 0x2 or a full rebind. A null listener is passed on unchanged.
        if ((dirtyFlags & 0x12L) != 0) {
            this.accountChooser.setOnChooseAccountListener(accountChooserListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            // With no model the value stays null and the input gets null text.
            TextViewBindingAdapter.setText(this.accountNumberInput, billModelBillAccountNumber);
        }
        // Only a full rebind attaches the watchers. null is passed for the before, on and after
        // callbacks, and the inverse listener is the change callback.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.accountNumberInput, null, null, null, accountNumberListener);
            TextViewBindingAdapter.setTextWatcher(this.zoneInput, null, null, null, zoneListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.zoneInput, billModelBillZone);
        }
    }
    // Writes the edited account number back to the bill model.
    public InverseBindingListener accountNumberListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the text as a String at the moment of the change, so the model receives what
            // the input shows.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(DpdcPostPaidBindingImpl.this.accountNumberInput);
            DpdcBillRequest billModel = DpdcPostPaidBindingImpl.this.mBillModel;
            boolean hasBillModel = (billModel) != (null);
            // Without a model the edit is dropped, since there is nothing to write it into.
            if (hasBillModel) {


                billModel.setBillAccountNumber(callbackArg_0);
            }
        }
    };
    // Writes the edited zone back to the bill model.
    public InverseBindingListener zoneListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = TextViewBindingAdapter.getTextString(DpdcPostPaidBindingImpl.this.zoneInput);
            DpdcBillRequest billModel = DpdcPostPaidBindingImpl.this.mBillModel;
            boolean hasBillModel = (billModel) != (null);
            // Same rule as for the account number: with no model, the zone edit is not stored.
            if (hasBillModel) {


                billModel.setBillZone(callbackArg_0);
            }
        }
    };

    // Reports whether any change is still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 alone is enough, because it is inside every mask executeBindings() tests and is the only bit
            // that attaches the text watchers.
            mDirtyFlags = 0x10L;
        }
        super.requestRebind();
    }
}
