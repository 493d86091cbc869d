/*
 * Declares the typed views of a gas-bill detail layout and the bill that layout displays. The
 * subclass constructor passes each view in, and setBill() is the single entry point for data.
 * BgdclKgdclBillInfoDetailBindingImpl copies that data into the text views on rebind.
 * pinNumberInput gets no bound value there, so it is exposed for the caller to read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.CustomerBillResponse;

import com.seldelia.telecashcustomerapp.R;

public abstract class BgdclKgdclBillInfoDetailBinding extends ViewDataBinding {
    public final TextView amountText;
    public final TextView billYearText;
    public final TextView billingMonthsText;
    public final TextView categoryText;
    public final TextView customerNameText;
    public final TextView gasBillText;
    public final TextView lastPaymentDateText;
    public final TextView meterChargeText;
    public final EditText pinNumberInput;
    public final TextView surchargeText;
    public final TextView totalBillText;

    public CustomerBillResponse mBill;

    /**
     * Views arrive in parameter order, which differs from field order, so a subclass must match
     * this parameter list and not the field list when passing views.
     */
    public BgdclKgdclBillInfoDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView billingMonthsText, TextView billYearText, TextView categoryText, TextView gasBillText, TextView lastPaymentDateText, TextView meterChargeText, TextView customerNameText, TextView surchargeText, TextView totalBillText, TextView amountText, EditText pinNumberInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountText = amountText;
        this.billYearText = billYearText;
        this.billingMonthsText = billingMonthsText;
        this.categoryText = categoryText;
        this.customerNameText = customerNameText;
        this.gasBillText = gasBillText;
        this.lastPaymentDateText = lastPaymentDateText;
        this.meterChargeText = meterChargeText;
        this.pinNumberInput = pinNumberInput;
        this.surchargeText = surchargeText;
        this.totalBillText = totalBillText;
    }

    public abstract void setBill(CustomerBillResponse bill);

    /**
     * No parent is passed, so the root gets no layout parameters from a container and the caller
     * must attach it.
     */
    public static BgdclKgdclBillInfoDetailBinding inflate(LayoutInflater inflater) {
        return inflateInternal(inflater, R.layout.bgdcl_kgdcl_bill_info_detail,
                null, false, DataBindingUtil.getDefaultComponent());
    }

}
