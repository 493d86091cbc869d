/*
 * Declares the abstract data-binding class for a send-money screen. It holds the account chooser,
 * account search and cash-out amount views given at construction. It also has public variables for
 * a cash-out AccountInfo, three view listeners, an account-type array, an int mode and an untyped
 * payload. Each variable has an abstract setter, so a concrete subclass decides how setting it
 * reaches the views.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CashOutAmountView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.customview.SearchAccountView;

import app.model.AccountInfo;

public abstract class ActivitySendMoneyBinding extends ViewDataBinding {

    public final AccountChooserView accountChooser;

    public final SearchAccountView searchAccount;

    public final CashOutAmountView cashOutAmount;

    public AccountInfo cashOutModel;

    public AccountChooserView.OnChooseAccountListener accountChooserListener;

    public EnterAmountView.AmountSubmitListener enterAmountListener;

    public SearchAccountView.SearchAccountListener searchAccountListener;

    public String[] accountTypes;

    public int mode;

    public Object payload;

    /**
     * Passes the binding component, root view and local field count straight to ViewDataBinding.
     * The three view arguments go into final fields, so they cannot be replaced later.
     */
    public ActivitySendMoneyBinding(Object _bindingComponent, View _root, int _localFieldCount, AccountChooserView accountChooser,
                           SearchAccountView searchAccount, CashOutAmountView cashOutAmount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accountChooser = accountChooser;
        this.searchAccount = searchAccount;
        this.cashOutAmount = cashOutAmount;
    }

    public abstract void setCashOutModel(AccountInfo CashOutModel);

    public abstract void setAccountChooserListener(AccountChooserView.OnChooseAccountListener AccountChooserListener);

    public abstract void setEnterAmountListener(EnterAmountView.AmountSubmitListener EnterAmountListener);

    public abstract void setSearchAccountListener(SearchAccountView.SearchAccountListener SearchAccountListener);

    public abstract void setAccountTypes(String[] AccountTypes);

    public abstract void setMode(int Mode);

    public abstract void setPayload(Object Payload);
}
