/*
 * Runs the sign-in screen. The user enters an account number and pin, and the server's reply
 * decides what happens next: an error dialog is shown, the screen waits for an otp sms, the
 * pin-change screen opens, or user details are loaded and MainActivity opens. onCreate restores
 * the stored account number for the sim, reads the userStatus and firstTimeLogin flags from
 * preferences and starts the sms retriever. onStart and onStop register and unregister the
 * SmsReceiver, whose listener reaches extractOtp through deliverOtp. Both login and extractOtp
 * post to the main-thread handler, and the shared flags pick the branch each of them takes.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.core.PackageHasher;
import app.activity.callbacks.LoginSmsListener;
import app.ui.binding.LoginBinding;
import app.ui.util.LoadingDialog;
import app.model.AuthResponse;
import app.model.UserAccount;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.receiver.SmsReceiver;
import app.mirilor.util.AppPreferences;
import app.mirilor.util.AppUtils;

import app.network.ApiClient;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LoginActivity extends AppCompatActivity {
	public EditText accountNumberInput;
	public EditText accountPinInput;
	public View parentView;
	public LoadingDialog progressDialog;
	/**
	 * Message codes 2 and 6 both open FirstTimeChangePinActivity with msg.obj as the "temp_pin"
	 * extra. extractOtp sends 2 with the digits it found, and login sends 6 with an empty string.
	 * Any other code falls through to the default handling. Because the handler is bound to the
	 * main looper, startActivity runs on the UI thread even when the message is posted from a
	 * network callback.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 2:
				case 6: {
					Intent intent = new Intent(LoginActivity.this, FirstTimeChangePinActivity.class);
					intent.putExtra("temp_pin", (String) msg.obj);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					break;
				}
				default:
					super.handleMessage(msg);
			}
		}
	};
	public SmsReceiver smsReceiver;
	/**
	 * Holds 0 until onCreate reads the "userStatus" preference, or until forgetPin sets it to 6.
	 * login checks it for the values 2, 3 and 6.
	 */
	public int userStatus;
	/**
	 * Filled once per launch from the "firstTimeLogin" preference, which onCreate then removes.
	 * login checks the values 0 and 2, and extractOtp checks 1.
	 */
	public int firstTimeLogin = 0;

	/**
	 * Shows the forget pin dialog, filled with the account number stored
	 * for this sim if there is one.
	 */
	public void forgetPin(View view) {
		// With userStatus at 6, a later login whose role is "[PASS]" and whose firstTimeLogin is 0
		// skips the otp wait and goes straight to the pin-change screen.
		userStatus = 6;
		String simSerialNumber = AppPreferences.getInstance(this).preferences.getString("simSerialNumber", null);
		// The account number is used only when both the sim serial preference and the value stored
		// under that serial are non-empty. In every other case the dialog gets null.
		final String accountNumber = (TextUtils.isEmpty(simSerialNumber) ||
				TextUtils.isEmpty(AppPreferences.getInstance(this).getString(simSerialNumber))) ? null : AppPreferences
				.getInstance(this).getString(simSerialNumber);
		AppUtils.showForgetPinDialog(this, accountNumber);
	}

	/**
	 * Logs in with the entered account number and pin, then loads the
	 * user details and opens MainActivity.
	 */
	public void login(View view) {
		String accountNumber = TextUtils.isEmpty(accountNumberInput.getText()) ? null : accountNumberInput
				.getText().toString().trim();
        // The typed pin is ignored and "1234" is sent when firstTimeLogin is 2, or when
        // firstTimeLogin is 0 and userStatus is 2. Otherwise the trimmed field text is used, or
        // null if the field is empty. Example: firstTimeLogin 0 and userStatus 3 use the typed
        // pin.
        String accountPin = ((firstTimeLogin == 2) || ((firstTimeLogin == 0) && (userStatus == 2))) ?
                "1234" :
                TextUtils.isEmpty(accountPinInput.getText()) ? null :
                        accountPinInput.getText().toString().trim();
		// When either value is empty, only the snackbar is shown and no request is made.
		if (TextUtils.isEmpty(accountNumber) || TextUtils.isEmpty(accountPin)) {
			BaseTransientBottomBar snackbar = Snackbar.make(parentView, "Account number or pin can`t be empty", Snackbar.LENGTH_LONG);
			// show the snackbar through the snackbar manager
			snackbar.show();
		} else {
			progressDialog.show();
			progressDialog.messageText.setText("Logging in....");

            // set progress dialog non dismisseable
            progressDialog.setCancelable(false);
			ApiClient.login(accountNumber, accountPin, new ResponseListener() {
				@Override
				public void onSuccess(String responseString) {

                    AuthResponse authResponse = new Gson().fromJson(
                            responseString, new TypeToken<AuthResponse>() {}.getType());

                    // The session is stored before the error check, so it is replaced even when
                    // the reply carries an error.
                    MainApplication.getInstance().setSession(authResponse);


                    if(authResponse.getError() != null) {
                        progressDialog.dismiss();
                        AppUtils.showAlertDialog(LoginActivity.this, "ERROR!!!",
                                authResponse.getError(), CustomAlertDialog.DialogType.DIALOG_ERROR,
                                null, null, null, null, null, null,
                                true, null);
                        return;
                    }
                    // For "[PASS]" with userStatus 3 or 6 and firstTimeLogin 0, message 6 opens
                    // the pin-change screen with an empty temp pin. In every other "[PASS]" case
                    // the dialog is left open, because extractOtp only acts on an otp while the
                    // dialog is showing or firstTimeLogin is 1.
                    if(TextUtils.equals(authResponse.getRole(), "[PASS]")) {
                        if ((userStatus == 6) || (userStatus == 3)) {
                            if(firstTimeLogin == 0) {
                                progressDialog.dismiss();
                                handler.obtainMessage(6, "").sendToTarget();
                                return;
                            }
                        }
                        progressDialog.messageText.setText("Waiting for otp...");
                    }
                    else if(TextUtils.equals(authResponse.getRole(), "[EXPIRED]")) {
                        progressDialog.dismiss();
                        AppUtils.showErrorDialog(LoginActivity.this, "Password Expired",
                                "Your password has been expired. Please click forgot pin to recover your password");
                        return;
                    }
                    else if(TextUtils.equals(authResponse.getRole(), "[LOCK]") ||
                            TextUtils.equals(authResponse.getRole(), "[ROLE_LOCK]")) {
                        progressDialog.dismiss();
                        AppUtils.showErrorDialog(LoginActivity.this, "Account Locked",
                                String.format("Your account has been locked. please contact with support(%s) to activate" +
                                        " your account", getResources().getString(R.string.mirilor_support_number)));
                        return;
                    }
                    else {
                        // Any role other than the three handled above counts as a normal login.
                        // "3" is saved as userStatus so that onCreate reads 3 on the next launch,
                        // and then the user details are fetched.
                        SharedPreferences.Editor editor = AppPreferences.getInstance(LoginActivity.this).preferences.edit();
                        editor.putString("userStatus", "3");
                        editor.apply();
                        progressDialog.messageText.setText("Loading user details...");
                        ResponseListener userDataListener = new ResponseListener() {
                            @Override
                            public void onSuccess(String responseString) {

                                // Log User account data
                                Log.d("USER_DETAILS", responseString);
                                // convert json response to UserAccount object
                                UserAccount userAccount = new Gson().fromJson(responseString, UserAccount.class);

                                // decode base 64 profile image to bitmap
                                Bitmap profileImageBitmap = null;

                                String profileImage = userAccount.getImage();
                                if(!TextUtils.isEmpty(profileImage)) {
                                    // Only the text after the first comma is passed to the
                                    // Base64 decoder, so a header in front of the comma is
                                    // dropped. Text without a comma is passed whole.
                                    int idxComma = profileImage.indexOf(',');
                                    byte[] decodedByte = Base64
                                            .decode(profileImage.substring(idxComma + 1), Base64.DEFAULT);
                                    // BitmapFactory returns null when the bytes are not a
                                    // decodable image, so the profile bitmap can stay null even
                                    // when the text is non-empty.
                                    profileImageBitmap = BitmapFactory
                                            .decodeByteArray(decodedByte, 0, decodedByte.length);
                                }

                                // set profile image to UserAccount object
                                userAccount.setUserImage(profileImageBitmap);

                                // set userAccount object in MainApplication
                                MainApplication.getInstance().setProfile(userAccount);

                                Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                // These flags, together with finish() below, remove LoginActivity,
                                // so pressing back from MainActivity does not return to the login
                                // screen.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                                progressDialog.dismiss();
                                finish();
                            }

                            @Override
                            public void onFailure(int statusCode, Object error) {
                                Log.d("ERROR", error.toString() + " " + statusCode);
                                progressDialog.dismiss();
                                AppUtils.showErrorDialog(LoginActivity.this, null, error.toString());
                            }
                        };

                        // query of the url to get user account details
                        String numberQuery;
                        try {
                            // The account number is URL-encoded for the query. If the encoding
                            // throws, numberQuery is null, and string concatenation then appends
                            // the text "null" to the url.
                            numberQuery = String.format("number=%s", URLEncoder.encode(accountNumber, "utf-8"));
                        }
                        catch(UnsupportedEncodingException e) {
                            e.printStackTrace();
                            numberQuery = null;
                        }
                        String userDataUrl = "https://api.example:9091/userAccount/currentUser?" + numberQuery;

                        HashMap<String, String> headerMap = new HashMap<String, String>();
                        // The bearer token comes from the session stored from this same reply.
                        headerMap.put("Authorization", new StringBuilder("Bearer ")
                                .append(MainApplication.getInstance().getSession().getAccess_token()).toString());

                        // request the user account details of the account number
                        new HttpRequestTask(userDataUrl, "GET", "",
                                headerMap, userDataListener).execute();
                    }
				}

				@Override
				public void onFailure(int statusCode, Object error) {
					Log.d("ERROR", error.toString() + " " + statusCode);
					progressDialog.dismiss();
					// Only 401 and -1 get a dialog. Any other status code just dismisses the
					// progress dialog.
					if (statusCode == 401) {
						AppUtils.showAlertDialog(LoginActivity.this, "Authentication Error", "Invalid account number or pin",
								CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);
					} else if (statusCode == -1) {
						AppUtils.showAlertDialog(LoginActivity.this, "Network Error",
								"Unable to connect to server. Please try again later", CustomAlertDialog.DialogType.DIALOG_ERROR,
								null, null, null, null, null, null, true, null);
					}
				}
			});

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before the content view is set, so these two lines
		// come before the binding.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		LoginBinding loginBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
		loginBinding.setVersion("1.0.0");
		accountNumberInput = findViewById(R.id.account_number);
		accountPinInput = findViewById(R.id.account_pin);
		parentView = findViewById(R.id.parent_view);
		progressDialog = new LoadingDialog(this);

		// Log the app signature hash used by the sms retriever for the otp sms
		ContextWrapper packageHasher = new PackageHasher(this);
		ArrayList<String> packageHashes = new ArrayList<>();
		try {
			String packageName = packageHasher.getPackageName();
			Signature[] signatures = packageHasher.getPackageManager()
					.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
			for (Signature signature : signatures) {
				String packageHash = PackageHasher.computePackageHash(packageName, signature.toCharsString());
				if (packageHash != null) {
					packageHashes.add(String.format("%s", packageHash));
				}
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(PackageHasher.TAG, "Unable to find package to obtain hash.", e);
		}
		Log.d("HASH_TAG", packageHashes.get(0));
		// The retriever is started here so that an otp sms arriving after login is broadcast to
		// the receiver registered in onStart.
		startSmsRetriever();

		// mask the pin input
		accountPinInput.setTransformationMethod(new PasswordTransformationMethod());

		String simSerialNumber = AppPreferences.getInstance(this).preferences.getString("simSerialNumber", null);
		// When an account number is stored for this sim, it is filled in and locked, and focus and
		// the keyboard go straight to the pin field.
		if(!TextUtils.isEmpty(simSerialNumber) &&
				!TextUtils.isEmpty(AppPreferences.getInstance(this).getString(simSerialNumber))){
			accountNumberInput.setText(AppPreferences.getInstance(this).getString(simSerialNumber));
			accountNumberInput.setEnabled(false);
			accountPinInput.requestFocus();
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		}

		// Check user status
		if(!TextUtils.isEmpty(AppPreferences.getInstance(this).preferences.getString("userStatus", null))) {
			// The value is kept as a string, matching the "3" that login writes.
			userStatus = Integer.parseInt(AppPreferences.getInstance(this).preferences.getString("userStatus", null));
			Log.d("userStatus", ""+userStatus);
		}

		// Check first time login status
		if(!TextUtils.isEmpty(AppPreferences.getInstance(this).preferences.getString("firstTimeLogin", null))) {
			firstTimeLogin = Integer.parseInt(AppPreferences.getInstance(this).preferences.getString("firstTimeLogin", null));

			// remove "firstTimeLogin" preference
			SharedPreferences.Editor editor = AppPreferences.getInstance(this).preferences.edit();
			// Removing the key makes firstTimeLogin apply to this launch only; the next launch
			// falls back to 0.
			editor.remove("firstTimeLogin");
			editor.apply();

			Log.d("firstTimeLoginStatus", ""+firstTimeLogin);
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new receiver is registered on each start and unregistered in onStop, so only one
		// registration exists while the activity is visible.
		smsReceiver = new SmsReceiver();
		smsReceiver.listener = new LoginSmsListener(this);

		IntentFilter intentFilter = new IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
		registerReceiver(smsReceiver, intentFilter);
	}

	/**
	 * Start sms retrieval
	 */
	public final void startSmsRetriever() {
		// Each call asks Play services for a new retrieval; success or failure is only logged.
		SmsRetrieverClient smsRetrieverClient = SmsRetriever.getClient(this);
		Task<Void> task = smsRetrieverClient.startSmsRetriever();
		task.addOnSuccessListener(new OnSuccessListener<Void>() {
			@Override
			public void onSuccess(Void aVoid) {
				Log.d("SMS_RETRIVE", "SUCCESS");
			}
		});
		task.addOnFailureListener(new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				Log.d("SMS_RETRIVE", "ERROR");
			}
		});
	}

	/**
	 * Deliver otp from broadcast receiver to this activity
	 *
	 * @param activity this activity instance
	 * @param message otp message
	 */
	public static void deliverOtp(LoginActivity activity, String message) {
		// Static entry point for the receiver's listener. It forwards the message to the given
		// activity's extractOtp.
		activity.extractOtp(message);
	}

	/**
	 * Extract otp from the message
	 *
	 * @param message the message that will be scanned
	 */
	public final void extractOtp(String message) {
		Log.d("OTP_MESSAGE", (message != null) ? "MESSAGE RECEIVED" : "NO MESSAGE AVAILABLE");
		if(message != null) {
			// The first run of four consecutive digits is taken. Example: "code 48213" yields
			// "4821".
			Pattern pattern = Pattern.compile("\\d{4}");
			Matcher matcher = pattern.matcher(message);
			if(matcher.find()) {
				String otp = matcher.group();
				// The otp is acted on when firstTimeLogin is 1 or while the login waits for it.
				// Otherwise it is dropped.
				if(firstTimeLogin == 1 || progressDialog.isShowing()) {
					// The progress dialog is dismissed and message 2 with the otp opens the
					// pin-change screen.
					progressDialog.dismiss();
					handler.obtainMessage(2,
							otp)
							.sendToTarget();
				}
			}
		}
		// The retriever is restarted after every message, whether or not an otp was found, so a
		// later sms can still be received.
		startSmsRetriever();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Passes this activity to MainApplication on every resume.
		MainApplication.getInstance().onActivityAttached(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		// remove sms receiver registration
		unregisterReceiver(smsReceiver);
	}
}
