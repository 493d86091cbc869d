package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.TransactionLimit;

/**
 * Binding without view fields. It only carries source, target and fee TransactionLimit values and
 * a type string, each set through an abstract setter.
 */
public abstract class FragmentTransactionLimitBinding extends ViewDataBinding {

    public TransactionLimit sourceAccount;

    public TransactionLimit targetAccount;

    public TransactionLimit feeAccount;

    public String type;

    public FragmentTransactionLimitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setSourceAccount(TransactionLimit SourceAccount);

    public abstract void setType(String Type);

    public abstract void setTargetAccount(TransactionLimit TargetAccount);

    public abstract void setFeeAccount(TransactionLimit FeeAccount);
}
