/*
 * Declares the abstract binding for a postpaid bill form. It keeps the account chooser, the
 * account number and zone inputs and the month and year spinners, plus the DpdcBillRequest being
 * edited and the chooser listener. DpdcPostPaidBindingImpl implements both setters, pushing model
 * values into the inputs and writing edits back.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

import app.model.DpdcBillRequest;

public abstract class DpdcPostPaidBinding extends ViewDataBinding {

    public DpdcBillRequest mBillModel;

    public AccountChooserView.OnChooseAccountListener mAccountChooserListener;

    public final AccountChooserView accountChooser;

    public final EditText accountNumberInput;

    public final Spinner monthSpinner;

    public final Spinner yearSpinner;

    public final EditText zoneInput;

    /**
     * The spinners arrive as billPeriodMonth and billPeriodYear and are kept as monthSpinner and
     * yearSpinner. The impl passes them from indices 4 and 5.
     */
    public DpdcPostPaidBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  AccountChooserView accountChooser, EditText accountNumberInput, Spinner billPeriodMonth, Spinner billPeriodYear
            , EditText zoneInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
        this.accountNumberInput = accountNumberInput;
        this.monthSpinner = billPeriodMonth;
        this.yearSpinner = billPeriodYear;
        this.zoneInput = zoneInput;
    }

    public abstract void setBillModel(DpdcBillRequest BillModel);

    public abstract void setAccountChooserListener(AccountChooserView.OnChooseAccountListener AccountChooserListener);
}
