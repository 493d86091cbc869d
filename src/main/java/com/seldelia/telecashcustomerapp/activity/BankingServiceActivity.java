/*
 * Follows the same steps as the other wallet-and-amount screens. super.onCreate sets up the
 * toolbar layout, the banking layout is inflated into its content frame, and one TransactionParcel
 * is bound together with this activity as the account listener and the amount listener. Later
 * callbacks change only that model, each writing a separate field, and onCreate must have created
 * it before either runs.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import app.model.AccountInfo;
import app.model.TransactionParcel;
import app.ui.binding.BankingServiceBinding;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;

/**
 * Banking service screen: pick a wallet, then enter an amount. Both go into bankingModel.
 */
public class BankingServiceActivity extends BaseActivity implements AccountChooserView.OnChooseAccountListener, EnterAmountView.AmountSubmitListener {

    public BankingServiceBinding bankingBinding;
    public TransactionParcel bankingModel;

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_banking_service);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true attaches the inflated view to contentFrame, so it needs the base binding
        // that super.onCreate created.
        bankingBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_banking_service, binding.contentFrame, true);
        bankingModel = new TransactionParcel();
        bankingBinding.setBankingModel(bankingModel);
        bankingBinding.setChooseAccountListener(this);
        bankingBinding.setAmountSubmitListener(this);
    }

    @Override
    public void onAccountChosen(AccountInfo account) {
        bankingModel.setAccountModel(account);
    }

    @Override
    public void onAmountSubmitted(String amount) {
        // The submitted text is parsed as a double: "250" is stored as 250.0, and text that is not
        // a number throws NumberFormatException.
        bankingModel.setAmount(Double.valueOf(amount));
    }
}
