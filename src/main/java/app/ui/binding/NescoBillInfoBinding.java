package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import app.model.UtilityBillModel;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

/**
 * View references for the payment form; subclasses implement the setters. This class has no
 * inflate method.
 */
public abstract class NescoBillInfoBinding extends ViewDataBinding {

    public final AccountChooserView accountChooser;
    public final EditText amountInput;
    public final Spinner fromAccountSpinner;
    public final Spinner toAccountSpinner;
    public final EditText remarksInput;
    public final LinearLayout accountLayout;
    public final LinearLayout spinnerLayout;
    public final Spinner billSpinner;

    /**
     * Values the form binds. The concrete binding supplies the setter implementations.
     */
    public UtilityBillModel billModel;
    public AccountChooserView.OnChooseAccountListener accountOption;

    public abstract void setBillModel(UtilityBillModel model);
    public abstract void setAccountOption(AccountChooserView.OnChooseAccountListener accountOption);

    /**
     * _localFieldCount goes to ViewDataBinding; each view argument is kept in the field of the
     * same name.
     */
    public NescoBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AccountChooserView accountChooser
            , EditText amountInput
            , Spinner fromAccountSpinner
            , Spinner toAccountSpinner
            , EditText remarksInput
            , LinearLayout accountLayout
            , LinearLayout spinnerLayout
            , Spinner billSpinner
            ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
        this.amountInput = amountInput;
        this.fromAccountSpinner = fromAccountSpinner;
        this.toAccountSpinner = toAccountSpinner;
        this.remarksInput = remarksInput;
        this.accountLayout = accountLayout;
        this.spinnerLayout = spinnerLayout;
        this.billSpinner = billSpinner;
    }

}
