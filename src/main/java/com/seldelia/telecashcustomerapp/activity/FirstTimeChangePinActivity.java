/*
 * Shows the forced first-login PIN change screen, with three masked fields: a temporary PIN, which
 * an extra can prefill and lock, a new PIN and its confirmation. One shared watcher enables the
 * change button only while all three fields hold text. changePin checks that the new PIN and its
 * confirmation match, then POSTs all three as JSON with the session's bearer token. On success it
 * stores userStatus and sends the user to LoginActivity with the stack cleared. On failure, or on
 * a success string other than "true", it removes the preference entry keyed by the stored SIM
 * serial value and shows an error.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import app.model.AuthResponse;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.mirilor.util.AppPreferences;
import app.mirilor.util.AppUtils;
import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.util.HashMap;
import java.util.Map;

public class FirstTimeChangePinActivity extends AppCompatActivity {
    public EditText tempPinInput;
    public EditText newPinInput;
    public EditText confirmPinInput;
    public Button changePinButton;
    public CustomAlertDialog alertDialog;

    public LoadingDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pin);
        tempPinInput = findViewById(R.id.temp_otp);
        newPinInput = findViewById(R.id.new_pin);
        confirmPinInput = findViewById(R.id.confirm_new_pin);
        LinearLayout newPinContainer = findViewById(R.id.new_pin_container);
        changePinButton = findViewById(R.id.change_pin_button);
        tempPinInput.setTransformationMethod(new PasswordTransformationMethod());
        confirmPinInput.setTransformationMethod(new PasswordTransformationMethod());
        newPinInput.setTransformationMethod(new PasswordTransformationMethod());
        progressDialog = new LoadingDialog(this);

        // A non-empty "temp_pin" extra fills and locks the temporary PIN field, leaving only the
        // new PIN fields for the user to type.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String defaultPin = bundle.getString("temp_pin");
            bundle.getBoolean("remove_number");
            if (!TextUtils.isEmpty(defaultPin)) {
                tempPinInput.setText(defaultPin);
                tempPinInput.setEnabled(false);
            }
        }

        // A single watcher is attached to all three fields, so an edit in any one re-checks every
        // field.
        TextWatcher pinWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here, and whether the two new PINs match is checked
                // later in changePin.
                if (!TextUtils.isEmpty(tempPinInput.getText()) &&
                        !TextUtils.isEmpty(newPinInput.getText()) &&
                        !TextUtils.isEmpty(confirmPinInput.getText())) {
                    changePinButton.setEnabled(true);
                } else {
                    changePinButton.setEnabled(false);
                }
            }
        };

        tempPinInput.addTextChangedListener(pinWatcher);
        newPinInput.addTextChangedListener(pinWatcher);
        confirmPinInput.addTextChangedListener(pinWatcher);
    }


    /**
     * Empty fields become null; if any is null the method does nothing, which matches the disabled
     * button state.
     */
    public void changePin(View view) {
        String tempPin = TextUtils.isEmpty(tempPinInput.getText()) ? null :
                tempPinInput.getText().toString();

        String newPin = TextUtils.isEmpty(newPinInput.getText()) ? null :
                newPinInput.getText().toString();

        String confirmPin = TextUtils.isEmpty(confirmPinInput.getText()) ? null :
                confirmPinInput.getText().toString();

        if (tempPin != null && newPin != null && confirmPin != null) {
            // An exact string match is required, so "1234" against "1243" shows the mismatch
            // dialog and sends no request.
            if (TextUtils.equals(newPin, confirmPin)) {
                progressDialog.show();
                progressDialog.messageText.setText("Changing password...");
                // onFailure is the failure path. onSuccess carries the outcome string, where
                // Boolean.valueOf is true only for "true" in any case; anything else, null
                // included, is shown as an expired temp pin.
                ResponseListener listener = new ResponseListener() {
                    @Override
                    public void onFailure(int responseCode, Object error) {
                        progressDialog.dismiss();
                        // Reads the value saved under "simSerialNumber" and removes the preference
                        // entry whose key is that value.
                        String simSerialNumber = AppPreferences.getInstance(FirstTimeChangePinActivity.this).preferences
                                .getString("simSerialNumber", null);
                        AppPreferences.getInstance(FirstTimeChangePinActivity.this).remove(simSerialNumber);
                        AppUtils.showErrorDialog(FirstTimeChangePinActivity.this, "ERROR!!!", error.toString());
                    }

                    @Override
                    public void onSuccess(String isSuccess) {
                        progressDialog.dismiss();
                        if (Boolean.valueOf(isSuccess)) {
                            SharedPreferences.Editor editor = AppPreferences.getInstance(FirstTimeChangePinActivity.this).preferences.edit();
                            // Stores userStatus as the string "3" before the user is sent to log
                            // in.
                            editor.putString("userStatus", "3");
                            editor.apply();

                            alertDialog = AppUtils.showAlertDialog(FirstTimeChangePinActivity.this,
                                    "Pin Change Complete Successfully",
                                    "Click ok to login", CustomAlertDialog.DialogType.DIALOG_SUCCESS, "Ok", (view) -> {
                                        Intent intent = new Intent(FirstTimeChangePinActivity.this, LoginActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                        alertDialog.dismiss();
                                    }, null, null, null, null, false, null);
                        } else {
                            String simSerialNumber = AppPreferences.getInstance(FirstTimeChangePinActivity.this).preferences
                                    .getString("simSerialNumber", null);
                            AppPreferences.getInstance(FirstTimeChangePinActivity.this).remove(simSerialNumber);
                            AppUtils.showErrorDialog(FirstTimeChangePinActivity.this, null, "Temp pin expire");
                        }
                    }
                };

                HashMap<String, String> headers = new HashMap<>();
                Map<String, String> params = new HashMap<>();
                // A session must already exist, since its access token becomes the Authorization
                // header below.
                AuthResponse authResponse = MainApplication.getInstance().getSession();

                String url = "https://api.wallet.example:9091/auth/passwordChange";

                // Gson writes this map as one flat JSON object with keys oldPin, newPin and
                // confirmNewPin, and that object is the POST body.
                params.put("oldPin", tempPin);
                params.put("newPin", newPin);
                params.put("confirmNewPin", confirmPin);

                headers.put("Content-Type", "application/json");
                headers.put("Authorization", "Bearer " + authResponse.getAccess_token());

                // The task's result goes to the listener built above, which dismisses the loading
                // dialog in both paths.
                HttpRequestTask requestTask = new HttpRequestTask(url, "POST", new Gson().toJson(params), headers, listener);
                requestTask.execute();

            } else {
                AppUtils.showErrorDialog(this, "Validation Error", "New pin and confirm new pin does not match");
            }
        }
    }


}
