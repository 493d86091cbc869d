/*
 * Collects and submits a bill payment for the one biller passed in the launching intent. onCreate
 * picks a transaction subtype by organization type, fills its fixed fields and shows the matching
 * biller view. It then fetches the biller record to set the destination account and organization
 * id on that transaction. proceedToPay asks that view for its bill info, and afterBillInfoLoad
 * puts the view it receives, which holds the PIN field, in a confirmation dialog. Confirm passes
 * the transaction data and PIN to AppUtils.validateTransaction, whose result arrives in onPinCheck
 * or onTransactionValidationFailed; a valid PIN leads to a JSON POST with the session's bearer
 * token, and the transaction field is the state every step reads or updates.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;

import app.network.ApiClient;

import app.core.BillInfoLoadListener;
import app.ui.util.LoadingDialog;
import app.ui.binding.ActivityBillInfoBinding;
import app.model.AccountInfo;
import app.model.AuthResponse;
import app.model.BaseTransaction;
import app.model.BillDetails;
import app.model.ChapaiWasaBillDetails;
import app.model.BillPaymentRequest;
import app.model.CustomerBillResponse;
import app.model.DescoBill;
import app.model.DescoBillRequest;
import app.model.DhakaWasaBillDetails;
import app.model.DhakaWasaBillModel;
import app.model.DpdcBill;
import app.model.DpdcBillRequest;
import app.model.Organization;
import app.model.UserAccount;
import app.model.PinCheckListener;
import app.model.UtilityBillModel;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.ChapaiWasaBillInfo;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.seldelia.telecashcustomerapp.customview.DESCOBillInfo;
import com.seldelia.telecashcustomerapp.customview.DPDCBillInfo;
import com.seldelia.telecashcustomerapp.customview.DhakaWasaBillInfo;
import com.seldelia.telecashcustomerapp.customview.KGDCLBGDCLDBillInfo;
import com.seldelia.telecashcustomerapp.customview.NESCOBillInfo;
import com.seldelia.telecashcustomerapp.customview.PCVBillInfo;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

public class BillInfoActivity extends BaseActivity implements AccountChooserView.OnChooseAccountListener, BillInfoLoadListener, PinCheckListener {

    /**
     * The inflated layout holds one container per biller kind; onCreate makes the matching one
     * visible and proceedToPay reads child 0 of that same container, so the two switches must stay
     * in step.
     */
    public ActivityBillInfoBinding billInfoBinding;

    /**
     * The biller chosen on the previous screen, read from the organization_info extra that
     * BillOrganizationActivity.openBillInfo puts; its type drives both switches, and its tag
     * becomes the biller name and the lookup key.
     */
    public Organization organizationInfo;

    /**
     * A new instance replaces this one on each Confirm that passes the empty-PIN check; the
     * onPinCheck paths and onTransactionValidationFailed dismiss whichever instance is current.
     */
    public LoadingDialog progressDialog;

    /**
     * Held in a field so the button lambda of the result dialog can dismiss that same dialog after
     * starting MainActivity.
     */
    public CustomAlertDialog alertDialog;

    /**
     * Its concrete type depends on the organization type; the lookup callback, onAccountChosen,
     * afterBillInfoLoad and onPinCheck all read or update this one object.
     */
    public BaseTransaction transaction;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();

        progressDialog = new LoadingDialog(this);

        LayoutInflater layoutInflater = getLayoutInflater();

        // Passing true attaches the bill layout inside the base screen's content frame instead of
        // returning a detached view.
        billInfoBinding = ActivityBillInfoBinding.inflate(layoutInflater, binding.contentFrame, true);

        if (bundle != null) {

            organizationInfo = bundle.getParcelable("organization_info");

            // Only the first, second and fourth cases attach this holder to the transaction, each
            // after putting its own bill object inside it.
            BillDetails billDetails = new BillDetails();


            // requireNonNull throws NullPointerException here if the extras lack
            // organization_info.
            billInfoBinding.billOrganizationLogo.setImageResource(Objects.requireNonNull(organizationInfo).getOrganizationIcon());
            billInfoBinding.billOrganizationName.setText(organizationInfo.getOrganizationName());

            // Each case picks the request type the biller needs, sets the biller name from the
            // organization tag, sets payment mode POSTPAID and shows that biller's container; a
            // type with no case leaves transaction null.
            switch (organizationInfo.getOrganizationType()){

                case DESCO_POSTPAID:
                    transaction = new DescoBillRequest();
                    // The biller name is set on both the nested bill object and the request, and
                    // metered is false here, while the fourth case sets it true on its nested
                    // object.
                    billDetails.setDescoBillInfromationDetails(new DescoBill());
                    ((DescoBillRequest)transaction).setBillInfromationDetails(billDetails);
                    ((DescoBillRequest)transaction).getBillInfromationDetails().getDescoBillInfromationDetails().setBillerName(organizationInfo.getOrganizationTag());
                    ((DescoBillRequest)transaction).setBillerName(organizationInfo.getOrganizationTag());
                    ((DescoBillRequest)transaction).getBillInfromationDetails().getDescoBillInfromationDetails().setMetered(false);
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.descoBillInfoView.setVisibility(View.VISIBLE);
                    break;

                case DPDC_POSTPAID:
                    transaction = new DpdcBillRequest();
                    billDetails.setDpdcBillInfromationDetails(new DpdcBill());
                    ((DpdcBillRequest) transaction).setBillInfromationDetails(billDetails);
                    ((DpdcBillRequest) transaction).setBillerName(organizationInfo.getOrganizationTag());
                    ((DpdcBillRequest) transaction).setMetered(false);
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.dpdcBillInfoView.setVisibility(View.VISIBLE);
                    break;

                case NESCO_POSTPAID:
                    transaction = new UtilityBillModel();
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.nescoBillInfoView.setVisibility(View.VISIBLE);
                    ((UtilityBillModel)transaction).setBillerName(organizationInfo.getOrganizationTag());
                    break;

                case DHAKA_WASA:
                    transaction = new DhakaWasaBillModel();
                    billDetails.setDhakaWasaBillInfromationDetails(new DhakaWasaBillDetails());
                    ((DhakaWasaBillModel) transaction).setBillInfromationDetails(billDetails);
                    ((DhakaWasaBillModel) transaction).getBillInfromationDetails().getDhakaWasaBillInfromationDetails().setBillerName(organizationInfo.getOrganizationTag());
                    ((DhakaWasaBillModel)transaction).setBillerName(organizationInfo.getOrganizationTag());
                    ((DhakaWasaBillModel) transaction).getBillInfromationDetails().getDhakaWasaBillInfromationDetails().setMetered(true);
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.dhakaWasaBillInfoView.setVisibility(View.VISIBLE);
                    break;

                case CHAPAI_WASA:
                    transaction = new ChapaiWasaBillDetails();
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.chapaiBillInfoView.setVisibility(View.VISIBLE);
                    ((ChapaiWasaBillDetails) transaction).setBillerName(organizationInfo.getOrganizationTag());
                    break;

                case BGDCL:
                case KGDCL:
                    // Both gas billers share one request type and one view; setUrl copies the
                    // organization's url, which BillOrganizationActivity fills with a path such as
                    // kgdcl/postpaid/getBillInfo.
                    transaction = new CustomerBillResponse();
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.kgdclBgdclBillInfoView.setVisibility(View.VISIBLE);
                    ((CustomerBillResponse)transaction).setBillerName(organizationInfo.getOrganizationTag());
                    ((CustomerBillResponse)transaction).setUrl(organizationInfo.getUrl());
                    break;

                case PCV:
                    transaction = new BillPaymentRequest();
                    transaction.setPaymentMode("POSTPAID");
                    billInfoBinding.pcvBillInfoView.setVisibility(View.VISIBLE);
                    ((BillPaymentRequest)transaction).setBillerName(organizationInfo.getOrganizationTag());
                    break;
            }


            // Fields common to every biller are set only when a case matched; the source account
            // is the account number of the profile returned by getProfileOrPromptLogin.
            if(transaction!=null) {

                transaction.setTransactionTagEnum(organizationInfo.getBillType());
                transaction.setMediaTypeId((short) 1);
                transaction.setFromAccount(MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber());
                transaction.setChannelTypeId((short) 1);
                transaction.setBusinessTypeId((short) 4);
                transaction.setTransactionTypeId((short) 4);
                transaction.setServiceCodeEnum(ServiceCodeEnum.BILLING_SERVICE);

            }
            // Binds the transaction as the layout's payment info variable, which is null when no
            // case matched.
            billInfoBinding.setPaymentInfo(transaction);

            // The progress dialog stays up until the biller lookup answers, whether it succeeds or
            // fails.
            progressDialog.show();
            progressDialog.messageText.setText("Please wait...");

            // Here onFailure shows its payload as an error dialog. The organization record arrives
            // as JSON through onSuccess.
            ApiClient.fetchOrganization(organizationInfo.getOrganizationTag(), new ResponseListener() {
                @Override
                public void onFailure(int responseCode, Object data) {

                    Log.d("UTILITY_USER", responseCode + "----" + data.toString());

                    progressDialog.dismiss();

                    AppUtils.showErrorDialog(BillInfoActivity.this, null, data.toString());
                }

                @Override
                public void onSuccess(String response) {

                    // The lookup response is parsed as a UserAccount; its id, passed through
                    // Long.valueOf, becomes the business organization id and its account number
                    // becomes the destination account, so both fields stay unset until this
                    // callback runs.
                    UserAccount organization = new Gson().fromJson(response, UserAccount.class);

                   transaction.setBusinessOrganizationId(Long.valueOf(organization.getId()));
                   transaction.setToAccount(organization.getAccountNumber());

                    progressDialog.dismiss();

                }
            });
        }
    }

    /**
     * The title extra comes from openBillInfo in BillOrganizationActivity; the Bill Pay fallback
     * applies only when there are no extras at all, and extras without a title give null.
     */
    @Override
    public String getScreenTitle() {

        Bundle bundle = getIntent().getExtras();

        return bundle != null ? bundle.getString("title") : "Bill Pay";
    }

    /**
     * Click handler that asks the visible biller view for its bill info; the cast assumes child 0
     * of each container is that biller's view class, and a type with no case does nothing.
     */
    public void proceedToPay(View view) {

        switch (organizationInfo.getOrganizationType()){

                case DESCO_POSTPAID:
                    ((DESCOBillInfo)billInfoBinding.descoBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case DPDC_POSTPAID:
                    ((DPDCBillInfo)billInfoBinding.dpdcBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case NESCO_POSTPAID:
                    ((NESCOBillInfo)billInfoBinding.nescoBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case DHAKA_WASA:
                    ((DhakaWasaBillInfo)billInfoBinding.dhakaWasaBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case CHAPAI_WASA:
                    ((ChapaiWasaBillInfo)billInfoBinding.chapaiBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case BGDCL:
                case KGDCL:
                    ((KGDCLBGDCLDBillInfo) billInfoBinding.kgdclBgdclBillInfoView.getChildAt(0)).getBillInfo();
                    break;

                case PCV:
                    ((PCVBillInfo)billInfoBinding.pcvBillInfoView.getChildAt(0)).getBillInfo();
                    break;
        }


    }

    /**
     * Three outcomes. A valid PIN with a non-null string submits the bill. An invalid PIN with a
     * message shows that message. Anything else shows a generic error. When the PIN is valid,
     * sessionIdOrMessage is the session id.
     */
    @Override
    public void onPinCheck(boolean isPinValid, String sessionIdOrMessage) {

        if(isPinValid && sessionIdOrMessage!=null){

            // The transaction data is taken once here, and this map is what gets serialized into
            // the request body below.
            HashMap<String,Object> paymentInfo= transaction.getTransactionData();

            // Each callback first dismisses the progress dialog shown at Confirm, then offers a
            // button back to MainActivity.
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onFailure(int responseCode, Object data) {

                    progressDialog.dismiss();

                    Log.d("ERRPR",""+responseCode);

                    // A negative code is treated as no connection. Any other code reaching
                    // onFailure is shown as a server error, so success is never reported here.
                    if(responseCode<0) {

                        // FLAG_ACTIVITY_CLEAR_TOP finishes the activities above an existing
                        // MainActivity in the task, so going home also drops this screen from the
                        // back stack.
                        alertDialog = AppUtils.showAlertDialog(BillInfoActivity.this, "Network Error!!!", "Unable to connect to server. Please try again later", CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, "Go back to home", v -> {

                            Intent intent = new Intent(BillInfoActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            alertDialog.dismiss();
                        }, false, null);

                    }else {

                        alertDialog = AppUtils.showAlertDialog(BillInfoActivity.this, "Server Error!!!", "We can`t process your request at this moment.Please contact with help line", CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, "Go back to home", v -> {

                            Intent intent = new Intent(BillInfoActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            alertDialog.dismiss();
                        }, false, null);

                    }
                }

                @Override
                public void onSuccess(String response) {

                    progressDialog.dismiss();

                    Log.d("RESPONSE",response);

                    // Success is decided only by "RECEIVED" appearing in the text delivered to
                    // onSuccess.
                    if(response.contains("RECEIVED")) {

                        alertDialog = AppUtils.showAlertDialog(BillInfoActivity.this, "Success", "Your " + organizationInfo.getOrganizationName() + " bill request accepted successfully. You will be notify soon by sms", CustomAlertDialog.DialogType.DIALOG_SUCCESS, null, null, null, null, "Go back to home", v -> {

                            Intent intent = new Intent(BillInfoActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            alertDialog.dismiss();

                        }, false, null);

                    }else {

                        // Any onSuccess text that lacks RECEIVED is shown verbatim after the Error
                        // message prefix.
                        alertDialog = AppUtils.showAlertDialog(BillInfoActivity.this, "Error", "Error message : " + response, CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, "Go back to home", v -> {

                            Intent intent = new Intent(BillInfoActivity.this, MainActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);

                            alertDialog.dismiss();
                        }, false, null);
                    }
                }
            };

            String url = null;

            try {
                // The session id is URL-encoded so characters such as plus or slash survive in the
                // query string; for example a+b/c is sent as a%2Bb%2Fc.
                url = "https://mfs-gateway.example:9091/transactions/sendBillRequest?sessionId=" + URLEncoder.encode(sessionIdOrMessage,"utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // The bearer token is the access token of the current session, and the JSON content
            // type matches the body that Gson builds below.
            HashMap<String,String> headers = new HashMap<>();
            AuthResponse authResponse = MainApplication.getInstance().getSession();

            headers.put("Authorization", "Bearer " + authResponse.getAccess_token());
            headers.put("Content-Type","application/json");

            String request = new Gson().toJson(paymentInfo);

            // The listener built above receives the outcome of this POST.
            new HttpRequestTask(url, "POST", request, headers, listener).execute();

        }else if(!isPinValid && sessionIdOrMessage!=null){

            progressDialog.dismiss();
            AppUtils.showErrorDialog(this, null, sessionIdOrMessage);
        }else {

            progressDialog.dismiss();

            AppUtils.showErrorDialog(this, "Error", "Server error occur.Please contact with help line");
        }
    }

    /**
     * A type outside these four leaves the wallet type unchanged.
     */
    @Override
    public void onAccountChosen(AccountInfo accountInfo) {

        // Cases are the account types
        switch (accountInfo.getAccountType()) {
            // Each account type maps to the wallet name string the transaction carries; for
            // example, SALARY_WALLET becomes SALARY.
            case GENERAL_WALLET:
                transaction.setWalletTypeEnum("GENERAL");
                break;
            case SALARY_WALLET:
                transaction.setWalletTypeEnum("SALARY");
                break;
            case MFI_WALLET:
                transaction.setWalletTypeEnum("MFI");
                break;
            case REMITTENCE_WALLET:
                transaction.setWalletTypeEnum("REMITTANCE");
                break;

        }
    }

    /**
     * Wraps the received view, which holds the pin_number field, in a confirmation dialog; the
     * logged transaction data is the same map later sent for validation.
     */
    @Override
    public void afterBillInfoLoad(View view) {

        Log.d("BILL_DATA",new Gson().toJson(transaction.getTransactionData()));

        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.show();
        // With cancel turned off, only the Confirm and Cancel buttons close the dialog.
        dialog.setCancelable(false);
        dialog.showTitle(getResources().getString(R.string.bill_info));
        dialog.showPositiveButton( "Confirm", v -> {

            EditText pinInput = view.findViewById(R.id.pin_number);

            pinInput.setTransformationMethod(new PasswordTransformationMethod());

           // An empty PIN shows a toast and returns, leaving the dialog open for another try.
           if(TextUtils.isEmpty(pinInput.getText())) {

              Toast.makeText(BillInfoActivity.this, "Pin number is required", Toast.LENGTH_LONG).show();
              return;
            }

           progressDialog = new LoadingDialog(BillInfoActivity.this);

           progressDialog.show();
           progressDialog.messageText.setText("Validating transaction...");

           // Inside the lambda, this still refers to the activity, which is passed as the listener
           // for the validation result.
           AppUtils.validateTransaction(transaction.getTransactionData(), pinInput.getText().toString(), this);

           dialog.dismiss();

           // Clearing the field after dismissing keeps the PIN out of the view if the same view is
           // shown again.
           pinInput.setText("");

       });
        dialog.showNegativeButton("Cancel", v -> dialog.dismiss());
        dialog.addContent(view);
        dialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);

        // Clearing FLAG_NOT_FOCUSABLE and FLAG_ALT_FOCUSABLE_IM lets the PIN field in this window
        // take focus and work with the soft keyboard, which the next line asks to show when the
        // dialog opens.
        Objects.requireNonNull(dialog.getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    /**
     * Closes the loading dialog opened at Confirm and shows the validation message in an error
     * dialog.
     */
    @Override
    public void onTransactionValidationFailed(String errorMessage) {

        progressDialog.dismiss();

        Log.d("VALID",errorMessage);

        AppUtils.showAlertDialog(BillInfoActivity.this, "Validation Error", errorMessage, CustomAlertDialog.DialogType.DIALOG_ERROR,null,null,null,null,null, null, true, null);

    }
}
