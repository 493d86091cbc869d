/*
 * Declares the PCV bill detail views (bill number text, amount text and a PIN input) and the
 * BillPaymentRequest they show. inflate builds the layout without a parent and without attaching
 * it, so the caller must place the returned root view itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.BillPaymentRequest;

import com.seldelia.telecashcustomerapp.R;

public abstract class PcvBillDetailBinding extends ViewDataBinding {
    // variables
    public BillPaymentRequest detailModel;
    // views
    public final AppCompatTextView billNoText;
    public final EditText pinEditText;
    public final AppCompatTextView amountText;

    public PcvBillDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatTextView billNoText, EditText pinEditText, AppCompatTextView amountText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billNoText = billNoText;
        this.pinEditText = pinEditText;
        this.amountText = amountText;
    }
    public abstract void setDetailModel(BillPaymentRequest detailModel);

    /**
     * With a null parent, the root's layout parameters are not resolved against any container.
     */
    public static PcvBillDetailBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.pcv_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }
}
