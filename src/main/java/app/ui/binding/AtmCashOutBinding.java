/*
 * Declares the typed view handle and settable variables for the ATM cash-out screen layout.
 * AtmCashOutBindingImpl fills them in and turns each setter call into dirty bits, and a later
 * rebind applies those bits to the account chooser and the amount entry view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.AccountTransaction;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

public abstract class AtmCashOutBinding extends ViewDataBinding {
    /**
     * Final because the view is resolved once from the inflated layout and handed in by the
     * subclass constructor.
     */
    public final AccountChooserView chooserView;

    public AccountTransaction mCashOutModel;
    public EnterAmountView.AmountSubmitListener mAmountSubmitListener;
    public AccountChooserView.OnChooseAccountListener mChooseAccountListener;

    public AtmCashOutBinding(Object _bindingComponent, View _root, int _localFieldCount, AccountChooserView chooserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooserView = chooserView;
    }

    public abstract void setCashOutModel(AccountTransaction cashOutModel);

    public abstract void setAmountSubmitListener(EnterAmountView.AmountSubmitListener AmountSubmitListener);

    public abstract void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener);

    /**
     * Inflates activity_atmcash_out with the default binding component. With attachToRoot false,
     * root only supplies layout parameters and the caller adds the view.
     */
    public static AtmCashOutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_atmcash_out, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
