/*
 * Runs a three-step mobile top-up screen that keeps every entered value in one
 * MobileRechargeModel, with the layout bound to that model. The model comes from intent extras or
 * saved state, and on the first step the logged-in profile is attached as the user's own contact.
 * showConfirmDialog starts an account lookup, fills the fixed transaction fields and opens a PIN
 * dialog. Confirm passes the transaction data, the PIN and this activity to
 * AppUtils.validateTransaction, and the two listener overrides below handle what comes back.
 * progressDialog is shared by these callbacks, and each outcome branch dismisses it before showing
 * a result.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import app.network.ApiClient;

import app.ui.util.LoadingDialog;
import app.ui.binding.MobileRechargeConfirmDialogBinding;
import app.ui.binding.ActivityMobileRechargeBinding;
import app.model.PinCheckListener;
import app.model.UserAccount;
import app.model.Contact;
import app.model.ConfirmDialogListener;
import app.model.MobileRechargeModel;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;
import com.google.gson.Gson;

import java.util.Objects;

public class MobileRechargeActivity extends BaseActivity implements ConfirmDialogListener, PinCheckListener {

    /**
     * Replaced as a whole in onCreate and in onRestoreInstanceState, so each replacement has to be
     * set on rechargeBinding again, or the layout keeps showing the old object.
     */
    public MobileRechargeModel rechargeModel;
    /**
     * Created once in onCreate and replaced by a new instance on Confirm, so the later callbacks
     * dismiss the dialog that is actually showing.
     */
    public LoadingDialog progressDialog;
    /**
     * Kept in a field because each result dialog's button lambda is built before showAlertDialog
     * returns, and it needs this reference to dismiss its own dialog.
     */
    public CustomAlertDialog resultDialog;

    /**
     * The model's current step indexes into this array. Index 0 is the only step that attaches the
     * user's own contact. The same array is also handed to the layout.
     */
    public final String[] stepKeys = new String[]{"select_number", "select_operator", "select_amount"};

    public ActivityMobileRechargeBinding rechargeBinding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this screen into the base activity's contentFrame and attaches it there,
        // instead of calling setContentView.
        rechargeBinding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_mobile_recharge, binding.contentFrame, true);

        // This default is used only when there are no extras. With extras, the parcelable replaces
        // it, and requireNonNull throws if the "mobileRechargeModel" key is missing.
        rechargeModel = new MobileRechargeModel();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            rechargeModel = extras.getParcelable("mobileRechargeModel");
            // getInt returns 0 when "current_step" is absent, so such a launch starts at the
            // number-selection step.
            Objects.requireNonNull(rechargeModel).setCurrentStep(extras.getInt("current_step"));
        }
        // The bounds check stops a step past the array from indexing it. For example, step 3 skips
        // the own-contact setup entirely.
        if (stepKeys.length > rechargeModel.getCurrentStep()) {
            if (TextUtils.equals(stepKeys[rechargeModel.getCurrentStep()], stepKeys[0])) {
                // A null profile leaves ownContactModel unset, and the screen carries on without
                // it.
                UserAccount profile = MainApplication.getInstance().getProfileOrPromptLogin();
                if (profile != null) {
                    Bitmap profileImage = null;
                    // The image is decoded only when the string is non-empty; otherwise the
                    // contact keeps a null bitmap.
                    if (!TextUtils.isEmpty(profile.getImage())) {
                        profileImage = AppUtils.decodeBase64Image(profile.getImage());
                    }
                    Contact loggedInUser  = new Contact(profile.getName(),profile.getAccountNumber());
                    loggedInUser.setProfileImage(profileImage);
                    rechargeModel.setOwnContactModel(loggedInUser);
                }
            }
        }
        rechargeBinding.setContactTypes(stepKeys);
        rechargeBinding.setContactModel(rechargeModel);
        progressDialog = new LoadingDialog(this);

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same keys onCreate reads from extras. onRestoreInstanceState reads only
        // the model back, and the step travels inside it.
        outState.putInt("current_step", rechargeModel.getCurrentStep());
        outState.putParcelable("mobileRechargeModel", rechargeModel);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // This replaces the model built in onCreate. It runs after onStart, so the layout is
        // bound to it again here.
        rechargeModel = savedInstanceState.getParcelable("mobileRechargeModel");
        rechargeBinding.setContactModel(rechargeModel);
    }

    /**
     * Fills the fixed transaction fields, then shows the PIN confirm dialog. Both listener
     * branches close the loading dialog shown first, and Confirm waits for the account lookup.
     */
    @Override
    public void showConfirmDialog() {

        // A local copy, so the lookup callbacks dismiss this instance even if Confirm has put a
        // new LoadingDialog into progressDialog before the reply arrives.
        final LoadingDialog lookupDialog = progressDialog;
        lookupDialog.show();
        ApiClient.fetchOrganization("WINTEL_WALLET", new ResponseListener() {
            @Override
            public void onFailure(int responseType, Object response) {
                // Here onFailure is treated as a failure and its text is shown as an error.
                Log.d("UTILITY_USER", responseType + "----" + response.toString());
                lookupDialog.dismiss();
                AppUtils.showErrorDialog(MobileRechargeActivity.this, null, response.toString());
            }

            @Override
            public void onSuccess(String jsonResponse) {
                // Here onSuccess carries the JSON reply, which is read as an account to fill
                // toAccount.
                UserAccount accountResponse = new Gson().fromJson(jsonResponse, UserAccount.class);
                rechargeModel.setToAccount(accountResponse.getAccountNumber());
                lookupDialog.dismiss();
            }
        });
        // These ids and codes are the same for every recharge sent from this screen. Only the
        // account, operator, number and wallet fields below vary.
        rechargeModel.setServiceCodeEnum(ServiceCodeEnum.CORE_SERVICE);
        rechargeModel.setMediaTypeId((short) 1);
        rechargeModel.setTransactionTypeId((short) 6);
        rechargeModel.setChannelTypeId((short) 1);
        rechargeModel.setBusinessOrganizationId(MainApplication.getInstance().getProfileOrPromptLogin().getId());
        rechargeModel.setBusinessTypeId((short) 8);
        rechargeModel.setFromAccount(MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber());
        // requireNonNull throws if no operator name has been chosen. A name such as "ABC" is
        // stored as "abc".
        rechargeModel.setCompany(Objects.requireNonNull(rechargeModel.getTopUpCompanyName()).toLowerCase());
        // A picked contact's number takes priority. The typed mobile number is used only when no
        // contact was chosen.
        rechargeModel.setMobile(rechargeModel.getContactModel()!=null?rechargeModel.getContactModel().getNumber():rechargeModel.getMobileNumber());

        // Wallet type follows the account type
        switch (rechargeModel.getAccountModel().getAccountType()) {
            // All four cases set the same transaction tag and differ only in the wallet type
            // string. An account type outside these four leaves both fields as they were.
            case GENERAL_WALLET:{
                rechargeModel.setTransactionTagEnum("TOP_UP_FROM_CUST");
                rechargeModel.setWalletTypeEnum("GENERAL");
                break;
            }
            case SALARY_WALLET: {
                rechargeModel.setTransactionTagEnum("TOP_UP_FROM_CUST");
                rechargeModel.setWalletTypeEnum("SALARY");
                break;
            }
            case MFI_WALLET: {
                rechargeModel.setTransactionTagEnum("TOP_UP_FROM_CUST");
                rechargeModel.setWalletTypeEnum("MFI");
                break;
            }
            case REMITTENCE_WALLET: {
                rechargeModel.setTransactionTagEnum("TOP_UP_FROM_CUST");
                rechargeModel.setWalletTypeEnum("REMITTANCE");
                break;
            }
        }
        // The dialog content is bound to the same rechargeModel, and Confirm later reads getPin()
        // from that model.
        final MobileRechargeConfirmDialogBinding mobileRechargeConfirmDialogBinding = MobileRechargeConfirmDialogBinding.inflate(getLayoutInflater());
        // Masks the PIN as it is typed.
        mobileRechargeConfirmDialogBinding.pinInput.setTransformationMethod(new PasswordTransformationMethod());
        mobileRechargeConfirmDialogBinding.setRecharge(rechargeModel);

        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.show();
        // With cancel disabled, the dialog can only be closed with the Confirm or Cancel buttons.
        dialog.setCancelable(false);
        dialog.showTitle(getResources().getString(R.string.title_mobile_recharge));
        dialog.showPositiveButton("Confirm", v -> {
            // Until the account lookup above has answered there is no account to pay to.
            if (rechargeModel.getToAccount() == null) return;
            Log.d("RECHARGE_DATA", rechargeModel.getTransactionData().toString());
            // A new dialog replaces the shared one, so the validation and PIN callbacks dismiss
            // this instance.
            progressDialog = new LoadingDialog(this);
            progressDialog.show();
            // The message is set after show(), once the dialog's views exist.
            progressDialog.messageText.setText("Validating transaction...");
            AppUtils.validateTransaction(rechargeModel.getTransactionData(), rechargeModel.getPin(), this);
            dialog.dismiss();
        });
        dialog.showNegativeButton("Cancel", v -> {
            // Cancel leaves the model filled. Opening the dialog again overwrites the fixed fields
            // and starts a fresh lookup.
            dialog.dismiss();
        });

        dialog.addContent(mobileRechargeConfirmDialogBinding.getRoot());
        dialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);
        // Clearing these flags lets the dialog window take focus and input, and the next line
        // keeps the keyboard open for PIN entry.
        Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_mobile_recharge);
    }

    @Override
    public void onTransactionValidationFailed(String validationMessage) {
        // Validation failed, so the loading dialog from Confirm is closed and the message is shown
        // as an error.
        progressDialog.dismiss();
        AppUtils.showAlertDialog(this,
                "Validation Error",
                validationMessage,
                CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null
        );
    }

    @Override
    public void onPinCheck(boolean isPinValid, String sessionIdOrMessage) {
        // There are three outcomes. A valid PIN submits the transaction under the session id. An
        // invalid PIN carries the message text. A null sessionIdOrMessage means the check itself
        // failed.
        if (isPinValid && sessionIdOrMessage != null) {
            // The same transaction data that was validated is sent here under the session id
            // returned by the PIN check.
            ApiClient.sendTransaction(sessionIdOrMessage, rechargeModel.getTransactionData(), new ResponseListener() {
                @Override
                public void onFailure(int responseType, Object response) {
                    // The reply text is shown as the error. The only button leads home.
                    progressDialog.dismiss();
                    resultDialog = AppUtils.showAlertDialog(MobileRechargeActivity.this,
                            "Error!!!",
                            response.toString(),
                            CustomAlertDialog.DialogType.DIALOG_ERROR,
                            null, null, null, null,
                            "Go back to home",
                            v -> {
                                Intent intent = new Intent(MobileRechargeActivity.this, MainActivity.class);
                                // CLEAR_TOP removes the activities above an existing MainActivity,
                                // this one included, so Back does not return to the finished
                                // recharge.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                resultDialog.dismiss();
                            }, false, null
                    );
                }

                @Override
                public void onSuccess(String jsonResponse) {
                    Log.d("TRANS_RES", jsonResponse);
                    progressDialog.dismiss();

                    // Success is decided by whether the raw reply contains "RECEIVED" anywhere,
                    // without parsing it. Any other reply counts as a failure.
                    if (jsonResponse.contains("RECEIVED")) {
                        resultDialog = AppUtils.showAlertDialog(MobileRechargeActivity.this,
                                "Mobile recharge Successful",
                                "Your mobile recharge request accepted successfully. You will be notify soon by sms",
                                CustomAlertDialog.DialogType.DIALOG_SUCCESS,
                                null, null, null, null,
                                "Go back to home",
                                v -> {
                                    Intent intent = new Intent(MobileRechargeActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    resultDialog.dismiss();
                                }, false, null
                        );
                    } else {
                        resultDialog = AppUtils.showAlertDialog(MobileRechargeActivity.this,
                                "Mobile recharge Failed",
                                "Error message : " + jsonResponse,
                                CustomAlertDialog.DialogType.DIALOG_ERROR,
                                null, null, null, null,
                                "Go back to home",
                                v -> {
                                    Intent intent = new Intent(MobileRechargeActivity.this, MainActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    resultDialog.dismiss();
                                }, false, null
                        );
                    }
                }
            });
        } else if (!isPinValid && sessionIdOrMessage != null) {
            // An invalid PIN carries the message to show, so that text is displayed as it is.
            progressDialog.dismiss();
            AppUtils.showErrorDialog(MobileRechargeActivity.this, "Error", sessionIdOrMessage);
        } else {
            progressDialog.dismiss();
            // No message came back, so a fixed server-error text is shown instead.
            AppUtils.showErrorDialog(MobileRechargeActivity.this, "Error", "Server error occur.Please contact with help line");
        }

    }
}
