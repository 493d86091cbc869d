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

/**
 * Views of the cash-out amount layout, with a Contact as the bound variable.
 */
public abstract class CashOutAmountBinding extends ViewDataBinding {
    public final EnterAmountView amountInput;
    public final LinearLayout amountLayout;
    public final TextView balanceText;
    public final LinearLayout container;
    public final TextView feeText;
    public final TextView titleText;

    public Contact mContact;

    /**
     * Argument order differs from field order. Subclasses pass views by position, so keep the two
     * aligned.
     */
    public CashOutAmountBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout amountLayout, TextView balanceText, LinearLayout container, EnterAmountView amountInput, TextView feeText, TextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.amountInput = amountInput;
        this.amountLayout = amountLayout;
        this.balanceText = balanceText;
        this.container = container;
        this.feeText = feeText;
        this.titleText = titleText;
    }

    public abstract void setContact(Contact contact);

    /**
     * Takes the parent and attach flag as a plain layout inflate does.
     */
    public static CashOutAmountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.cash_out_amount_layout, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
