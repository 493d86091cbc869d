/*
 * Holds five text views and four bound values for a statement row, with abstract setters for those
 * values. inflate() builds the view tree from statement_adapter_layout using the default binding
 * component and returns the binding created for it, so callers reach the views through these
 * fields rather than by id lookups. The five views are final and fixed at construction. The public
 * variable fields can be read directly while binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.model.TransactionItem;
import app.model.UserAccount;

import com.seldelia.telecashcustomerapp.R;

public abstract class StatementAdapterBinding extends ViewDataBinding {

    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView transactionDateView;
    @NonNull
    public final TextView transactionCodeView;
    @NonNull
    public final TextView transactionTypeView;
    @NonNull
    public final TextView toAccountView;
    // variables
    public TransactionItem mItem;
    public String mDateText;
    public boolean mExpanded;
    public UserAccount mStatementData;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable values a subclass
     * may register. The views are stored in the order they are passed.
     */
    public StatementAdapterBinding(Object bindingComponent, View root,
                                   int localFieldCount,
                                   TextView amountView,
                                   TextView transactionDateView,
                                   TextView transactionCodeView,
                                   TextView transactionTypeView,
                                   TextView toAccountView) {

        super(bindingComponent, root, localFieldCount);
        this.amountView = amountView;
        this.transactionDateView = transactionDateView;
        this.transactionCodeView = transactionCodeView;
        this.transactionTypeView = transactionTypeView;
        this.toAccountView = toAccountView;
    }

    @NonNull
    public static StatementAdapterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id is given explicitly, so the caller never names it. With attachToRoot
        // false, root only supplies layout parameters and the new row is not added to it.
        return ViewDataBinding.inflateInternal(inflater,
                R.layout.statement_adapter_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public abstract void setStatementData(@Nullable UserAccount statementData);

    public abstract void setItem(@Nullable TransactionItem item);

    public abstract void setDateText(@Nullable String dateText);

    public abstract void setExpanded(boolean expanded);
}
