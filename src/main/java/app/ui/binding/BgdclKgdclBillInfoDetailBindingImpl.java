/*
 * Copies a gas-bill response into ten text views. setBill() registers the bill as observable local
 * field 0 and marks bit 0x1. The bill's property changes come back through onChangeBill(), where
 * field id 94 sets 0x2 and id 105 sets 0x4. executeBindings() takes a snapshot of the bits, reads
 * nine text fields from the first map in the bill's content array when mask 0xb is hit, and reads
 * the amount when mask 0xd is hit. Bit 0x8 comes from invalidateAll() and makes both groups run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.model.CustomerBillResponse;

import com.seldelia.telecashcustomerapp.R;

import java.util.HashMap;

public class BgdclKgdclBillInfoDetailBindingImpl extends BgdclKgdclBillInfoDetailBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * pin_number is mapped to slot 11 so that mapBindings also returns the PIN input, which has an
     * ID but no binding expression.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pin_number, 11);
    }

    public final LinearLayout mboundView0;

    public long mDirtyFlags = -1L;

    public BgdclKgdclBillInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are twelve slots: 0 is the root layout, 1 to 10 are the text views and 11 is the
        // PIN input.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private BgdclKgdclBillInfoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map to views as follows: 1 name, 2 billing months, 3 bill year, 4 meter charge, 5
        // gas bill, 6 category, 7 total bill, 8 surcharge, 9 last payment date, 10 amount. They
        // are listed in the base constructor's parameter order.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (EditText) bindings[11]
            );
        this.amountText.setTag(null);
        this.billYearText.setTag(null);
        this.billingMonthsText.setTag(null);
        this.categoryText.setTag(null);
        this.customerNameText.setTag(null);
        this.gasBillText.setTag(null);
        this.lastPaymentDateText.setTag(null);
        this.meterChargeText.setTag(null);
        this.surchargeText.setTag(null);
        this.totalBillText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask that executeBindings() tests, so this forces every view to be
                // rewritten.
                mDirtyFlags = 0x8L;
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
    public void setBill(CustomerBillResponse Bill) {
        // Re-registers field 0 on the new bill before storing it, so a replaced bill stops sending
        // changes here.
        updateRegistration(0, Bill);
        this.mBill = Bill;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBill(fieldId);
        }
        return false;
    }
    /**
     * Field id 94 touches only the content group (0xb) and id 105 only the amount (0xd), while id
     * 0 refreshes both. Any other id returns false and schedules nothing.
     */
    public final boolean onChangeBill(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 94) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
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
        String totalBillInclSurcharge = null;
        String billingMonths = null;
        String gasBill = null;
        String surcharge = null;
        String amountJavaLangString = null;
        String billYearJavaLangString = null;
        CustomerBillResponse bill = mBill;
        String meterCharge = null;
        String lastPaymentDate = null;
        String customerName = null;
        String category = null;
        HashMap[] content = null;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {

                if (bill != null) {
                    // read bill.content
                    content = bill.getContent();
                }


                // getFromArray returns null for an index outside the array, so an empty content
                // array leaves all nine strings null, just as a null bill or null content does.
                // Only element 0 is read; any later maps are ignored.
                if (content != null) {
                    // read bill.content[0]
                    HashMap popUpData0 = getFromArray(content, 0);


                    if (popUpData0 != null) {
                        // Each value is cast to String, so the map must hold strings under these
                        // keys; a missing key yields null for that view.
                        totalBillInclSurcharge = (String) popUpData0.get("totalBillInclSurcharge");
                        billingMonths = (String) popUpData0.get("billingMonths");
                        gasBill = (String) popUpData0.get("gasBill");
                        surcharge = (String) popUpData0.get("surcharge");
                        billYearJavaLangString = (String) popUpData0.get("billYear");
                        meterCharge = (String) popUpData0.get("meterCharge");
                        lastPaymentDate = (String) popUpData0.get("lastPaymentDate");
                        customerName = (String) popUpData0.get("name");
                        category = (String) popUpData0.get("category");
                    }
                }
            }
        }
        // safeUnbox turns a null bill or a null amount into zero before String.valueOf, so the
        // amount view shows zero rather than "null".
        if ((dirtyFlags & 0xdL) != 0) {

                // read String.valueOf(bill.amount)
                amountJavaLangString = String.valueOf(safeUnbox(bill != null ? bill.getAmount() : null));
        }
        // All nine views share one mask, so any change that hits 0xb rewrites all of them even if
        // only one value changed.
        if ((dirtyFlags & 0xbL) != 0) {

            TextViewBindingAdapter.setText(this.billYearText, billYearJavaLangString);
            TextViewBindingAdapter.setText(this.billingMonthsText, billingMonths);
            TextViewBindingAdapter.setText(this.categoryText, category);
            TextViewBindingAdapter.setText(this.customerNameText, customerName);
            TextViewBindingAdapter.setText(this.gasBillText, gasBill);
            TextViewBindingAdapter.setText(this.lastPaymentDateText, lastPaymentDate);
            TextViewBindingAdapter.setText(this.meterChargeText, meterCharge);
            TextViewBindingAdapter.setText(this.surchargeText, surcharge);
            TextViewBindingAdapter.setText(this.totalBillText, totalBillInclSurcharge);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.amountText, amountJavaLangString);
        }
    }

}
