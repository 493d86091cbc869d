/*
 * Holds the three view references and seven bound values of the cash-out screen, leaving every
 * setter abstract. CashOutBinding supplies the setters and executeBindings(), and reads these
 * public fields directly during each pass. Each field therefore keeps the last value set until a
 * pass applies it. The views are fixed at construction.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.model.AccountInfo;

import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CashOutAmountView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.customview.SearchAccountView;

public abstract class CashOutBindingBase extends ViewDataBinding {


    @NonNull
    public final AccountChooserView accountChooserView;
    @NonNull
    public final SearchAccountView searchAccountView;
    @NonNull
    public final CashOutAmountView cashOutAmountView;
    // variables
    public String[] choices;
    public AccountInfo availableBalance;
    public Object agentInfo;
    public AccountChooserView.OnChooseAccountListener chooseAccountListener;
    public int position;
    public EnterAmountView.AmountSubmitListener amountSubmitListener;
    public SearchAccountView.SearchAccountListener searchAccountListener;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of observable values a subclass
     * may register; CashOutBinding passes 0.
     */
    public CashOutBindingBase(Object bindingComponent, View root,
                              int localFieldCount, AccountChooserView accountChooserView, SearchAccountView searchAccountView, CashOutAmountView cashOutAmountView) {
        super(bindingComponent, root, localFieldCount);
        this.accountChooserView = accountChooserView;
        this.searchAccountView = searchAccountView;
        this.cashOutAmountView = cashOutAmountView;
    }

    public abstract void setAvailableBalance(@Nullable AccountInfo availableBalance);

    public abstract void setChooseAccountListener(@Nullable AccountChooserView.OnChooseAccountListener chooseAccountListener);

    public abstract void setAmountSubmitListener(@Nullable EnterAmountView.AmountSubmitListener amountSubmitListener);

    public abstract void setSearchAccountListener(@Nullable SearchAccountView.SearchAccountListener searchAccountListener);

    public abstract void setChoices(@Nullable String[] choices);

    public abstract void setPosition(int position);

    public abstract void setAgentInfo(@Nullable Object agentInfo);
}
