/*
 * Runs a send-money flow as a chain of instances of this same activity, one per step, which
 * together collect a source account, a beneficiary (typed number, chosen contact or QR scan) and
 * an amount. Each step starts a fresh instance whose extras carry everything chosen so far plus an
 * incremented step number, and onResume reads those extras back into the fields and the layout
 * binding. When the amount is submitted a transaction is built and a PIN is taken in a confirm
 * dialog. Validation and sending then report back through onPinCheck,
 * onTransactionValidationFailed and the network callbacks, which close the loading dialog.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import app.network.ApiClient;

import app.core.ConstantHolder;
import app.ui.binding.ActivitySendMoneyBinding;
import app.ui.binding.CashOutConfirmDialogBinding;
import app.ui.util.LoadingDialog;
import app.model.AccountInfo;
import app.model.Contact;
import app.model.PinCheckListener;
import app.model.UnvalidatedTransaction;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.seldelia.telecashcustomerapp.customview.EnterAmountView;
import com.seldelia.telecashcustomerapp.customview.SearchAccountView;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;

import java.util.Objects;

public class SendMoneyActivity extends BaseActivity implements SearchAccountView.SearchAccountListener, EnterAmountView.AmountSubmitListener, AccountChooserView.OnChooseAccountListener, PinCheckListener {

    /**
     * Three step keys, handed to the layout binding as its account types at creation; the step
     * this instance shows is tracked separately in currentStep.
     */
    public final String [] steps = new String []{"choose_account","input_agent_number", "cash_out_amount"};
    /**
     * Zero-based index of this instance's step, read from the "currentStep" extra and pushed to
     * the binding as its mode.
     */
    public int currentStep = 0;
    /**
     * Created when Confirm is pressed and dismissed by whichever callback ends the attempt, so
     * those callbacks expect it to be set already.
     */
    public LoadingDialog loadingDialog;
    /**
     * Holds a Contact when one was picked, or the typed search text as a String; later code
     * branches on instanceof Contact and otherwise casts to String.
     */
    public Object  beneficiary;
    /**
     * Built fresh on each amount submission and read again by the PIN and send callbacks.
     */
    public UnvalidatedTransaction transactionRequest;
    public AccountInfo accountInfo;

    /*
    *Binding Setup
    */
    public ActivitySendMoneyBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout into the content frame of the base activity's binding and
        // attaches it there.
        binding = DataBindingUtil.inflate(this.getLayoutInflater(), R.layout.activity_send_money, super.binding.contentFrame, true);
        binding.setAccountTypes(steps);
        binding.setEnterAmountListener(this);
        binding.setAccountChooserListener(this);
        binding.setSearchAccountListener(this);
    }

    /**
     * Starts the next step as a new instance of this activity: the current extras are merged with
     * the new bundle, whose keys overwrite same-named old ones, and the step becomes currentStep +
     * 1. Example: the first step has no extras, so choosing an account sends {account_info,
     * currentStep=1}; choosing a contact from that instance sends {account_info, beneficiary_info,
     * currentStep=2}.
     */
    public final void proceedToNextStep(Bundle bundle) {
        Intent intent = new Intent(this, SendMoneyActivity.class);
        Bundle oldData = getIntent().getExtras();
        if (oldData != null) {
            oldData.remove("currentStep");
            oldData.putAll(bundle);
            intent.putExtras(oldData);
        } else {
            intent.putExtras(bundle);
        }
        intent.putExtra("currentStep", currentStep + 1);
        startActivity(intent);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_send_money);
    }

    @Override
    public void onAccountChosen(AccountInfo accountInfo) {
        Log.d("ACCOUNT_INFO", accountInfo.toString());
        Bundle  bundle = new Bundle();
        // Stored as a Parcelable under "account_info" so restoreFromBundle can read it back with
        // getParcelable.
        bundle.putParcelable("account_info", accountInfo);
        proceedToNextStep(bundle);
    }

    @Override
    public void onContactSelected(Contact contact) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("beneficiary_info", contact);
        proceedToNextStep(bundle);
    }

    /**
     * Copies step, account and beneficiary from a bundle into the fields, then always pushes the
     * fields to the binding; with a null bundle the fields keep their current values. Called with
     * the intent extras from onResume and with saved state from onRestoreInstanceState.
     */
    public final void restoreFromBundle(Bundle bundle) {
        Log.d("BUNDLE_DATA", bundle != null ? "NOT NULL" : "NULL");
        if (bundle != null) {
            currentStep = bundle.getInt("currentStep",0);
            accountInfo = bundle.getParcelable("account_info");
            // The beneficiary may have been stored under this key as a String or as a Parcelable,
            // so the untyped get is tried first.
            beneficiary = bundle.get("beneficiary_info") == null ? bundle.getParcelable("beneficiary_info") : bundle.get("beneficiary_info");
        }
        binding.setMode(currentStep);
        binding.setPayload(beneficiary);
        binding.setCashOutModel(accountInfo);

    }

    @Override
    public void onSearch(String key) {
        Bundle bundle = new Bundle();
        // Typed text is kept as a plain String beneficiary and later becomes the destination
        // account as it is.
        bundle.putString("beneficiary_info", key);
        proceedToNextStep(bundle);
    }

    @Override
    public void onScanQr() {
        Intent intent = new Intent(this, QRCodeScannerActivity.class);
        // Request code 10 is the one matched in onActivityResult.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful scan that returned data advances; a cancelled scan leaves the user on
        // this step.
        if (requestCode == 10 && data != null && resultCode == RESULT_OK)  {
            Bundle bundle = new Bundle();
            // The scanner's "info" extra becomes the beneficiary.
            bundle.putParcelable("beneficiary_info", data.getParcelableExtra("info"));
            proceedToNextStep(bundle);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAmountSubmitted(String amount) {
        transactionRequest = new UnvalidatedTransaction();
        // Needs accountInfo from an earlier step. Each of the four wallet types gets its own
        // transaction tag and wallet type; any other account type leaves both unset.
        switch (accountInfo.getAccountType()) {
            case GENERAL_WALLET:
                transactionRequest.setTransactionTagEnum("P2P_MFS");
                transactionRequest.setWalletTypeEnum("GENERAL");
                break;
            case SALARY_WALLET:
                transactionRequest.setTransactionTagEnum("P2P_SALARY");
                transactionRequest.setWalletTypeEnum("SALARY");
                break;
            case MFI_WALLET:
                transactionRequest.setTransactionTagEnum("P2P_MFI");
                transactionRequest.setWalletTypeEnum("MFI");
                break;
            case REMITTENCE_WALLET:
                transactionRequest.setTransactionTagEnum("P2P_REMITTANCE");
                transactionRequest.setWalletTypeEnum("REMITTANCE");
                break;
        }
        transactionRequest.setTransactionTypeId((short) (3));
        // The wallet name is the account type's lower-cased enum name, so GENERAL_WALLET becomes
        // "general_wallet".
        transactionRequest.setCashOutWallet(accountInfo.getAccountType().toString().toLowerCase());
        transactionRequest.setBusinessTypeId(MainApplication.getInstance().getProfileOrPromptLogin().getBusinessTypeId());
        transactionRequest.setBusinessOrganizationId(MainApplication.getInstance().getProfileOrPromptLogin().getId());
        transactionRequest.setMediaTypeId(ConstantHolder.ONE);
        transactionRequest.setFromAccount(MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber());
        // A Contact gives its number; any other beneficiary is cast to String, so only these two
        // kinds are expected here.
        transactionRequest.setToAccount(beneficiary instanceof Contact ? ((Contact) beneficiary).getNumber() : (String) beneficiary);
        transactionRequest.setServiceCodeEnum(ServiceCodeEnum.CORE_SERVICE);
        // The amount text must parse as a double, e.g. "250.75" becomes 250.75; nothing here
        // catches a NumberFormatException.
        transactionRequest.setAmount(Double.valueOf(amount));
        transactionRequest.setChannelTypeId((short) 1);

        Log.d("DATA", transactionRequest.getTransactionData().toString());
        CashOutConfirmDialogBinding confirmDialogBinding = CashOutConfirmDialogBinding.inflate(getLayoutInflater());
        // Masks the PIN as it is typed.
        confirmDialogBinding.pinInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmDialogBinding.messageView.setText(getResources().getString(R.string.title_to));
        confirmDialogBinding.setAccountModel(accountInfo);
        // The request is the dialog's PIN model, and the Confirm handler reads the PIN back
        // through transactionRequest.getPin().
        confirmDialogBinding.setPinModel(transactionRequest);
        if (beneficiary instanceof Contact) {
            confirmDialogBinding.setContactModel((Contact) beneficiary);
        } else {
            // A typed number has no Contact, so one is built from its text with an empty second
            // field for display.
            confirmDialogBinding.setContactModel(new Contact(beneficiary.toString(), ""));
        }
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.show();
        // Not cancelable, so the dialog closes only through Confirm or Cancel.
        dialog.setCancelable(false);
        dialog.showTitle(getResources().getString(R.string.title_send_money));
        dialog.showPositiveButton("Confirm", v -> {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            transactionRequest.getTransactionData();
            // Results come back to this activity as PinCheckListener, through onPinCheck or
            // onTransactionValidationFailed; the loading dialog shown above stays up until one of
            // those paths dismisses it.
            AppUtils.validateTransaction(transactionRequest.getTransactionData(), transactionRequest.getPin(),this);
            dialog.dismiss();
        });
        dialog.showNegativeButton("Cancel", v -> dialog.dismiss());
        dialog.addContent(confirmDialogBinding.getRoot());
        dialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);
        // Clearing these flags lets the PIN field take focus and the soft keyboard open inside the
        // dialog; the window is expected to exist once the dialog is shown.
        Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

    }

    /**
     * Kept in a field so the button handlers of the result dialogs can dismiss the dialog they
     * belong to.
     */
    public CustomAlertDialog alertDialog;
    @Override
    public void onPinCheck(boolean passed, String sessionIdOrMessage) {
        // There are three outcomes. Passed with a session id sends the request. Not passed with a
        // non-null message shows that text as the error. A null one shows a generic server error.
        if (passed && sessionIdOrMessage != null) {
            // On a pass the second argument is a session id, used to send the transaction already
            // built in onAmountSubmitted.
            ApiClient.sendTransaction(sessionIdOrMessage, transactionRequest.getTransactionData(), new ResponseListener() {
                @Override
                public void onFailure(int statusCode, Object response) {
                    loadingDialog.dismiss();
                    // A negative status code is treated as a connection failure, any other as a
                    // server-side failure; both offer only the way back home.
                    alertDialog = AppUtils.showAlertDialog(SendMoneyActivity.this,
                            statusCode < 0 ? "Network Error!!!" : "Server Error!!!",
                            statusCode < 0 ? "Unable to connect to server. Please try again later" : "We can`t process your request at this moment.Please contact with help line",
                            CustomAlertDialog.DialogType.DIALOG_ERROR,
                            null,
                            null,
                            null,
                            null,
                            "Go back to home",
                            statusCode < 0 ? (v) -> {
                                Intent intent = new Intent(SendMoneyActivity.this, MainActivity.class);
                                // CLEAR_TOP with NEW_TASK returns to MainActivity and finishes the
                                // step activities stacked above it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                alertDialog.dismiss();
                            } : (v) -> {
                                Intent intent = new Intent(SendMoneyActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                alertDialog.dismiss();
                            },
                            false,
                            null);
                }

                @Override
                public void onSuccess(String response) {
                    Log.d("TRANS_RES", response);
                    loadingDialog.dismiss();
                    // Success is judged only by the response text containing "RECEIVED"; any other
                    // text is shown to the user as the error message.
                    if (response.contains("RECEIVED")) {
                        alertDialog = AppUtils.showAlertDialog(SendMoneyActivity.this,
                                "Send Money Successful",
                                "Your send money request accepted successfully. You will be notify soon by sms",
                                CustomAlertDialog.DialogType.DIALOG_SUCCESS,
                                null,
                                null,
                                null,
                                null,
                                "Go back to home",
                                (v) -> {
                                    Intent intent = new Intent(SendMoneyActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                },
                                false,
                                null);
                    } else {
                        alertDialog = AppUtils.showAlertDialog(SendMoneyActivity.this,
                                "Send Money Failed",
                                "Error message : " + response,
                                CustomAlertDialog.DialogType.DIALOG_ERROR,
                                null,
                                null,
                                null,
                                null,
                                "Go back to home",
                                (v) -> {
                                    Intent intent = new Intent(SendMoneyActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    alertDialog.dismiss();
                                },
                                false,
                                null);
                    }


                }
            });
        } else if (!passed && sessionIdOrMessage != null) {
            loadingDialog.dismiss();
            AppUtils.showErrorDialog(this,"Error", sessionIdOrMessage);
        } else {
            loadingDialog.dismiss();
            AppUtils.showErrorDialog(this, "Error", "Server error occur.Please contact with help line");
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs before onResume, so when the intent carries extras onResume then overwrites these
        // restored values; with no extras the saved ones stay.
        restoreFromBundle(savedInstanceState);
    }

    @Override
    public void onTransactionValidationFailed(String validationErrors) {
        loadingDialog.dismiss();
        AppUtils.showAlertDialog(this, "Validation Error", validationErrors, CustomAlertDialog.DialogType.DIALOG_ERROR,
                null, null, null, null, null, null,true, null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so the binding always matches the step this instance was
        // started for.
        restoreFromBundle(getIntent().getExtras());
        Log.d("CURRENT_STEP", currentStep+"");
        Log.d("account_info", accountInfo != null ? accountInfo.toString() : "NULL");
        Log.d("beneficiary_info", beneficiary != null ? beneficiary.toString():"NULL");

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves under the same keys the intent extras use, so restoreFromBundle reads both alike.
        outState.putParcelable("account_info", accountInfo);
        outState.putInt("currentStep", currentStep);
        // Any non-Contact beneficiary, null included, is saved as a String.
        if (beneficiary instanceof Contact) {
            outState.putParcelable("beneficiary_info", (Contact) beneficiary);
        } else {
            outState.putString("beneficiary_info", (String) beneficiary);
        }
    }
}
