/*
 * Binds a UtilityBillModel to the form of NescoBillInfoBinding. The bill number and consumer
 * number are copied into two edit texts and copied back as the user types, and an account choice
 * listener is passed to the chooser. Bits: 0x1 model replaced or wholly changed, 0x2 listener, 0x4
 * field 12, 0x8 field 30, 0x10 full rebind. Setters and onFieldChange only set bits and request a
 * rebind. executeBindings reads the bits once, clears them and refreshes just the views each bit
 * affects. The three spinners and the two pay-by rows are exposed but not bound here.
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

import app.model.UtilityBillModel;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public class NescoBillInfoBindingImpl extends NescoBillInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Five views without expressions are found by id into slots 4 to 8; slots 0 to 3 are the
        // tagged root, the two inputs and the chooser.
        sViewsWithIds.put(R.id.payment_method, 4);
        sViewsWithIds.put(R.id.pay_by_bill_no, 5);
        sViewsWithIds.put(R.id.pay_by_consumer_no, 6);
        sViewsWithIds.put(R.id.bill_period_month, 7);
        sViewsWithIds.put(R.id.bill_period_year, 8);
    }
    // views
    public final LinearLayout rootLayout;

    public NescoBillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NescoBillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The view arguments follow the parent's constructor order, not slot order, so each index
        // must match the slot mapBindings gave that view.
        super(bindingComponent, root, 1
            , (AccountChooserView) bindings[3]
            , (EditText) bindings[1]
            , (Spinner) bindings[7]
            , (Spinner) bindings[8]
            , (EditText) bindings[2]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (Spinner) bindings[4]
            );
        this.accountChooser.setTag(null);
        this.billNoInput.setTag(null);
        this.consumerNoInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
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
                // 0x10 lies in every mask executeBindings tests (0x1d, 0x15, 0x19, 0x12, 0x10), so
                // a full rebind refreshes both texts and the listener and installs the watchers.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // the cast checks the type of the registered model
                UtilityBillModel changedModel = (UtilityBillModel) object;
                return onChangeBillModel(fieldId);
        }
        return false;
    }
    /**
     * Field 12 sets 0x4 and field 30 sets 0x8; keeping separate bits lets executeBindings refresh
     * one input without touching the other.
     */
    public final boolean onChangeBillModel(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setBillModel(UtilityBillModel BillModel) {
        // Replaces the observed model in slot 0; with null nothing is observed, and both inputs
        // get null text on the next pass.
        updateRegistration(0, BillModel);
        this.billModel = BillModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setAccountOption(AccountChooserView.OnChooseAccountListener AccountOption) {
        // Not observed; the chooser sees a new listener only after the rebind this setter
        // requests.
        this.accountOption = AccountOption;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Bits set by another thread after this point are kept for the next pass, since the
            // clear happens before any view work.
            this.dirtyFlags = 0;
        }
        java.lang.String BillModelBillNo = null;
        java.lang.String BillModelConsumerNo = null;
        AccountChooserView.OnChooseAccountListener AccountOption = this.accountOption;
        UtilityBillModel BillModel = this.billModel;

        // The outer test skips both reads when only the listener bit 0x2 is set.
        if ((dirtyFlags & 0x1dL) != 0) {
            // Example: a field 12 change leaves dirtyFlags at 0x4; 0x4 & 0x15 is nonzero, so the
            // bill number is read and set, while 0x4 & 0x19 is zero, so the consumer number input
            // keeps its text.
            if ((dirtyFlags & 0x15L) != 0) {
                if (BillModel != null) {
                    // read BillModel.billNo
                    BillModelBillNo = BillModel.getBillNo();
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {
                if (BillModel != null) {
                    // read BillModel.consumerNo
                    BillModelConsumerNo = BillModel.getConsumerNo();
                }
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.accountChooser.setOnChooseAccountListener(AccountOption);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.billNoInput, BillModelBillNo);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // the text watchers that write back into the model are installed on the first binding only
            TextViewBindingAdapter.setTextWatcher(this.billNoInput, null, null, null, billNoListener);
            TextViewBindingAdapter.setTextWatcher(this.consumerNoInput, null, null, null, consumerNoListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.consumerNoInput, BillModelConsumerNo);
        }
    }
    /**
     * Reads the bill number input as a String and stores it with setBillNo; if no model is set,
     * the typed value is dropped.
     */
    public InverseBindingListener billNoListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // BillModel.billNo
            java.lang.String BillModelBillNo = TextViewBindingAdapter.getTextString(billNoInput);
            // BillModel != null
            boolean BillModelJavaLangObjectNull = false;
            // BillModel
            UtilityBillModel BillModel = billModel;

            BillModelJavaLangObjectNull = (BillModel) != (null);
            if (BillModelJavaLangObjectNull) {
                BillModel.setBillNo(BillModelBillNo);
            }
        }
    };
    /**
     * Same write-back for the consumer number through setConsumerNo, also skipped while the model
     * is null.
     */
    public InverseBindingListener consumerNoListener = new InverseBindingListener(){
        @Override
        public void onChange() {
            // BillModel.consumerNo
            java.lang.String BillModelConsumerNo = TextViewBindingAdapter.getTextString(consumerNoInput);
            // BillModel != null
            boolean BillModelJavaLangObjectNull = false;
            // BillModel
            UtilityBillModel BillModel = billModel;

            BillModelJavaLangObjectNull = (BillModel) != (null);
            if (BillModelJavaLangObjectNull) {
                BillModel.setConsumerNo(BillModelConsumerNo);
            }
        }
    };
    // dirty flag
    public  long dirtyFlags = -1L;
}
