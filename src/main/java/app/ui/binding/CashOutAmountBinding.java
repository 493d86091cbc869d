/*
 * Declares the views of the cash-out amount layout and the Contact it shows. A concrete subclass
 * passes the six views in and implements setContact() to schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.Contact;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

public abstract class CashOutAmountBinding extends ViewDataBinding {
    public final EnterAmountView amountInput;
    public final LinearLayout agentInfoContainer;
    public final TextView agentNumber;
    public final LinearLayout agentNumberContainer;
    public final TextView placeholderFormToInfo;
    public final TextView placeholderFormToNumber;

    public Contact mContact;

    /**
     * Views arrive in parameter order (agent info container first, amount input fourth), which
     * differs from field order, so a subclass must follow the parameters.
     */
    public CashOutAmountBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout agentInfoContainer, TextView agentNumber, LinearLayout agentNumberContainer, EnterAmountView amountInput, TextView placeholderFormToInfo, TextView placeholderFormToNumber) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.agentInfoContainer = agentInfoContainer;
        this.agentNumber = agentNumber;
        this.agentNumberContainer = agentNumberContainer;
        this.placeholderFormToInfo = placeholderFormToInfo;
        this.placeholderFormToNumber = placeholderFormToNumber;
    }

    public abstract void setContact(Contact contact);

    /**
     * Inflates cash_out_amount_layout with the default component. With attachToRoot true the view
     * is added to root; otherwise root only supplies layout parameters.
     */
    public static CashOutAmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cash_out_amount_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
