/*
 * Fills the Chapai WASA bill detail layout from a ChapaiWasaBillDetails model using dirty bits.
 * setMonthlyBill or an observable change callback sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits, then writes only the text views whose
 * bits are set. The constructor maps the views into a seven-slot array, clears their tags and
 * calls invalidateAll, so the first pass writes everything. The PIN field is only located by id
 * here and is never written.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.ChapaiWasaBillDetails;
import com.seldelia.telecashcustomerapp.R;

/**
 * Binds a ChapaiWasaBillDetails to five text views. Bits: 0x1 is the whole bill, 0x2 is bill_no and 0x4
 * means all.
 */
public class ChapaiWasaBillDetailInfoBindingImpl extends ChapaiWasaBillDetailInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Puts the view with id pin_number into slot 6 of the bindings array; the root and the five
     * bound text views are found through their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pin_number, 6);
    }
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;

    public ChapaiWasaBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root at 0, bill number, current month bill, month, total and total
        // amount at 1 to 5, and the PIN field at 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChapaiWasaBillDetailInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which setMonthlyBill uses to observe the bill as slot 0.
        super(bindingComponent, root, 1
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            );
        // Clears the tags that mapBindings used to locate the views.
        this.billNoView.setTag(null);
        this.currentMonthBillView.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.monthView.setTag(null);
        this.totalView.setTag(null);
        this.totalAmountView.setTag(null);
        // Storing this binding on the root tag lets DataBindingUtil.getBinding return it for that
        // view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces every bit with just the "all" bit, which the masks in executeBindings
                // match for every view.
                mDirtyFlags = 0x4L;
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
    public void setMonthlyBill(ChapaiWasaBillDetails MonthlyBill) {
        // Moves the slot-0 change listener to the new bill; if the bill is observable, its
        // property changes return through onFieldChange with local field id 0.
        updateRegistration(0, MonthlyBill);
        this.monthlyBill = MonthlyBill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                ChapaiWasaBillDetails monthlyBill = (ChapaiWasaBillDetails) object;
                return onChangeMonthlyBill(fieldId);
        }
        return false;
    }
    public final boolean onChangeMonthlyBill(int fieldId) {
        // Field id 0 is a whole-object notice and is treated like a new bill; any id other than
        // the two handled returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 65) {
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
            // Snapshot and reset under the lock: a change that arrives while views are being
            // written sets fresh bits and is caught by the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String monthlyBillTotal = null;
        java.lang.String monthlyBillMonth = null;
        ChapaiWasaBillDetails monthlyBill = this.monthlyBill;
        java.lang.String monthlyBillCurrent_month_bill = null;
        java.lang.String monthlyBillBill_no = null;

        // The bill number uses mask 0x7 and the other four views use 0x5, so a bill_no-only notice
        // (dirty 0x2) refreshes only billNoView.
        if ((dirtyFlags & 0x7L) != 0) {
                // With no bill, every string stays null and the views are given null text.
                if (monthlyBill != null) {
                    // read monthlyBill.bill_no
                    monthlyBillBill_no = monthlyBill.getBill_no();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
                if (monthlyBill != null) {
                    // read monthlyBill.total
                    monthlyBillTotal = monthlyBill.getTotal();
                    // read monthlyBill.month
                    monthlyBillMonth = monthlyBill.getMonth();
                    // read monthlyBill.current_month_bill
                    monthlyBillCurrent_month_bill = monthlyBill.getCurrent_month_bill();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.billNoView, monthlyBillBill_no);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.currentMonthBillView, monthlyBillCurrent_month_bill);
            TextViewBindingAdapter.setText(this.monthView, monthlyBillMonth);
            TextViewBindingAdapter.setText(this.totalView, monthlyBillTotal);
            // The same total string feeds both totalView and totalAmountView.
            TextViewBindingAdapter.setText(this.totalAmountView, monthlyBillTotal);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): monthlyBill
        flag 1 (0x2L): monthlyBill.bill_no
        flag 2 (0x4L): all
    flag mapping end*/
}
