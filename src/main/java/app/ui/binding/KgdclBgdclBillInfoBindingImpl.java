/*
 * Binds a customer record two ways to a customer-code field and a mobile-number field, and passes
 * an account-choose listener to the chooser view. Setters and onChangeCustomer() set dirty bits:
 * 0x1 for a replaced customer, 0x2 for the listener, 0x4 for field id 33, 0x8 for field id 107 and
 * 0x10 for a full invalidation. executeBindings() then writes only the views whose mask those bits
 * hit. Text the user types flows back through two inverse listeners, which call the matching
 * setter on the current customer.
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

import app.model.CustomerBillResponse;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public class KgdclBgdclBillInfoBindingImpl extends KgdclBgdclBillInfoBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    public final LinearLayout mboundView0;
    public final EditText mboundView1;
    public final EditText mboundView2;

    public long mDirtyFlags = -1L;

    public KgdclBgdclBillInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are four slots: 0 is the root layout, 1 the customer-code input, 2 the
        // mobile-number input and 3 the account chooser.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private KgdclBgdclBillInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AccountChooserView) bindings[3]
            );
        this.chooserView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) bindings[2];
        this.mboundView2.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
    public void setCustomer(CustomerBillResponse Customer) {
        // Registers the new customer as observable field 0 in place of the earlier one, so its
        // property changes reach onFieldChange().
        updateRegistration(0, Customer);
        this.mCustomer = Customer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    @Override
    public void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener) {
        this.mChooseAccountListener = ChooseAccountListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCustomer(fieldId);
        }
        return false;
    }
    /**
     * Id 33 sets 0x4, which only the code mask 0x15 tests, and id 107 sets 0x8, which only the
     * mobile mask 0x19 tests. Id 0 refreshes both fields.
     */
    public final boolean onChangeCustomer(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 107) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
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
        java.lang.String mobileNoCustomer = null;
        java.lang.String customerCodeCustomer = null;
        CustomerBillResponse customer = mCustomer;
        AccountChooserView.OnChooseAccountListener chooseAccountListener = mChooseAccountListener;

        if ((dirtyFlags & 0x1dL) != 0) {

                // Each getter is skipped unless its own mask is hit, so a code-only change does
                // not read the mobile number. A null customer leaves both strings null.
                if ((dirtyFlags & 0x19L) != 0 && customer != null) {
                    // read customer.mobileNo
                    mobileNoCustomer = customer.getMobileNo();
                }
                if ((dirtyFlags & 0x15L) != 0 && customer != null) {
                    // read customer.customerCode
                    customerCodeCustomer = customer.getCustomerCode();
                }
        }
        // The 0x12 mask matches a new listener or a full invalidation, and the chooser receives
        // whatever is set, null included.
        if ((dirtyFlags & 0x12L) != 0) {

            this.chooserView.setOnChooseAccountListener(chooseAccountListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView1, customerCodeCustomer);
        }
        // Text watchers are attached only on a full invalidation (0x10), which the constructor
        // triggers, so ordinary data changes do not re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.mboundView1, null, null, null, inverseCustomerCodeListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, null, null, null, inverseMobileNoListener);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView2, mobileNoCustomer);
        }
    }

    /**
     * Reads the mobile-number input after an edit and writes it to the current customer; when no
     * customer is set, the edit is dropped. Because both listeners are field initializers, they
     * exist before the first executeBindings() attaches them.
     */
    public InverseBindingListener inverseMobileNoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of customer.mobileNo
            //         is customer.setMobileNo((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView2);
            CustomerBillResponse customer = mCustomer;
            boolean customerJavaLangObjectNull = (customer) != (null);
            if (customerJavaLangObjectNull) {




                customer.setMobileNo(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Works like the mobile listener, but for the customer-code input and setCustomerCode().
     */
    public InverseBindingListener inverseCustomerCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of customer.customerCode
            //         is customer.setCustomerCode((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(mboundView1);
            CustomerBillResponse customer = mCustomer;
            boolean customerJavaLangObjectNull = (customer) != (null);
            if (customerJavaLangObjectNull) {




                customer.setCustomerCode(((java.lang.String) (callbackArg_0)));
            }
        }
    };

}
