/*
 * Implements the bill detail binding. It maps the layout's views once and then keeps one dirty bit
 * per displayed value. setViewModel() and change reports from the registered DpdcBill (slot 1) or
 * its nested DpdcBillRequest (slot 0) only set bits and request a rebind. executeBindings() later
 * takes and clears the bits, then calls getters and setText only where a value's mask matches.
 * Every mask contains 0x2 (bill replaced) and 0x1000 (full rebind), so either one refreshes all
 * text views, while a single field report refreshes one view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;

import app.model.DpdcBill;
import app.model.DpdcBillRequest;

public class DpdcBillDetailInfoBindingImpl extends DpdcBillDetailInfoBinding {


    /**
     * No included layouts, so mapBindings() creates no nested bindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps view ids to bindings-array indices for views that have an id but no binding expression.
     * The other indices come from binding tags placed in the layout.
     */
    public static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.d_id, 13);
        viewsWithIds.put(R.id.o_code, 14);
        viewsWithIds.put(R.id.pin_number, 15);
    }

    /**
     * Bits: 0x1 request replaced or bill field 8, 0x2 bill set, 0x4 request field 16, 0x8 to 0x800
     * one per bill field (55, 38, 25, 87, 44, 120, 88, 26, 81), 0x1000 full rebind. -1 is
     * overwritten by invalidateAll() in the constructor.
     */
    public long mDirtyFlags = -1;

    /**
     * The root view, taken from index 0 of the bindings array.
     */
    public final ScrollView scrollView;

    public DpdcBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots cover indices 0 to 15, the highest being pin_number at 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includes, viewsWithIds));
    }

    // Receives the views found once in the layout, indexed as in viewsWithIds.
    private DpdcBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observable slots: 0 for the nested DpdcBillRequest and 1 for the DpdcBill.
        // Indices 13 and 14 are found by id only and are not kept in fields.
        super(bindingComponent, root, 2,
                (AppCompatTextView) bindings[2]
                , (AppCompatTextView) bindings[11]
                , (AppCompatTextView) bindings[3]
                , (AppCompatTextView) bindings[5]
                , (AppCompatTextView) bindings[4]
                , (AppCompatTextView) bindings[6]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[13]
                , (AppCompatTextView) bindings[7]
                , (AppCompatTextView) bindings[9]
                , (AppCompatTextView) bindings[14]
                , (EditText) bindings[15]
                , (AppCompatTextView) bindings[1]
                , (AppCompatTextView) bindings[12]
                , (AppCompatTextView) bindings[10]
        );
        // Clears the tags that mapBindings() used to find the bound views. The id-only views at 13
        // to 15 had no such tag and are left alone.
        this.accountNumber.setTag(null);
        this.paymentAmount.setTag(null);
        this.billAmount.setTag(null);
        this.billDueDate.setTag(null);
        this.billNumber.setTag(null);
        this.billStatus.setTag(null);
        this.dueDateAmount.setTag(null);
        this.dpdcAmount.setTag(null);
        this.locationCode.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.paymentAmountText.setTag(null);
        this.paymentAmountValue.setTag(null);
        this.vatAmount.setTag(null);
        // Stores this binding on the root view under the library's dataBinding tag, where the
        // library looks for an existing binding of a view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Requests the first binding pass with 0x1000 set.
        invalidateAll();
    }


    @Override
    public void setViewModel(DpdcBill ViewModel) {
        // Moves the change listener from the previous bill to this one in slot 1, so the new
        // bill's property reports reach onFieldChange(). Passing null only removes the old
        // listener.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x2 is in every text mask. Replacing the bill therefore rewrites all text views,
            // including the payment amount read through the nested request.
            mDirtyFlags |= 0x2L;
        }
        // Tells property callbacks registered on this binding itself that a variable changed,
        // before the rebind is scheduled.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    // Called when a registered observable reports a change.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slots 0 and 1 are ever registered here. Any other slot falls through to false,
        // which tells the library no rebind is needed.
        switch (localFieldId) {
            case 0:
                DpdcBillRequest billRequest = (DpdcBillRequest) object;
                return markAccountFieldDirty(fieldId);
            case 1:
                DpdcBill bill = (DpdcBill) object;
                return markBillFieldDirty(fieldId);
        }
        return false;
    }

    /**
     * Maps a DpdcBill property id to its dirty bit and returns true so the library schedules a
     * rebind. Unknown ids return false and change nothing. Field 0 means every property changed,
     * so it sets 0x2, which refreshes all views. Example: field 38 sets 0x10. Of the masks in
     * executeBindings(), only the bill amount mask 0x1012 contains 0x10, so only billAmount is
     * rewritten.
     */
    public final boolean markBillFieldDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 8) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 55) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 44) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 120) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 88) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 26) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 81) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles reports from the nested DpdcBillRequest in slot 0. Field 0 sets 0x1 and field 16
     * sets 0x4. Both bits appear only in mask 0x1007, so either one rewrites just the three
     * payment amount views.
     */
    public final boolean markAccountFieldDirty(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    // Applies the pending changes to the views.
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock. A change reported while the views are being
        // updated then sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Values start null. A view whose bit is not set is skipped; a view whose bit is set but
        // has no bill behind it gets null text.
        String transactionPaymentAmount = null;
        String viewModelAccountNumber = null;
        DpdcBill viewModel = mViewModel;
        String viewModelLocationCode = null;
        String viewModelDpdcAmount = null;
        DpdcBillRequest viewModelDpdcBillModel = null;
        String viewModelBillDueDate = null;
        String viewModelVatAmount = null;
        String viewModelBillNumber = null;
        String viewModelDueDateAmount = null;
        String viewModelBillAmount = null;
        String viewModelBillStatus = null;

        // 0x1fff covers every bit from 0x1 to 0x1000, so no getter runs when nothing is dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {


            if ((dirtyFlags & 0x100aL) != 0) {

                if (viewModel != null) {
                    viewModelAccountNumber = viewModel.getAccountNumber();
                }
            }
            if ((dirtyFlags & 0x1402L) != 0) {

                if (viewModel != null) {
                    viewModelLocationCode = viewModel.getLocationCode();
                }
            }
            if ((dirtyFlags & 0x1102L) != 0) {

                if (viewModel != null) {
                    viewModelDpdcAmount = viewModel.getDpdcAmount();
                }
            }
            // Runs on 0x1, 0x2, 0x4 or 0x1000. Slot 0 is re-registered each time because the bill
            // may now return a different request object. When the bill or its request is missing,
            // registering null drops the old listener.
            if ((dirtyFlags & 0x1007L) != 0) {


                if (viewModel != null) {
                    viewModelDpdcBillModel = viewModel.getDpdcBillModel();
                }
                updateRegistration(0, viewModelDpdcBillModel);


                if (viewModelDpdcBillModel != null) {
                    transactionPaymentAmount = viewModelDpdcBillModel.getTransactionPaymentAmount();
                }
            }
            if ((dirtyFlags & 0x1042L) != 0) {

                if (viewModel != null) {
                    viewModelBillDueDate = viewModel.getBillDueDate();
                }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                if (viewModel != null) {
                    viewModelVatAmount = viewModel.getVatAmount();
                }
            }
            if ((dirtyFlags & 0x1022L) != 0) {

                if (viewModel != null) {
                    viewModelBillNumber = viewModel.getBillNumber();
                }
            }
            if ((dirtyFlags & 0x1202L) != 0) {

                if (viewModel != null) {
                    viewModelDueDateAmount = viewModel.getDueDateAmount();
                }
            }
            if ((dirtyFlags & 0x1012L) != 0) {

                if (viewModel != null) {
                    viewModelBillAmount = viewModel.getBillAmount();
                }
            }
            if ((dirtyFlags & 0x1082L) != 0) {

                if (viewModel != null) {
                    viewModelBillStatus = viewModel.getBillStatus();
                }
            }
        }
        // Writes are kept apart from the reads above and use the same masks, so each view receives
        // exactly the value read for it in this pass.
        if ((dirtyFlags & 0x100aL) != 0) {

            TextViewBindingAdapter.setText(this.accountNumber, viewModelAccountNumber);
        }
        if ((dirtyFlags & 0x1012L) != 0) {

            TextViewBindingAdapter.setText(this.billAmount, viewModelBillAmount);
        }
        if ((dirtyFlags & 0x1022L) != 0) {

            TextViewBindingAdapter.setText(this.billNumber, viewModelBillNumber);
        }
        if ((dirtyFlags & 0x1042L) != 0) {

            TextViewBindingAdapter.setText(this.billDueDate, viewModelBillDueDate);
        }
        if ((dirtyFlags & 0x1082L) != 0) {

            TextViewBindingAdapter.setText(this.billStatus, viewModelBillStatus);
        }
        if ((dirtyFlags & 0x1102L) != 0) {

            TextViewBindingAdapter.setText(this.dpdcAmount, viewModelDpdcAmount);
        }
        if ((dirtyFlags & 0x1202L) != 0) {

            TextViewBindingAdapter.setText(this.dueDateAmount, viewModelDueDateAmount);
        }
        if ((dirtyFlags & 0x1402L) != 0) {

            TextViewBindingAdapter.setText(this.locationCode, viewModelLocationCode);
        }
        // Three views show the same transaction payment amount, so a change to the request or its
        // amount updates all of them together.
        if ((dirtyFlags & 0x1007L) != 0) {

            TextViewBindingAdapter.setText(this.paymentAmount, transactionPaymentAmount);
            TextViewBindingAdapter.setText(this.paymentAmountText, transactionPaymentAmount);
            TextViewBindingAdapter.setText(this.paymentAmountValue, transactionPaymentAmount);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            TextViewBindingAdapter.setText(this.vatAmount, viewModelVatAmount);
        }
    }

    // Reports whether any change is still waiting to be applied.
    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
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
            // Assigns rather than ORs. Earlier bits need not be kept, because 0x1000 is in every
            // mask.
            mDirtyFlags = 0x1000L;
        }
        super.requestRebind();
    }
}
