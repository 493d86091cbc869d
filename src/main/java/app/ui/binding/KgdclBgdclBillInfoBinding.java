/*
 * Declares the binding for a bill-info layout: it holds the account chooser view and the bound
 * customer and listener, which the implementation's setters store before requesting a rebind.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.CustomerBillResponse;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;

/**
 * The customer feeds the code and mobile inputs. The listener is handed to the account chooser.
 */
public abstract class KgdclBgdclBillInfoBinding extends ViewDataBinding {
    public final AccountChooserView chooserView;

    /**
     * Read by executeBindings and both inverse text listeners; when it is null, typed code and
     * mobile edits are discarded.
     */
    public CustomerBillResponse mCustomer;
    public AccountChooserView.OnChooseAccountListener mChooseAccountListener;

    /**
     * The implementation passes 1 here: one observed field, the customer.
     */
    public KgdclBgdclBillInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, AccountChooserView chooserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooserView = chooserView;
    }

    public abstract void setCustomer(CustomerBillResponse customer);

    public abstract void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener);

}
