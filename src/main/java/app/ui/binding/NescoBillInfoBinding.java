/*
 * Abstract data-binding class for the NESCO bill entry layout. It holds final references to an
 * account chooser, bill-number and consumer-number inputs, and month and year spinners. It also
 * holds two LinearLayouts for the pay-by-bill-number and pay-by-consumer-number sections and a
 * payment method spinner. A UtilityBillModel and an account-choice listener are supplied through
 * two abstract setters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.model.UtilityBillModel;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

public abstract class NescoBillInfoBinding extends ViewDataBinding {

    public final AccountChooserView accountChooser;
    public final EditText billNoInput;
    public final Spinner billPeriodMonth;
    public final Spinner billPeriodYear;
    public final EditText consumerNoInput;
    public final LinearLayout payByBillNo;
    public final LinearLayout payByConsumerNo;
    public final Spinner paymentMethod;

    /**
     * The constructor leaves both the model and the listener null; only the two abstract setters
     * supply them.
     */
    public UtilityBillModel billModel;
    public AccountChooserView.OnChooseAccountListener accountOption;

    public abstract void setBillModel(UtilityBillModel model);
    public abstract void setAccountOption(AccountChooserView.OnChooseAccountListener accountOption);

    public NescoBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AccountChooserView accountChooser
            , EditText billNoInput
            , Spinner billPeriodMonth
            , Spinner billPeriodYear
            , EditText consumerNoInput
            , LinearLayout payByBillNo
            , LinearLayout payByConsumerNo
            , Spinner paymentMethod
            ) {
        // Passes the binding component, root and local field count to ViewDataBinding before
        // storing the views.
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
        this.billNoInput = billNoInput;
        this.billPeriodMonth = billPeriodMonth;
        this.billPeriodYear = billPeriodYear;
        this.consumerNoInput = consumerNoInput;
        this.payByBillNo = payByBillNo;
        this.payByConsumerNo = payByConsumerNo;
        this.paymentMethod = paymentMethod;
    }

}
