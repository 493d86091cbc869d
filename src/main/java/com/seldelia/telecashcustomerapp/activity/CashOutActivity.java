/*
 * Runs a three-step cash-out wizard in which each step is a new CashOutActivity instance. The
 * instance carries everything gathered so far in its intent extras, with currentStep one higher
 * than the step before. The chosen account, then the agent (a typed number, a contact or a QR
 * result), then the amount fill accountInfo, agentInfo and finally transactionRequest. Submitting
 * the amount opens a PIN confirmation dialog, and Confirm starts AppUtils.validateTransaction.
 * That call answers through onPinCheck or onTransactionValidationFailed, and a verified check
 * sends the transaction through ApiClient. Every result dialog's button returns to MainActivity
 * with the back stack cleared.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.network.ApiClient;

import app.core.ConstantHolder;
import app.model.AccountInfo;
import app.model.Contact;
import app.model.PinCheckListener;
import app.model.TransactionRequest;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.binding.CashOutBindingBase;
import app.ui.binding.CashOutConfirmDialogBinding;
import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.customview.SearchAccountView;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;

import java.util.Objects;

public class CashOutActivity extends BaseActivity implements SearchAccountView.SearchAccountListener, EnterAmountView.AmountSubmitListener, AccountChooserView.OnChooseAccountListener, PinCheckListener {

    /**
     * Handed to the layout binding as its choices, while the active position is set separately
     * from currentStep in restoreState.
     */
    public final String[] STEP_NAME = new String[]{"choose_account", "input_agent_number", "cash_out_amount"};
    /**
     * Zero-based step read from the "currentStep" extra (default 0); goToNextStep launches the
     * next instance with this value plus one.
     */
    public int currentStep = 0;
    public AccountInfo accountInfo;
    /**
     * Either the String from onSearch or the Parcelable from a contact pick or QR scan; later code
     * branches on instanceof Contact and otherwise treats it as a String.
     */
    public Object agentInfo;
    public CashOutBindingBase binding;
    /**
     * Built in onAmountSubmitted; its transaction data and PIN are read again on Confirm and in
     * onPinCheck.
     */
    public TransactionRequest transactionRequest;
    /**
     * Created only when Confirm is pressed, so both validation callbacks rely on Confirm having
     * run first.
     */
    public LoadingDialog progressDialog;
    /**
     * Kept in a field so the result dialog's button lambda can dismiss the dialog that was
     * assigned here before any click.
     */
    public CustomAlertDialog alertDialog;

    @Override
    public void onSearch(String phoneNumber) {
        Bundle bundle = new Bundle();
        // A typed or searched number travels as a String under the same key that contacts and QR
        // results use.
        bundle.putString("agent_info", phoneNumber);
        goToNextStep(bundle);
    }

    @Override
    public void onContactSelected(Contact contact) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("agent_info", contact);
        goToNextStep(bundle);
    }

    @Override
    public void onScanQr() {
        // Request code 10 is the one matched in onActivityResult.
        startActivityForResult(new Intent(this, QRCodeScannerActivity.class), 10);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_cash_out);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10) {
            // A cancelled scan or missing data leaves the user on the current step.
            if (data != null && resultCode == RESULT_OK) {
                Parcelable contact = data.getParcelableExtra("info");
                Bundle bundle = new Bundle();
                bundle.putParcelable("agent_info", contact);
                goToNextStep(bundle);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into the parent layout's contentFrame (super.binding, distinct from this
        // class's binding field) and attached to it at once.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_cashout, super.binding.contentFrame, true);
        binding.setChoices(STEP_NAME);
        binding.setAmountSubmitListener(this);
        binding.setChooseAccountListener(this);
        binding.setSearchAccountListener(this);
    }

    /**
     * Merges this instance's extras with the new ones, with same-named keys overwritten, and
     * starts a fresh instance without finishing this one, so Back returns to the previous step.
     * Example: at step 0 with no extras, choosing an account launches {account_info,
     * currentStep=1}; searching a number there launches {account_info, agent_info, currentStep=2}.
     */
    public final void goToNextStep(Bundle extras) {
        Intent intent = new Intent(this, CashOutActivity.class);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Dropped before the merge so the value written below is the only step count the next
            // instance receives.
            bundle.remove("currentStep");
            bundle.putAll(extras);
            intent.putExtras(bundle);
        } else {
            intent.putExtras(extras);
        }

        intent.putExtra("currentStep", currentStep + 1);
        startActivity(intent);
    }

    @Override
    public void onAccountChosen(AccountInfo accountInfo) {
        Log.d("ACCOUNT_INFO", accountInfo.toString());
        Bundle bundle = new Bundle();

        bundle.putParcelable("account_info", accountInfo);
        goToNextStep(bundle);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        restoreState(savedInstanceState);
    }

    /**
     * onResume runs after onRestoreInstanceState, so non-null intent extras override whatever was
     * restored from saved state.
     */
    @Override
    public void onResume() {
        super.onResume();
        Bundle bundle = getIntent().getExtras();
        restoreState(bundle);

        Log.d("CURRENT_STEP", currentStep + "");
        Log.d("account_info", accountInfo != null ? accountInfo.toString() : "NULL");
        Log.d("agent_info", agentInfo != null ? agentInfo.toString() : "NULL");
    }

    /**
     * A null bundle leaves the fields untouched but still pushes their current values to the
     * binding, which onCreate must already have set.
     */
    public final void restoreState(Bundle bundle) {
        Log.d("BUNDLE_DATA", bundle != null ? "NOT NULL" : "NULL");
        if (bundle != null) {
            currentStep = bundle.getInt("currentStep", 0);
            accountInfo = bundle.getParcelable("account_info");
            // Bundle.get returns the stored value whatever its type, so both String and Parcelable
            // agents are picked up.
            agentInfo = bundle.get("agent_info") != null ? bundle.get("agent_info") :
                    bundle.getParcelable("agent_info");
        }

        binding.setPosition(currentStep);
        binding.setAgentInfo(agentInfo);
        binding.setAvailableBalance(accountInfo);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putParcelable("account_info", accountInfo);
        savedInstanceState.putInt("currentStep", currentStep);
        // The value is stored with the same type it was read back as, and a null agent goes down
        // the String branch as null.
        if (agentInfo instanceof Contact) {
            savedInstanceState.putParcelable("agent_info", (Contact) agentInfo);
        } else {
            savedInstanceState.putString("agent_info", (String) agentInfo);
        }
    }


    @Override
    public void onTransactionValidationFailed(String errorMessage) {
        // Closes the loading dialog shown on Confirm before the error alert appears.
        progressDialog.dismiss();
        AppUtils.showAlertDialog(this, "Validation Error", errorMessage, CustomAlertDialog.DialogType.DIALOG_ERROR,
                null, null, null, null, null, null, true, null);
    }

    @Override
    public void onAmountSubmitted(String amount) {
        // A new request is built on every submission from the chosen account, the logged-in
        // profile, the agent and the amount text.
        transactionRequest = new TransactionRequest();
        // the account type selects transaction type and wallet
        switch (accountInfo.getAccountType()) {
            // A type outside these four leaves the type id and wallet unset.
            case GENERAL_WALLET:
                transactionRequest.setTransactionTypeId((short) 2);
                transactionRequest.setWalletTypeEnum("GENERAL");
                break;
            case REMITTENCE_WALLET:
                transactionRequest.setTransactionTypeId((short) 14);
                transactionRequest.setWalletTypeEnum("REMITTANCE");
                break;
            case MFI_WALLET:
                transactionRequest.setTransactionTypeId((short) 29);
                transactionRequest.setWalletTypeEnum("MFI");
                break;
            case SALARY_WALLET:
                transactionRequest.setTransactionTypeId((short) 12);
                transactionRequest.setWalletTypeEnum("SALARY");
                break;
        }

        transactionRequest.setCashOutWallet(accountInfo.getAccountType().toString().toLowerCase());
        // The profile is fetched once per field, for three fields in all.
        transactionRequest.setBusinessTypeId(MainApplication.getInstance().getProfileOrPromptLogin().getBusinessTypeId());
        transactionRequest.setBusinessOrganizationId(MainApplication.getInstance().getProfileOrPromptLogin().getId());
        transactionRequest.setMediaTypeId(ConstantHolder.ONE);
        transactionRequest.setFromAccount(MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber());
        if (agentInfo instanceof Contact) {
            // A Contact supplies its number, and any other agent value is cast to String as the
            // destination account.
            transactionRequest.setToAccount(((Contact) agentInfo).getNumber());
        } else {
            transactionRequest.setToAccount((String) agentInfo);
        }
        transactionRequest.setServiceCodeEnum(ServiceCodeEnum.CORE_SERVICE);
        // The amount text must parse as a double, so "500" becomes 500.0 and non-numeric text
        // throws NumberFormatException.
        transactionRequest.setAmount(Double.valueOf(amount));
        transactionRequest.setChannelTypeId((short) 1);

        Log.d("TRAN_DATA", transactionRequest.getTransactionData().toString());
        CashOutConfirmDialogBinding dialogBinding = CashOutConfirmDialogBinding.inflate(getLayoutInflater());
        // Masks the PIN typed in the confirmation dialog.
        dialogBinding.pinInput.setTransformationMethod(new PasswordTransformationMethod());
        dialogBinding.setAccountModel(accountInfo);
        // The request is the PIN field's model, and Confirm later reads the PIN back from it with
        // getPin().
        dialogBinding.setPinModel(transactionRequest);
        if (agentInfo instanceof Contact) {
            dialogBinding.setContactModel((Contact) agentInfo);
        } else {
            // A plain number is shown through a Contact built from its text and an empty second
            // field.
            dialogBinding.setContactModel(new Contact(agentInfo.toString(), ""));
        }
        CustomAlertDialog myDialog = new CustomAlertDialog(this);
        myDialog.show();
        // The dialog can't be cancelled, so only Confirm or Cancel closes it.
        myDialog.setCancelable(false);
        myDialog.showTitle(getResources().getString(R.string.title_cash_out));
        myDialog.showPositiveButton("Confirm", view -> {
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            progressDialog.messageText.setText("Executing transaction...");
            // The outcome comes back through this activity as onPinCheck or
            // onTransactionValidationFailed.
            AppUtils.validateTransaction(transactionRequest.getTransactionData(), transactionRequest.getPin(), this);
            myDialog.dismiss();
        });
        myDialog.showNegativeButton("Cancel", view -> myDialog.dismiss());
        myDialog.addContent(dialogBinding.getRoot());
        myDialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);
        // Clearing these flags lets the PIN field take focus and the soft keyboard, which the next
        // line then keeps visible; a null window throws here.
        Objects.requireNonNull(myDialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        myDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Receives the result of AppUtils.validateTransaction started on Confirm. Only a verified
     * check with a non-null message goes on to ApiClient.sendTransaction with the transaction data.
     */
    @Override
    public void onPinCheck(boolean isVerified, String responseMessage) {
        if (isVerified && responseMessage != null) {
            ApiClient.sendTransaction(responseMessage, transactionRequest.getTransactionData(), new ResponseListener() {

                @Override
                public void onFailure(int responseCode, Object error) {
                    progressDialog.dismiss();
                    View.OnClickListener onClickListener;
                    CustomAlertDialog.DialogType behaviorType = CustomAlertDialog.DialogType.DIALOG_ERROR;
                    String headLine;
                    String message;
                    // A negative code is reported as no connection and any other code as a server
                    // error; both buttons go home with the stack cleared.
                    if (responseCode < 0) {
                        headLine = "Network Error!!!";
                        message = "Unable to connect to server. Please try again later";
                        onClickListener = (view) -> {
                            Intent intent = new Intent(CashOutActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            alertDialog.dismiss();
                        };
                    } else {
                        headLine = "Server Error!!!";
                        message = "We can`t process your request at this moment.Please contact with help line";
                        onClickListener = (view) -> {
                            Intent intent = new Intent(CashOutActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            alertDialog.dismiss();
                        };
                    }

                    alertDialog = AppUtils.showAlertDialog(CashOutActivity.this, headLine, message, behaviorType, null,
                            null, null, null, "Go back to home", onClickListener, false, null);

                }

                @Override
                public void onSuccess(String response) {

                    Log.d("TRANS_RES", response);
                    progressDialog.dismiss();
                    // Success is any response containing the substring "RECEIVED", and anything
                    // else is shown as a failure with the raw response text.
                    if (response.contains("RECEIVED")) {
                        alertDialog = AppUtils.showAlertDialog(CashOutActivity.this, "Cash Out Successful",
                                "Your cash out request accepted successfully. You will be notify soon by sms",
                                CustomAlertDialog.DialogType.DIALOG_SUCCESS, null, null, null, null, "Go back to home", (view) -> {
                                    Intent intent = new Intent(CashOutActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                }, false, null);
                    } else {
                        alertDialog = AppUtils.showAlertDialog(CashOutActivity.this, "Cash Out Failed",
                                "Error message : " + response,
                                CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, "Go back to home", (view) -> {
                                    Intent intent = new Intent(CashOutActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                }, false, null);
                    }
                }
            });
        } else {
            // An unverified check shows the server's message when there is one, and otherwise a
            // generic help-line message.
            if (responseMessage != null) {
                progressDialog.dismiss();
                AppUtils.showErrorDialog(this, "Error", responseMessage);
            } else {
                progressDialog.dismiss();
                AppUtils.showErrorDialog(this, "Error", "Server error occur.Please contact with help line");
            }
        }
    }
}
