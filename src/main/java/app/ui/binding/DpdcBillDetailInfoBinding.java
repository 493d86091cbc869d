/*
 * Declares the abstract binding for the bill detail layout. Final fields keep the text views and
 * the PIN EditText from the layout, and mViewModel holds the DpdcBill being shown. inflate()
 * creates the binding from the layout resource. DpdcBillDetailInfoBindingImpl fills these fields
 * from the views it finds in the layout and implements setViewModel() to push the bill's values
 * into the text views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.R;

import app.model.DpdcBill;

public abstract class DpdcBillDetailInfoBinding extends ViewDataBinding {

    public DpdcBill mViewModel;

    public final AppCompatTextView accountNumber;

    public final AppCompatTextView paymentAmount;

    public final AppCompatTextView billAmount;

    public final AppCompatTextView billDueDate;

    public final AppCompatTextView billNumber;

    public final AppCompatTextView billStatus;

    public final AppCompatTextView dueDateAmount;

    public final AppCompatTextView dpdcAmount;

    public final AppCompatTextView locationCode;

    /**
     * The only editable view here. No binding expression writes to it, so its text comes only from
     * the user.
     */
    public final EditText pinNumber;

    public final AppCompatTextView paymentAmountText;

    public final AppCompatTextView paymentAmountValue;

    public final AppCompatTextView vatAmount;

    /**
     * Views arrive in the order DpdcBillDetailInfoBindingImpl casts them from its bindings array.
     * If that order and this parameter list drift apart, views land in the wrong fields or a cast
     * fails.
     */
    public DpdcBillDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     AppCompatTextView accountNumber, AppCompatTextView paymentAmount, AppCompatTextView billAmount,
                                     AppCompatTextView billDueDate, AppCompatTextView billNumber, AppCompatTextView billStatus,
                                     AppCompatTextView dueDateAmount, AppCompatTextView dId, AppCompatTextView dpdcAmount, AppCompatTextView
                                             locationCode, AppCompatTextView oCode, EditText pinNumber, AppCompatTextView paymentAmountText,
                                     AppCompatTextView paymentAmountValue, AppCompatTextView vatAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountNumber = accountNumber;
        this.paymentAmount = paymentAmount;
        this.billAmount = billAmount;
        this.billDueDate = billDueDate;
        this.billNumber = billNumber;
        this.billStatus = billStatus;
        this.dueDateAmount = dueDateAmount;
        this.dpdcAmount = dpdcAmount;
        this.locationCode = locationCode;
        this.pinNumber = pinNumber;
        this.paymentAmountText = paymentAmountText;
        this.paymentAmountValue = paymentAmountValue;
        this.vatAmount = vatAmount;
    }

    public abstract void setViewModel(DpdcBill viewModel);

    /**
     * Inflates the layout with no parent and without attaching it, using the default binding
     * component set in DataBindingUtil. The caller gets the binding the library maps to that
     * layout and must add getRoot() to a parent itself.
     */
    public static DpdcBillDetailInfoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dpdc_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
