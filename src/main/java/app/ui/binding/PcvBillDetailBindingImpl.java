/*
 * Shows a BillPaymentRequest's bill number and amount in two text views, one way only; the PIN
 * input is exposed but not bound. Bits: 0x1 model replaced or wholly changed, 0x2 field 12, 0x4
 * field 105, 0x8 full rebind. setDetailModel and onFieldChange record bits and request a rebind.
 * executeBindings later reads and clears them and updates only the text each bit touches.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.BillPaymentRequest;

import com.seldelia.telecashcustomerapp.R;

public class PcvBillDetailBindingImpl extends PcvBillDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The PIN input is found by id into slot 3; slots 0 to 2 are the tagged container, bill
        // number text and amount text.
        sViewsWithIds.put(R.id.pin_number, 3);
    }
    // views
    public final LinearLayoutCompat container;

    public PcvBillDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PcvBillDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[1]
            , (EditText) bindings[3]
            , (AppCompatTextView) bindings[2]
            );
        this.billNoText.setTag(null);
        this.container = (LinearLayoutCompat) bindings[0];
        this.container.setTag(null);
        this.amountText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 lies inside both 0xb and 0xd, so the first pass sets both texts.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the registered model
                BillPaymentRequest changedModel = (BillPaymentRequest) object;
                return onChangeDetailModel(fieldId);
        }
        return false;
    }
    /**
     * Field 12 maps to the bill number bit 0x2 and field 105 to the amount bit 0x4; returning true
     * asks the caller to schedule a rebind.
     */
    public final boolean onChangeDetailModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDetailModel(BillPaymentRequest detailModel) {
        // Observes the new request in slot 0 in place of the old one, so its later changes reach
        // onFieldChange.
        updateRegistration(0, detailModel);
        this.detailModel = detailModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BillPaymentRequest detailModel = this.detailModel;
        java.lang.String detailModelAmount = null;
        java.lang.String detailModelBillNo = null;

        if ((dirtyFlags & 0xfL) != 0) {
                // Example: a field 105 change gives 0x4; 0x4 & 0xb is zero, so the bill number is
                // not reread, while 0x4 & 0xd is nonzero, so the amount is.
                if ((dirtyFlags & 0xbL) != 0) {
                    if (detailModel != null) {
                        // read detailModel.billNo
                        detailModelBillNo = detailModel.getBillNo();
                    }
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    // String.valueOf of the unboxed Double turns 125.5 into "125.5", and a whole
                    // amount such as 300 shows as "300.0".
                    java.lang.Double detailModelAmount1 = null;
                    if (detailModel != null) {
                        // read detailModel.amount
                        detailModelAmount1 = detailModel.getAmount();
                    }
                    // a missing amount is shown as 0.0
                    detailModelAmount = java.lang.String.valueOf(ViewDataBinding.safeUnbox(detailModelAmount1));
                }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // A null model leaves the bill number null, and the view shows empty text.
            TextViewBindingAdapter.setText(this.billNoText, detailModelBillNo);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.amountText, detailModelAmount);
        }
    }
    // dirty flag
    public  long dirtyFlags = -1L;
}
