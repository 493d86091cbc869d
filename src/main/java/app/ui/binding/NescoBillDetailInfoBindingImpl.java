/*
 * Fills the NESCO bill detail layout's thirteen text views from a UtilityBillModel using
 * per-property dirty bits. setBillModel registers the model in observer slot 0, sets the model bit
 * and requests a rebind. Property notices arrive through onFieldChange and onChangeBillModel,
 * which set one bit per property. executeBindings snapshots and clears the bits, reads only the
 * properties whose masks match, and writes only the matching views. The constructor maps fifteen
 * views, clears their tags and calls invalidateAll, so the first pass fills every view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.UtilityBillModel;
import com.seldelia.telecashcustomerapp.R;

public class NescoBillDetailInfoBindingImpl extends NescoBillDetailInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the PIN input is found by id, at slot 14; the root and the thirteen text views in
        // slots 0 to 13 are found through binding tags.
        sViewsWithIds.put(R.id.pin_number, 14);
    }
    // views
    public final android.widget.LinearLayout rootLayout;

    public NescoBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots, numbered 0 to 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NescoBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observed model, registered as slot 0 in
        // setBillModel.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the binding tags after mapping; the PIN input is not in this list because it was
        // found by id.
        this.accountNoText.setTag(null);
        this.addressText.setTag(null);
        this.billNoText.setTag(null);
        this.consumerNoText.setTag(null);
        this.dueDateText.setTag(null);
        this.lpcText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.meterNoText.setTag(null);
        this.nameText.setTag(null);
        this.paymentStatusText.setTag(null);
        this.sndIdText.setTag(null);
        this.totStallText.setTag(null);
        this.totalBillAmountText.setTag(null);
        this.vatAmountText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4000 is flag 14, "all". Every read and write mask in executeBindings
                // includes it, so the first pass fills all thirteen text views.
                mDirtyFlags = 0x4000L;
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
    public void setBillModel(UtilityBillModel BillModel) {
        // Moves the slot-0 observer from the old model to this one, so an observable model reports
        // later field changes through onFieldChange.
        updateRegistration(0, BillModel);
        this.mBillModel = BillModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                UtilityBillModel billModel = (UtilityBillModel) object;
                return onChangeBillModel(fieldId);
        }
        return false;
    }
    public final boolean onChangeBillModel(int fieldId) {
        // Each recognized field id ORs in one bit named in the flag mapping below, and id 0, the
        // whole-object notice, sets the same bit as a new model. An unknown id returns false, and
        // no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 97) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 99) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 77) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 49) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 105) {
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
            // Snapshot and clear under the lock, so bits set during the pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String billModelBillNo = null;
        java.lang.String billModelVATAmount = null;
        java.lang.String billModelMeterNo = null;
        java.lang.String billModelName = null;
        java.lang.String billModelSNDId = null;
        UtilityBillModel billModel = mBillModel;
        java.lang.String billModelConsumerNo = null;
        java.lang.String billModelLPC = null;
        java.lang.String billModelDueDate = null;
        java.lang.String billModelAddress = null;
        java.lang.String billModelAccountNo = null;
        java.lang.String billModelTotalBillAmount = null;
        java.lang.String billModelPaymentStatus = null;
        java.lang.String stringValueOfBillModelAmount = null;

        // The outer mask 0x7fff covers all fifteen flags. Each property then has its own mask: its
        // flag bit plus the model bit 0x1 plus the all bit 0x4000. For example, a name notice sets
        // 0x4, and only the 0x4005 masks match, so only nameText is read and rewritten.
        if ((dirtyFlags & 0x7fffL) != 0) {
                if ((dirtyFlags & 0x4041L) != 0 && billModel != null) {
                    // read billModel.billNo
                    billModelBillNo = billModel.getBillNo();
                }
                if ((dirtyFlags & 0x4101L) != 0 && billModel != null) {
                    // read billModel.vATAmount
                    billModelVATAmount = billModel.getVATAmount();
                }
                if ((dirtyFlags & 0x4011L) != 0 && billModel != null) {
                    // read billModel.meterNo
                    billModelMeterNo = billModel.getMeterNo();
                }
                if ((dirtyFlags & 0x4005L) != 0 && billModel != null) {
                    // read billModel.name
                    billModelName = billModel.getName();
                }
                if ((dirtyFlags & 0x5001L) != 0 && billModel != null) {
                    // read billModel.sNDId
                    billModelSNDId = billModel.getSNDId();
                }
                if ((dirtyFlags & 0x4021L) != 0 && billModel != null) {
                    // read billModel.consumerNo
                    billModelConsumerNo = billModel.getConsumerNo();
                }
                if ((dirtyFlags & 0x4201L) != 0 && billModel != null) {
                    // read billModel.LPC
                    billModelLPC = billModel.getLPC();
                }
                if ((dirtyFlags & 0x4801L) != 0 && billModel != null) {
                    // read billModel.dueDate
                    billModelDueDate = billModel.getDueDate();
                }
                if ((dirtyFlags & 0x4009L) != 0 && billModel != null) {
                    // read billModel.address
                    billModelAddress = billModel.getAddress();
                }
                if ((dirtyFlags & 0x4003L) != 0 && billModel != null) {
                    // read billModel.accountNo
                    billModelAccountNo = billModel.getAccountNo();
                }
                if ((dirtyFlags & 0x4081L) != 0 && billModel != null) {
                    // read billModel.totalBillAmount
                    billModelTotalBillAmount = billModel.getTotalBillAmount();
                }
                if ((dirtyFlags & 0x4401L) != 0 && billModel != null) {
                    // read billModel.paymentStatus
                    billModelPaymentStatus = billModel.getPaymentStatus();
                }
                // Unlike the other reads, this one runs even for a null model: safeUnbox turns a
                // missing model or a null amount into the zero default of its type, so
                // totStallText shows that zero instead of being cleared.
                if ((dirtyFlags & 0x6001L) != 0) {
                    // read String.valueOf(billModel.amount)
                    stringValueOfBillModelAmount = java.lang.String.valueOf(ViewDataBinding.safeUnbox(billModel != null ? billModel.getAmount() : null));
                }
        }
        // Writes use the same masks as the reads, so a view is touched only when its value was
        // just read; with a null model the strings stay null and those views get null text.
        if ((dirtyFlags & 0x4003L) != 0) {
            TextViewBindingAdapter.setText(this.accountNoText, billModelAccountNo);
        }
        if ((dirtyFlags & 0x4009L) != 0) {
            TextViewBindingAdapter.setText(this.addressText, billModelAddress);
        }
        if ((dirtyFlags & 0x4041L) != 0) {
            TextViewBindingAdapter.setText(this.billNoText, billModelBillNo);
        }
        if ((dirtyFlags & 0x4021L) != 0) {
            TextViewBindingAdapter.setText(this.consumerNoText, billModelConsumerNo);
        }
        if ((dirtyFlags & 0x4801L) != 0) {
            TextViewBindingAdapter.setText(this.dueDateText, billModelDueDate);
        }
        if ((dirtyFlags & 0x4201L) != 0) {
            TextViewBindingAdapter.setText(this.lpcText, billModelLPC);
        }
        if ((dirtyFlags & 0x4011L) != 0) {
            TextViewBindingAdapter.setText(this.meterNoText, billModelMeterNo);
        }
        if ((dirtyFlags & 0x4005L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, billModelName);
        }
        if ((dirtyFlags & 0x4401L) != 0) {
            TextViewBindingAdapter.setText(this.paymentStatusText, billModelPaymentStatus);
        }
        if ((dirtyFlags & 0x5001L) != 0) {
            TextViewBindingAdapter.setText(this.sndIdText, billModelSNDId);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.totStallText, stringValueOfBillModelAmount);
        }
        if ((dirtyFlags & 0x4081L) != 0) {
            TextViewBindingAdapter.setText(this.totalBillAmountText, billModelTotalBillAmount);
        }
        if ((dirtyFlags & 0x4101L) != 0) {
            TextViewBindingAdapter.setText(this.vatAmountText, billModelVATAmount);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): billModel
        flag 1 (0x2L): billModel.accountNo
        flag 2 (0x4L): billModel.name
        flag 3 (0x8L): billModel.address
        flag 4 (0x10L): billModel.meterNo
        flag 5 (0x20L): billModel.consumerNo
        flag 6 (0x40L): billModel.billNo
        flag 7 (0x80L): billModel.totalBillAmount
        flag 8 (0x100L): billModel.vATAmount
        flag 9 (0x200L): billModel.LPC
        flag 10 (0x400L): billModel.paymentStatus
        flag 11 (0x800L): billModel.dueDate
        flag 12 (0x1000L): billModel.sNDId
        flag 13 (0x2000L): billModel.amount
        flag 14 (0x4000L): all
    flag mapping end*/
}
