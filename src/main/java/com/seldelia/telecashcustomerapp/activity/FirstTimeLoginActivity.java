/*
 * Runs the first-time sign-in screen: verifyAccountNumber asks the server for the typed account's
 * status and branches into an error dialog, a PIN login, a hand-off to the normal login screen or
 * a forgotten-PIN request. Along the way the account's phone prefix picks the device SIM whose
 * carrier label fits, and that SIM's serial is saved to preferences and mapped to the account
 * number. An SMS Retriever session started in onCreate, plus a receiver registered in onStart and
 * removed in onStop, feed messages toward handleOtpMessage, which pulls a four-digit code and
 * moves on to the PIN change screen.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.network.ApiClient;

import app.activity.callbacks.DismissOnClickListener;
import app.activity.callbacks.FirstTimeSmsListener;
import app.ui.binding.ActivityFirstTimeLoginBinding;
import app.model.UserAccount;
import app.model.AuthResponse;
import app.network.ResponseListener;
import app.receiver.SmsReceiver;
import app.ui.util.LoadingDialog;
import app.mirilor.util.AppPreferences;
import app.mirilor.util.AppUtils;
import app.mirilor.util.DismissDialogClickListener;
import app.text.TextHelper;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FirstTimeLoginActivity extends AppCompatActivity {
    /**
     * Data binding for the layout; its model holds the typed account number that the server calls
     * and preference entries here read.
     */
    public ActivityFirstTimeLoginBinding binding;
    /**
     * Recreated on every onStart and unregistered in onStop, so it only receives broadcasts while
     * the screen is visible.
     */
    public SmsReceiver smsReceiver;
    /**
     * Progress dialog used by login; created non-cancelable in onCreate and left open after a
     * successful login until an OTP moves the user on.
     */
    public LoadingDialog loadingDialog;

    /**
     * Saves the SIM matching the account's carrier before the request, then logs in. setSession is
     * called with the parsed response before the error check, so it also runs for error responses.
     * On success without an error, the dialog stays up waiting for the OTP SMS.
     */
    public void login(String accountNumber, String pin) {

        String carrierName = getCarrierName(accountNumber);
        saveMatchingSim(carrierName);


        loadingDialog.show();
        loadingDialog.messageText.setText("Logging in....");
        loadingDialog.setCancelable(false);
        ApiClient.login(accountNumber, pin, new ResponseListener() {
            @Override
            public void onSuccess(String response) {
                AuthResponse authResponse = new Gson().fromJson(response, new com.google.gson.reflect.TypeToken<AuthResponse>() {
                }.getType());
                Log.d("LOGIN_INFO_1", response);
                MainApplication.getInstance().setSession(authResponse);
                if (authResponse.getError() != null) {
                    loadingDialog.dismiss();
                    AppUtils.showAlertDialog(FirstTimeLoginActivity.this, "ERROR!!!", authResponse.getError(),
                            CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);
                } else {

                    // Uses the serial written by saveMatchingSim at the start of login as the
                    // preference key and stores the account number under it, so one account number
                    // is remembered per SIM.
                    String simSerialNumber = AppPreferences.getInstance(FirstTimeLoginActivity.this).preferences.getString("simSerialNumber", null);

                    AppPreferences.getInstance(FirstTimeLoginActivity.this).putString(simSerialNumber, binding.mModel.getAccountNumber());

                    loadingDialog.messageText.setText("Waiting for otp...");
                }
            }

            @Override
            public void onFailure(int statusCode, Object error) {
                Log.d("ERROR", error.toString() + " " + statusCode);
                loadingDialog.dismiss();
                // Only 401 and -1 (shown as a network error) get a dialog; any other status just
                // closes the progress dialog with no message.
                switch (statusCode) {
                    case 401:
                        AppUtils.showAlertDialog(FirstTimeLoginActivity.this, "Authentication Error",
                                "Invalid account number or pin", CustomAlertDialog.DialogType.DIALOG_ERROR, null, null,
                                null, null, null, null, true, null);
                        break;
                    case -1:
                        AppUtils.showAlertDialog(FirstTimeLoginActivity.this, "Network Error",
                                "Unable to connect to server. Please try again later", CustomAlertDialog.DialogType.DIALOG_ERROR, null, null,
                                null, null, null, null, true, null);
                        break;
                    default:
                        break;

                }
            }
        });
    }
        /**
         * Records the serial, and when matched also the carrier label, of the SIM to use for this
         * account. simSerials and carriers are read as parallel lists, so index i in one must
         * describe the same SIM as in the other. Matching is skipped when there is exactly one
         * carrier entry or no carrier name, and then the first serial is stored.
         */
        public final void saveMatchingSim (String carrierName){
            ArrayList<String> simSerials = AppUtils.getSimValues(this, "SIM_SERIAL");
            ArrayList<String> carriers = AppUtils.getSimValues(this, "");

            // Pick the SIM whose carrier name matches one of the given carrier names
            String matchedSerial = null;
            // Names are tried in the order given, so for "a,b" a SIM matching "a" wins over one
            // matching "b", and within one name the lowest SIM index wins.
            if (carriers.size() != 1 && carrierName != null) {
                String[] availableCarriers = carrierName.split(",");
                for (String item : availableCarriers) {
                    for (int i = 0; i < carriers.size(); i++) {
                        // Case-insensitive substring test: a name "xy" matches a label "XY Mobile"
                        // but not "X Y".
                        if (carriers.get(i).toLowerCase().contains(item.toLowerCase())) {
                            matchedSerial = simSerials.get(i);
                            SharedPreferences.Editor serialEditor = AppPreferences.getInstance(this).preferences.edit();
                            serialEditor.putString("simSerialNumber", simSerials.get(i));
                            serialEditor.apply();
                            SharedPreferences.Editor carrierEditor = AppPreferences.getInstance(this).preferences.edit();
                            carrierEditor.putString("simCarrierName", carriers.get(i));
                            carrierEditor.apply();
                            break;
                        }
                    }

                    // The inner break leaves only the inner loop, so this check stops the outer
                    // loop after the first match.
                    if (matchedSerial != null) {
                        break;
                    }
                }
            }
            if (matchedSerial != null) {
                return;
            }
            // Fallback when nothing matched, including a null name from an unknown prefix: the
            // first SIM's serial is stored and simCarrierName is left as it was.
            SharedPreferences.Editor editor = AppPreferences.getInstance(this).preferences.edit();
            editor.putString("simSerialNumber", simSerials.get(0));
            editor.apply();


        }

        /**
         * Registers a fresh receiver for the SMS Retriever broadcast, delivering only from senders
         * that hold the Play services SEND permission; onStop unregisters it.
         */
        @Override
        public void onStart () {
            super.onStart();
            smsReceiver = new SmsReceiver();
            smsReceiver.listener = new FirstTimeSmsListener(this);
            IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
            registerReceiver(smsReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }

        /**
         * Starting a session is asynchronous and its outcome is only logged, so a failed start
         * leaves no OTP delivery until this is called again.
         */
        public final void startSmsRetriever () {
            // Start listening for the OTP SMS
            Task<Void> task = SmsRetriever.getClient(this).startSmsRetriever();

            task.addOnSuccessListener(aVoid -> {
                Log.d("SMS_RETRIVE", "SUCCESS");
            });

            task.addOnFailureListener(e -> Log.d("SMS_RETRIVE", "ERROR"));


        }

        /**
         * Click handler that checks the entered account number with the server and branches on the
         * returned status id. It uses its own local dialog rather than the field, and dismisses it
         * first, so status 2 can then show the field dialog from login.
         */
        public void verifyAccountNumber (View view){
            final LoadingDialog loadingDialog = new LoadingDialog(this);
            loadingDialog.show();
            loadingDialog.messageText.setText("Please wait....");
            ApiClient.fetchUserStatus(binding.mModel.getAccountNumber(), new ResponseListener() {
                @Override
                public void onSuccess(String response) {
                    loadingDialog.dismiss();
                    UserAccount userAccount = new Gson().fromJson(response, UserAccount.class);
                    // Gson yields null for an empty body, which is reported as a missing account.
                    if (userAccount != null) {
                        Log.d("DETAIL", response);
                        short userStatus = userAccount.getUserStatusId();
                        switch (userStatus) {
                            case 4:
                                AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, "Your account is inactive. Please contact with support center to activated your account");
                                break;
                            case 2:
                                // Status 2 logs in here and then waits for the OTP SMS instead of
                                // leaving this screen.
                                login(binding.mModel.getAccountNumber(), "1234");
                                break;
                            case 3:
                                // Status 3 records the SIM, the status and, when the PIN is not
                                // temporary, a firstTimeLogin flag of "1", maps the SIM serial to
                                // the account, then replaces this task with LoginActivity.
                                String carrierName = getCarrierName(binding.mModel.getAccountNumber());
                                saveMatchingSim(carrierName);
                                SharedPreferences.Editor statusEditor = AppPreferences.getInstance(FirstTimeLoginActivity.this).preferences.edit();
                                statusEditor.putString("userStatus", userStatus + "");
                                statusEditor.apply();
                                if (!userAccount.isTempPin()) {
                                    SharedPreferences.Editor loginEditor = AppPreferences.getInstance(FirstTimeLoginActivity.this).preferences.edit();
                                    loginEditor.putString("firstTimeLogin", "1");
                                    loginEditor.apply();
                                }

                                String simSerialNumber = AppPreferences.getInstance(FirstTimeLoginActivity.this).preferences.getString("simSerialNumber", null);


                                AppPreferences.getInstance(FirstTimeLoginActivity.this).putString(simSerialNumber, binding.mModel.getAccountNumber());

                                goToLogin();

                                break;
                            case 1:
                                AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, "Your account is not authorized");
                                break;
                            case 5:
                                AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, "Your account is locked. Please contact with support center to unlock your account");
                                break;
                            case 6:
                                // Status 6 asks for confirmation; on Yes it opens the forgot-PIN
                                // form so another request can be sent.
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(FirstTimeLoginActivity.this);
                                alertDialogBuilder.setMessage("A forgot pin pin request already pending. To proceed further you need to send another forgot pin request");
                                alertDialogBuilder.setCancelable(false);
                                DialogInterface.OnClickListener positiveListener =
                                        (dialog, which) -> {
                                            dialog.dismiss();
                                            FirstTimeLoginActivity activity = FirstTimeLoginActivity.this;
                                            Context context = FirstTimeLoginActivity.this;
                                            String accountNo = binding.mModel.getAccountNumber();
                                            LayoutInflater inflater = LayoutInflater.from(activity);
                                            final View formView = inflater.inflate(R.layout.forget_pin, null);
                                            final EditText accountEditText = formView.findViewById(R.id.account_number);

                                            final CustomAlertDialog alertDialog = new CustomAlertDialog(activity);
                                            alertDialog.show();
                                            alertDialog.addContent(formView);
                                            alertDialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);

                                            // With an account number already typed, the field is
                                            // filled and locked; otherwise it stays editable and
                                            // the window is set to take focus and keep the
                                            // keyboard visible.
                                            if (!TextUtils.isEmpty(accountNo)) {
                                                accountEditText.setText(accountNo);
                                                accountEditText.setEnabled(false);
                                            } else {
                                                accountEditText.setText("");
                                                accountEditText.setEnabled(true);

                                                // Let the dialog take focus so the keyboard can be shown
                                                alertDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                                                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                                                alertDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);


                                            }
                                            alertDialog.showPositiveButton("Send Request", view -> AppUtils.sendForgotPinRequest(accountEditText, alertDialog, context, true, view));

                                            alertDialog.showNegativeButton("Cancel", new DismissDialogClickListener(alertDialog));


                                        };
                                alertDialogBuilder.setPositiveButton("Yes", positiveListener);
                                alertDialogBuilder.setNegativeButton("Cancel", DismissOnClickListener.instance);
                                alertDialogBuilder.create().show();

                                break;
                            default:
                                AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, "Invalid account status");
                        }

                    } else
                        AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, TextHelper.newBuilder("Account does`n exists with this number ").append(binding.mModel.getAccountNumber()).toString());

                }

                @Override
                public void onFailure(int statusCode, Object error) {
                    // error.toString() becomes the message, so the listener must pass a non-null
                    // error.
                    loadingDialog.dismiss();
                    AppUtils.showErrorDialog(FirstTimeLoginActivity.this, null, error.toString());
                }
            });
        }


        /**
         * Static entry point that lets code holding only the activity reference pass it a received
         * SMS body.
         */
        public static void forwardOtpMessage (FirstTimeLoginActivity activity, String message){
            activity.handleOtpMessage(message);

        }

        // Maps the account number's operator prefix to the carrier names used for SIM matching
        public final String getCarrierName (String accountNumber){
            String carrierName = null;
            // The first three characters are the operator prefix, e.g. "017" yields a
            // comma-separated pair of names for saveMatchingSim to split. An unlisted prefix such
            // as "012" returns null, and an account number shorter than three characters throws
            // StringIndexOutOfBoundsException.
            String searchKey = accountNumber.substring(0, 3);
            switch (searchKey) {
                case "013":
                case "017":
                    carrierName = "grameenphone,gp";
                    break;
                case "014":
                case "019":
                    carrierName = "banglalink";
                    break;
                case "015":
                    carrierName = "teletalk";
                    break;
                case "018":
                case "016":
                    carrierName = "robi";
                    break;
            }


            return carrierName;
        }

        /**
         * Takes the first run of four digits as the temporary PIN: "Code 4821 expires" gives
         * "4821", and "123456" gives "1234". On a match it opens FirstTimeChangePinActivity with
         * that PIN and finishes this screen.
         */
        public final void handleOtpMessage (String otpMessage){
            Log.d("OTP_MESSAGE", (otpMessage != null) ? "MESSAGE RECEIVED" : "NO MESSAGE AVAILABLE");
            if (otpMessage != null) {
                String otp = null;
                Pattern pattern = Pattern.compile("\\d{4}");
                Matcher matcher = pattern.matcher(otpMessage);
                if (matcher.find()) {
                    otp = matcher.group();
                    Intent intent = new Intent(this, FirstTimeChangePinActivity.class);
                    intent.putExtra("temp_pin", otp);
                    intent.putExtra("remove_number", true);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                }
            }

            // Runs whether or not a code was found, so a message without four digits leaves a new
            // session waiting for the next one.
            startSmsRetriever();
        }

        @Override
        public void onCreate (Bundle savedInstanceState){
            super.onCreate(savedInstanceState);

            // requestWindowFeature must precede setContentView, which the data-binding call
            // performs, or the platform throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            binding = DataBindingUtil.setContentView(this, R.layout.activity_first_time_login);
            binding.setModel(new UserAccount());
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);


            // The retriever session starts once per creation, while the receiver is attached
            // separately in onStart.
            startSmsRetriever();
        }

        @Override
        public void onStop () {
            super.onStop();
            // Pairs with the registration in onStart; each start creates a new receiver, and the
            // one registered last is the one removed.
            unregisterReceiver(smsReceiver);
        }


        /**
         * Starts LoginActivity in a cleared task and finishes this one, so Back cannot return to
         * the first-time screen.
         */
        public final void goToLogin () {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }


    }
