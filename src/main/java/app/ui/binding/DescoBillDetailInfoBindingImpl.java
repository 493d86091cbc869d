/*
 * Fills a bill detail screen from a DescoBill. setDetailInfo() observes the bill in slot 0, and
 * executeBindings() copies its account number, amounts, due date, status, codes and VAT into text
 * views. The nested DescoBillRequest, read from the bill's descoBillModel property, is observed in
 * slot 1 and supplies transactionPaymentAmount to three payment views. Changes from either object
 * arrive through onFieldChange(), which maps each reported id to a dirty bit. A view is written
 * only when its mask overlaps the bits collected since the last pass; a mask combines the
 * full-rebind bit 0x4000, the whole-bill bit 0x1 and the field's own bit.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.seldelia.telecashcustomerapp.R;

import app.model.DescoBill;
import app.model.DescoBillRequest;

/**
 * Binds a DescoBill, and the DescoBillRequest nested in it, to the bill detail views. Each tracked
 * property owns one bit in mDirtyFlags, and executeBindings() writes only the views whose bits are set.
 */
public
class DescoBillDetailInfoBindingImpl
extends DescoBillDetailInfoBinding
{
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // pin_number is the only view found by id, and it goes to slot 15. It is passed to the
        // base class but has no binding expression, and its tag is never cleared.
        sViewsWithIds.put(R.id.pin_number, 15);
    }
    // views
    public final ScrollView mboundView0;

    public DescoBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 16 slots: slot 0 is the root ScrollView, slots 1 to 14 are the bound text views and slot
        // 15 is pin_number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private DescoBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count. Slot 0 is the DescoBill and slot 1 the nested
        // DescoBillRequest, matching the cases in onFieldChange(int, Object, int).
        super(bindingComponent, root, 2
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.EditText) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        // Clears the lookup tag of each view that receives bound text.
        this.accountNumberView.setTag(null);
        this.paymentAmountView.setTag(null);
        this.billAmountView.setTag(null);
        this.dueDateView.setTag(null);
        this.billNumberView.setTag(null);
        this.billStatusView.setTag(null);
        this.dueDateAmountView.setTag(null);
        this.departmentIdView.setTag(null);
        this.descoAmountView.setTag(null);
        this.locationCodeView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.organizationCodeView.setTag(null);
        this.topPaymentAmountView.setTag(null);
        this.lastPaymentAmountView.setTag(null);
        this.vatAmountView.setTag(null);
        // Lets the library look this binding up again from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Sets the full-rebind bit, so the first pass of executeBindings() fills every view.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 lies above every per-field bit (0x1 to 0x2000). Every mask in executeBindings()
                // contains it, so this forces a complete rebind.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            // Slot 0 changes go to the bill's id mapping and slot 1 changes to the nested
            // request's. An unknown slot returns false, so no rebind is scheduled.
            switch (localFieldId) {
                case 0 :
                    DescoBill billModel = (DescoBill) object;
                    return updateBillModelRegistration(fieldId);
        case 1 :
            DescoBillRequest descoBillModel = (DescoBillRequest) object;
            return updateDescoBillRegistration(fieldId);
    }
        return false;
    }
    /**
     * Maps a DescoBill property id to its dirty bit and returns false for ids it does not track.
     * fieldId 0 means the whole object changed; its bit 0x1 is part of every bill mask in executeBindings().
     */
    public final boolean updateBillModelRegistration(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // descoBillModel
        else if (fieldId == 34) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // accountNumber
        else if (fieldId == 55) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // billAmount
        else if (fieldId == 38) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // billNumber
        else if (fieldId == 25) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // billDueDate
        else if (fieldId == 87) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // billStatus
        else if (fieldId == 44) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // depatmentId
        else if (fieldId == 83) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // descoAmount
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // dueDateAmount
        else if (fieldId == 88) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // locationCode
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // organizationCode
        else if (fieldId == 20) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        // vatAmount
        else if (fieldId == 81) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean updateDescoBillRegistration(int fieldId) {
        // A whole-object change of the nested request reuses 0x2 rather than 0x2000. The next pass
        // therefore also re-reads descoBillModel from the bill and re-registers slot 1.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // transactionPaymentAmount
        else if (fieldId == 16) {
            // transactionPaymentAmount is the only request property that is tracked. Any other id
            // from the request returns false.
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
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
            // Takes the accumulated bits and resets them in one locked step. Bits set during this
            // pass wait for the next one.
            mDirtyFlags = 0;
        }
        DescoBill billModel = this.mDetailInfo;
        java.lang.String billAmount = null;
        java.lang.String billNumber = null;
        java.lang.String billStatus = null;
        java.lang.String locationCode = null;
        java.lang.String departmentCode = null;
        java.lang.String dueDateAmount = null;
        java.lang.String billDueDate = null;
        java.lang.String accountNumber = null;
        java.lang.String descoAmount = null;
        java.lang.String organizationCode = null;
        java.lang.String vatAmount = null;
        java.lang.String transactionPaymentAmount = null;

        // 0x7fff covers all 15 bits, so any change enters this block. Each read below uses the
        // same mask as its view write further down. A string left null because its mask missed is
        // therefore never written.
        if ((dirtyFlags & 0x7fffL) != 0) {
                if ((dirtyFlags & 0x4401L) != 0) {
                    // A null bill leaves every string null, so every matching view is set to null
                    // text.
                    if (billModel != null) {
                        // read billModel.locationCode
                        locationCode = billModel.getLocationCode();
                    }
                }
                if ((dirtyFlags & 0x4801L) != 0) {
                    if (billModel != null) {
                        // read billModel.organizationCode
                        organizationCode = billModel.getOrganizationCode();
                    }
                }
                if ((dirtyFlags & 0x4101L) != 0) {
                    if (billModel != null) {
                        // read billModel.descoAmount
                        descoAmount = billModel.getDescoAmount();
                    }
                }
                if ((dirtyFlags & 0x4081L) != 0) {
                    if (billModel != null) {
                        // read billModel.depatmentId
                        departmentCode = billModel.getDepatmentId();
                    }
                }
                // Example: the bill reports id 38, which sets 0x8. Mask 0x4009 matches, billAmount
                // is read, and billAmountView is the only view written, because no other mask
                // contains 0x8.
                if ((dirtyFlags & 0x4009L) != 0) {
                    if (billModel != null) {
                        // read billModel.billAmount
                        billAmount = billModel.getBillAmount();
                    }
                }
                if ((dirtyFlags & 0x4021L) != 0) {
                    if (billModel != null) {
                        // read billModel.billDueDate
                        billDueDate = billModel.getBillDueDate();
                    }
                }
                if ((dirtyFlags & 0x5001L) != 0) {
                    if (billModel != null) {
                        // read billModel.vatAmount
                        vatAmount = billModel.getVatAmount();
                    }
                }
                if ((dirtyFlags & 0x4041L) != 0) {
                    if (billModel != null) {
                        // read billModel.billStatus
                        billStatus = billModel.getBillStatus();
                    }
                }
                // 0x6003 combines full rebind 0x4000, payment amount 0x2000, nested request 0x2
                // and whole bill 0x1.
                if ((dirtyFlags & 0x6003L) != 0) {
                        DescoBillRequest descoBillModel = null;
                        if (billModel != null) {
                            // read billModel.descoBillModel
                            descoBillModel = billModel.getDescoBillModel();
                        }
                        // Re-registering slot 1 on each of these passes moves observation to the
                        // bill's current nested request. A null bill or request leaves slot 1
                        // observing nothing, and the payment amount stays null.
                        updateRegistration(1, descoBillModel);
                        if (descoBillModel != null) {
                            // read descoBillModel.transactionPaymentAmount
                            transactionPaymentAmount = descoBillModel.getTransactionPaymentAmount();
                        }
                }
                if ((dirtyFlags & 0x4201L) != 0) {
                    if (billModel != null) {
                        // read billModel.dueDateAmount
                        dueDateAmount = billModel.getDueDateAmount();
                    }
                }
                // Account number uses its own bit 0x4, so mask 0x4005 is 0x4000, 0x4 and 0x1.
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (billModel != null) {
                        // read billModel.accountNumber
                        accountNumber = billModel.getAccountNumber();
                    }
                }
                if ((dirtyFlags & 0x4011L) != 0) {
                    if (billModel != null) {
                        // read billModel.billNumber
                        billNumber = billModel.getBillNumber();
                    }
                }
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            TextViewBindingAdapter.setText(this.accountNumberView, accountNumber);
        }
        if ((dirtyFlags & 0x6003L) != 0) {
            // One value feeds three views, so all three always show the same payment amount.
            TextViewBindingAdapter.setText(this.paymentAmountView, transactionPaymentAmount);
            TextViewBindingAdapter.setText(this.topPaymentAmountView, transactionPaymentAmount);
            TextViewBindingAdapter.setText(this.lastPaymentAmountView, transactionPaymentAmount);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.billAmountView, billAmount);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.dueDateView, billDueDate);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.billNumberView, billNumber);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            TextViewBindingAdapter.setText(this.billStatusView, billStatus);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            TextViewBindingAdapter.setText(this.dueDateAmountView, dueDateAmount);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            TextViewBindingAdapter.setText(this.departmentIdView, departmentCode);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.descoAmountView, descoAmount);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.locationCodeView, locationCode);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            TextViewBindingAdapter.setText(this.organizationCodeView, organizationCode);
        }
        // VAT's bit 0x1000 gives mask 0x5001, which is 0x4000, 0x1000 and 0x1.
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.vatAmountView, vatAmount);
        }
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Setting the bill sets bit 0x1, which every bill mask in executeBindings() contains, so every bill-derived
     * view refreshes. 68 is the property id reported to listeners.
     */
    @Override
    public void setDetailInfo(DescoBill detailInfo) {
        // Observes the new bill in slot 0. The nested request is re-registered in slot 1 during
        // the next executeBindings(), because 0x1 is part of mask 0x6003.
        updateRegistration(0, detailInfo);
        this.mDetailInfo = detailInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }
}
