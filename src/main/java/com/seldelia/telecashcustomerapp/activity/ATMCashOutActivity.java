/*
 * Builds on BaseActivity's toolbar and drawer: onCreate inflates the cash-out layout under the
 * base layout, creates a single AccountTransaction and gives the binding that model plus this
 * activity as both listeners. Each callback then writes its own field of that same model, so
 * choosing and submitting can come in either order. Neither callback may run before onCreate,
 * which is where the model is created.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.model.AccountInfo;
import app.model.AccountTransaction;
import app.ui.binding.AtmCashOutBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

/**
 * ATM cash-out screen: pick a wallet, then enter an amount. Both go into cashOutModel.
 */
public class ATMCashOutActivity extends BaseActivity implements AccountChooserView.OnChooseAccountListener, EnterAmountView.AmountSubmitListener {

    public AtmCashOutBinding atmBinding;
    public AccountTransaction cashOutModel;

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_cash_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding.contentFrame exists only after super.onCreate has run BaseActivity's
        // setContentView, so this line must stay below that call.
        atmBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_atmcash_out, binding.contentFrame, true);
        cashOutModel = new AccountTransaction();
        atmBinding.setCashOutModel(cashOutModel);
        atmBinding.setChooseAccountListener(this);
        atmBinding.setAmountSubmitListener(this);
    }

    @Override
    public void onAccountChosen(AccountInfo account) {
        cashOutModel.setAccountModel(account);
    }

    @Override
    public void onAmountSubmitted(String amount) {
        // Double.valueOf turns "500" into 500.0 but throws NumberFormatException on text that is
        // not a number, such as "abc".
        cashOutModel.setAmount(Double.valueOf(amount));
    }
}
