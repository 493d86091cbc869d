/*
 * Declares the view handle and variables for the banking-service layout: a TransactionParcel model
 * plus amount-submit and account-choose listeners. Each is set through an abstract setter that a
 * concrete binding implements to schedule a rebind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionParcel;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

public abstract class BankingServiceBinding extends ViewDataBinding {
    /**
     * Assigned once from the subclass constructor; it is the single view this binding exposes.
     */
    public final AccountChooserView chooserView;

    public TransactionParcel mBankingModel;
    public EnterAmountView.AmountSubmitListener mAmountSubmitListener;
    public AccountChooserView.OnChooseAccountListener mChooseAccountListener;

    public BankingServiceBinding(Object _bindingComponent, View _root, int _localFieldCount, AccountChooserView chooserView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chooserView = chooserView;
    }

    public abstract void setBankingModel(TransactionParcel bankingModel);

    public abstract void setAmountSubmitListener(EnterAmountView.AmountSubmitListener AmountSubmitListener);

    public abstract void setChooseAccountListener(AccountChooserView.OnChooseAccountListener ChooseAccountListener);

    /**
     * Inflates activity_banking_service with the default binding component; root and attachToRoot
     * follow the usual LayoutInflater rules.
     */
    public static BankingServiceBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, R.layout.activity_banking_service, root,
                attachToRoot, DataBindingUtil.getDefaultComponent());
    }

}
