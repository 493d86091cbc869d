/*
 * Abstract data-binding class for the Chapai WASA bill detail layout. It keeps final references to
 * five text views and a PIN EditText, plus a ChapaiWasaBillDetails model that a subclass receives
 * through setMonthlyBill. inflate creates the layout with the default binding component and
 * without a parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.ChapaiWasaBillDetails;
import com.seldelia.telecashcustomerapp.R;

public abstract class ChapaiWasaBillDetailInfoBinding extends ViewDataBinding {

    public final AppCompatTextView billNoView;
    public final AppCompatTextView currentMonthBillView;
    public final AppCompatTextView monthView;
    public final EditText pinNumber;
    public final AppCompatTextView totalView;
    public final AppCompatTextView totalAmountView;

    /**
     * Stays null after construction; setMonthlyBill is the declared way to supply it.
     */
    public ChapaiWasaBillDetails monthlyBill;

    public abstract void setMonthlyBill(ChapaiWasaBillDetails model);

    public ChapaiWasaBillDetailInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatTextView billNoView
            , AppCompatTextView currentMonthBillView
            , AppCompatTextView monthView
            , EditText pinNumber
            , AppCompatTextView totalView
            , AppCompatTextView totalAmountView
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.billNoView = billNoView;
        this.currentMonthBillView = currentMonthBillView;
        this.monthView = monthView;
        this.pinNumber = pinNumber;
        this.totalView = totalView;
        this.totalAmountView = totalAmountView;
    }
    /**
     * With a null parent and attach set to false, the layout's own layout parameters are not
     * resolved, and the caller must add getRoot() to a hierarchy.
     */
    public static ChapaiWasaBillDetailInfoBinding inflate(LayoutInflater inflater) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.chapai_wasa_bill_detail_info, null, false, DataBindingUtil.getDefaultComponent());
    }

}
