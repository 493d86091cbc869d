/*
 * Shows one DhakaWasaBillDetails: twelve text views for account, bill, charges and amounts, plus a
 * pin entry field. The subclass fills the texts from the details variable whenever setDetails or
 * observed changes mark them dirty. The static inflate builds the layout without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.DhakaWasaBillDetails;

import com.seldelia.telecashcustomerapp.R;

public abstract class DhakaWasaBillDetailInfoBinding extends ViewDataBinding {

    public final AppCompatTextView accountNumberText;
    public final AppCompatTextView billNumberText;
    public final AppCompatTextView paymentAmountText;
    public final AppCompatTextView inspectIdText;
    public final AppCompatTextView otherChargeText;
    public final AppCompatTextView totalPaidText;
    /**
     * The only editable view; the binding neither sets nor reads it, so callers read the pin
     * directly from this field.
     */
    public final EditText pinNumberInput;
    public final AppCompatTextView sewerageText;
    public final AppCompatTextView surchargeText;
    public final AppCompatTextView totalBillText;
    public final AppCompatTextView paidAmountText;
    public final AppCompatTextView vatText;
    public final AppCompatTextView waterText;

    /**
     * Assigned by setDetails in the subclass; assigning it directly skips observation and dirty
     * bits.
     */
    public DhakaWasaBillDetails details;

    /**
     * The parameter order must match the index casts in the subclass constructor.
     */
    public DhakaWasaBillDetailInfoBinding(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView accountNumberText, AppCompatTextView billNumberText,
            AppCompatTextView paymentAmountText, AppCompatTextView inspectIdText,
            AppCompatTextView otherChargeText, AppCompatTextView totalPaidText,
            EditText pinNumberInput, AppCompatTextView sewerageText,
            AppCompatTextView surchargeText, AppCompatTextView totalBillText,
            AppCompatTextView paidAmountText, AppCompatTextView vatText,
            AppCompatTextView waterText) {
            super(bindingComponent, root, localFieldCount);
        this.accountNumberText = accountNumberText;
        this.billNumberText = billNumberText;
        this.paymentAmountText = paymentAmountText;
        this.inspectIdText = inspectIdText;
        this.otherChargeText = otherChargeText;
        this.totalPaidText = totalPaidText;
        this.pinNumberInput = pinNumberInput;
        this.sewerageText = sewerageText;
        this.surchargeText = surchargeText;
        this.totalBillText = totalBillText;
        this.paidAmountText = paidAmountText;
        this.vatText = vatText;
        this.waterText = waterText;
    }

    public abstract void setDetails(DhakaWasaBillDetails details);

    /**
     * Passes a null parent and attachToRoot false, so the returned binding's root is detached and
     * the caller adds it to a container.
     */
    public static DhakaWasaBillDetailInfoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.dhaka_wasa_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
