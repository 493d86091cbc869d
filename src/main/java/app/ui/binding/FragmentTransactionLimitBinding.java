package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.model.TransactionLimit;

/**
 * Binding without view fields. It only carries cash-in, cash-out and send-money TransactionLimit values and
 * a type string, each set through an abstract setter.
 */
public abstract class FragmentTransactionLimitBinding extends ViewDataBinding {

    public TransactionLimit cashInLimit;

    public TransactionLimit cashOutLimit;

    public TransactionLimit sendMoneyLimit;

    public String type;

    public FragmentTransactionLimitBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setCashInLimit(TransactionLimit cashInLimit);

    public abstract void setType(String type);

    public abstract void setCashOutLimit(TransactionLimit cashOutLimit);

    public abstract void setSendMoneyLimit(TransactionLimit sendMoneyLimit);
}
