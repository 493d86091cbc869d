/*
 * Holds the views of the bill detail layout for a generated subclass, which passes them into the
 * constructor and implements setBillModel to copy bill values into the texts. inflate goes through
 * ViewDataBinding.inflateInternal with the default binding component, so callers get whatever
 * concrete binding is mapped to that layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.UtilityBillModel;

import com.seldelia.telecashcustomerapp.R;

/**
 * Details of a NESCO bill (nesco_bill_detail_info): thirteen texts filled from the bill, and the
 * PIN field, which has no binding expression.
 */
public abstract class NescoBillDetailInfoBinding extends ViewDataBinding {

    public final TextView accountNoText;
    public final TextView addressText;
    public final TextView billNoText;
    public final TextView consumerNoText;
    public final TextView dueDateText;
    public final TextView lpcText;
    public final TextView meterNoText;
    public final TextView nameText;
    public final TextView paymentStatusText;
    public final EditText pinNumberInput;
    public final TextView sndIdText;
    public final TextView totStallText;
    public final TextView totalBillAmountText;
    public final TextView vatAmountText;

    /**
     * Assigning this field directly changes nothing on screen; only setBillModel in the subclass
     * registers the model for change events and marks the views dirty.
     */
    public UtilityBillModel mBillModel;

    /**
     * Views are passed by position, so the parameter order must match the casts in the subclass
     * constructor. Two swapped TextView parameters would still compile but would show values in
     * the wrong views. localFieldCount is the number of observed slots; the subclass passes 1 for
     * the model.
     */
    public NescoBillDetailInfoBinding(Object bindingComponent, View root, int localFieldCount,
            TextView accountNoText, TextView addressText, TextView billNoText, TextView consumerNoText,
            TextView dueDateText, TextView lpcText, TextView meterNoText, TextView nameText,
            TextView paymentStatusText, EditText pinNumberInput, TextView sndIdText,
            TextView totStallText, TextView totalBillAmountText, TextView vatAmountText) {
        super(bindingComponent, root, localFieldCount);
        this.accountNoText = accountNoText;
        this.addressText = addressText;
        this.billNoText = billNoText;
        this.consumerNoText = consumerNoText;
        this.dueDateText = dueDateText;
        this.lpcText = lpcText;
        this.meterNoText = meterNoText;
        this.nameText = nameText;
        this.paymentStatusText = paymentStatusText;
        this.pinNumberInput = pinNumberInput;
        this.sndIdText = sndIdText;
        this.totStallText = totStallText;
        this.totalBillAmountText = totalBillAmountText;
        this.vatAmountText = vatAmountText;
    }

    /**
     * The subclass observes the model through slot 0 and schedules a rebind. A null model leaves
     * the plain texts null.
     */
    public abstract void setBillModel(UtilityBillModel billModel);

    public static NescoBillDetailInfoBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent, so the caller adds the root view itself.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.nesco_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
