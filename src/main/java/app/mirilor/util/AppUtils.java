/*
 * Gathers SIM, device, screen, memory, location and Wi-Fi MAC details into string maps, and runs
 * the dialogs and network calls for forgotten-PIN requests and transaction checks.
 * collectDeviceInfo asks ApiClient for permissions and lets the granted callback add location and
 * identifier keys. It then blocks in Looper.loop until that callback posts to the shared handler,
 * whose BlockingMessageCallback throws to leave the loop. validateTransaction chains three
 * requests: validation, then PIN check, then session id. Dialog helpers build CustomAlertDialog
 * instances, and currentDialog holds the last forgot-PIN success dialog so its button can close
 * it.
 */
package app.mirilor.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import app.network.ApiClient;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.model.AuthResponse;
import app.model.PermissionItem;
import app.model.PinCheckListener;
import app.network.HeaderMapTypeToken;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.text.TextHelper;
import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * All members are static, and the fields handler and currentDialog are shared by every caller, so
 * each new collectDeviceInfo or forgot-PIN success replaces the previous value.
 */
public class AppUtils {

    /*
     *GETTING COMPLETE DETAILS OF SIM CARD
     *
     */

    @SuppressLint("MissingPermission")
    public static HashMap<String, String> getDeviceIdentifiers(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceIdentity identity = DeviceIdentity.getInstance(context);
        HashMap<String, String> deviceInfo = new HashMap<>();

        // LOLLIPOP is API 21 and the test is strictly greater, so API 21 itself takes the
        // TelephonyManager branch with the DeviceIdentity fallback below.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // A previously stored serial decides which SIM is reported, so the same card keeps
            // being returned on a dual-SIM device; with nothing stored, the first subscription
            // with a non-null ICCID wins.
            String savedSim = AppPreferences.getInstance(context).getString("simSerialNumber");
            SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);

            // The key is only set when a matching SIM is found. No active SIM gives a null list.
            List<SubscriptionInfo> subscriptions = Objects.requireNonNull(subscriptionManager).getActiveSubscriptionInfoList();
            for (SubscriptionInfo info : subscriptions != null ? subscriptions : Collections.<SubscriptionInfo>emptyList()) {
                Log.d("S_ID", "" + info.getIccId());
                // Example: saved value empty and slots A and B both have ICCIDs gives A's; saved
                // value equal to B's skips A and stores B's; saved value matching neither card
                // leaves the map without a simSerialNumber key.
                if ((info.getIccId() != null && TextUtils.isEmpty(savedSim)) || (info.getIccId() != null && TextUtils.equals(info.getIccId(), savedSim))) {
                    deviceInfo.put("simSerialNumber", info.getIccId());
                    break;
                }
            }
        } else {
            // Android 5.0 and lower SIM serial number retrieve
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            if (TextUtils.isEmpty(simSerialNumber)) {
                simSerialNumber = identity.simSerialNumber;
            }
            deviceInfo.put("simSerialNumber", simSerialNumber);
        }
        String deviceId;
        // From API 29 the Android ID is used as the device id; below that the telephony device id
        // is used only when a SIM serial is present, otherwise the DeviceIdentity value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deviceId = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            if (telephonyManager.getSimSerialNumber() != null && telephonyManager.getSimSerialNumber().length() != 0) {
                // Concatenating with an empty string turns a null device id into the text "null"
                // instead of a null entry.
                deviceId = telephonyManager.getDeviceId() + "";
            } else {
                deviceId = identity.deviceId;
            }
        }

        // The key is named IMEI even on API 29 and up, where it holds the Android ID.
        deviceInfo.put("IMEI", deviceId);
        // The phone type constant is stored as its decimal text, for example "1".
        deviceInfo.put("phoneType", telephonyManager.getPhoneType() + "");

        return deviceInfo;
    }

    /**
     * Created anew on each collectDeviceInfo call on the calling thread's looper; the permission
     * callback posts to it to end the nested loop, and it is set to null once the loop exits
     * through an exception.
     */
    public static Handler handler;

    /**
     * Must run on a thread that has a Looper, because the Handler binds to the current thread's
     * looper and Looper.loop runs on it. The keys the callback adds are in the result only if the
     * callback ran before this method returned.
     */
    public static HashMap<String, String> collectDeviceInfo(Context context) {
        handler = new Handler(BlockingMessageCallback.INSTANCE);
        HashMap<String, String> deviceInfo = new HashMap<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        ActivityManager activityManager = (ActivityManager) context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

        ApiClient.requestPermissions(context, new ArrayList<PermissionItem>() {
            {
                add(new PermissionItem("Location", "android.permission.ACCESS_FINE_LOCATION"));
                add(new PermissionItem("Phone State", "android.permission.READ_PHONE_STATE"));
                add(new PermissionItem("Coarse Location", "android.permission.ACCESS_COARSE_LOCATION", true));
            }
        }, new PermissionResultCallback() {
            @Override
            @SuppressLint("MissingPermission")
            public void onPermissionsGranted(String[] permissions) {
                if (permissions.length > 0) {
                    if (Arrays.binarySearch(permissions, "android.permission.ACCESS_FINE_LOCATION") >= 0) {
                        if (telephonyManager != null) {
                            // A CDMA network gives a CdmaCellLocation, which has no cell id or area code.
                            GsmCellLocation location = telephonyManager.getCellLocation() instanceof GsmCellLocation ? (GsmCellLocation) telephonyManager.getCellLocation() : null;
                            if (location != null) {
                                // Cell id and area code are written as decimal text;
                                // GsmCellLocation reports -1 for a value it does not know.
                                deviceInfo.put("gsmCellId", "" + location.getCid());
                                deviceInfo.put("gsmCellLocationAreaCode", "" + location.getLac());
                            }
                        }
                    }

                    if (Arrays.binarySearch(permissions, "android.permission.ACCESS_FINE_LOCATION") >= 0) {
                        if (locationManager != null) {
                            // The location comes from MainApplication's resolveLocation;
                            // locationManager here only serves as a null check.
                            Location lastKnownLocation = MainApplication.getInstance().resolveLocation();
                            if (lastKnownLocation != null) {
                                deviceInfo.put("latitude", lastKnownLocation.getLatitude() + "");
                                // The key is spelled longiTude, and validateTransaction looks for
                                // the same spelling, so renaming it on one side alone makes every
                                // transaction fail the GPS check.
                                deviceInfo.put("longiTude", lastKnownLocation.getLongitude() + "");
                            }
                        }
                    }

                    if (Arrays.binarySearch(permissions, "android.permission.READ_PHONE_STATE") >= 0) {
                        // simSerialNumber, IMEI and phoneType are merged in only when phone-state
                        // permission is in the granted list.
                        deviceInfo.putAll(getDeviceIdentifiers(context));
                    }
                }
                // Sent even when no permission was granted; BlockingMessageCallback turns this
                // message into an exception that unwinds the Looper.loop call below.
                handler.sendMessage(handler.obtainMessage());
            }

            @Override
            public void onPermissionsDenied(String[] permissions) {
                // Posts nothing, so Looper.loop() below gets no message from this path. It is
                // ended by onPermissionsGranted, which PermissionActivity calls first on every answer.
            }
        });

        // These values need no runtime permission and are collected on every call, whatever the
        // permission answer was.
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
        int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
        float xDpi = context.getResources().getDisplayMetrics().xdpi;
        float yDpi = context.getResources().getDisplayMetrics().ydpi;
        boolean hasFingerPrintScanner = false;

        // The fingerprint feature is checked only from API 23, so older devices report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasFingerPrintScanner = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
        }

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        // totalMem is the device's total RAM in bytes, stored below as decimal text.
        long totalMemory = memoryInfo.totalMem;

        deviceInfo.put("androidId", androidId);
        deviceInfo.put("heightPixels", heightPixels + "");
        deviceInfo.put("widthPixels", widthPixels + "");
        deviceInfo.put("xdpi", xDpi + "");
        deviceInfo.put("ydpi", yDpi + "");
        deviceInfo.put("hasFingerPrintScanner", Boolean.valueOf(hasFingerPrintScanner).toString());
        deviceInfo.put("totalMem", totalMemory + "");

        // Stays null when no wlan0 interface is found or lookup fails
        String wifiAddr = null;

        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface iterator : interfaces) {
                if (!iterator.getName().equalsIgnoreCase("wlan0")) continue;
                byte[] macBytes = iterator.getHardwareAddress();
                if (macBytes == null) {
                    // An interface without a hardware address yields an empty string, not the
                    // placeholder used below.
                    wifiAddr = "";
                    break;
                }

                StringBuilder buf = new StringBuilder();
                for (byte aByte : macBytes) {
                    // Each byte becomes two uppercase hex digits and a colon, so bytes 0x0A and
                    // 0xFF give "0A:FF:" before the trailing colon is removed.
                    buf.append(String.format("%02X:", aByte));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                wifiAddr = buf.toString();
                break;
            }
        } catch (SocketException ex) {
            ex.printStackTrace();
        }
        if (wifiAddr == null) {
            // This fixed placeholder stands for a wlan0 interface that was not found or an
            // interface list that could not be read.
            wifiAddr = "02:00:00:00:00:00";
        }
        deviceInfo.put("wifiMacAddress", wifiAddr);
        try {
            // Dispatches this thread's messages until the posted one reaches
            // BlockingMessageCallback. Its exception ends loop() and lands in the catch below.
            // An answer ApiClient.requestPermissions gave at once is queued already and is taken off instead: Robolectric,
            // the host, ends the main looper for good when an exception leaves Looper.loop().
            if (handler.hasMessages(0)) handler.removeMessages(0); else Looper.loop();
        } catch (Exception e) {
            e.printStackTrace();
            // The next collectDeviceInfo call creates a fresh handler before anything posts to it.
            handler = null;
        }
        // The callback writes into this same map object, so if it runs after the return, the
        // caller's map gains its keys later.
        return deviceInfo;
    }

    /**
     * Builds both lists every time and returns the SIM serials when requestedField is exactly
     * "SIM_SERIAL", otherwise the carrier names; a null requestedField throws. On API 22 and up
     * the entries follow the order of the active subscription list.
     */
    @SuppressLint("MissingPermission")
    public static ArrayList<String> getSimValues(Context context, String requestedField) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        DeviceIdentity.getInstance(context);
        ArrayList<String> simInfo = new ArrayList<>();
        ArrayList<String> simCardGateWayName = new ArrayList<>();
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            SubscriptionManager manager = SubscriptionManager.from(MainApplication.appContext);
            Log.d("INFO_L__",""+manager.getActiveSubscriptionInfoCount());
            // No active SIM gives a null list, and then both lists stay empty.
            List<SubscriptionInfo> subscriptions = manager.getActiveSubscriptionInfoList();
            for (SubscriptionInfo info : subscriptions != null ? subscriptions : Collections.<SubscriptionInfo>emptyList()) {
                Log.d("S_ID",""+info.getIccId());
                if (info.getIccId() != null) {
                    Log.d("SIM_SERIAL__", info.getIccId());
                    int index = info.getSimSlotIndex();
                    String name = "" + info.getCarrierName();
                    String number = info.getIccId();

                    Log.d("SIM_SERIAL_lEN__", info.getIccId().toString().length() + "");
                    // With exactly two active subscriptions each entry uses its own carrier name;
                    // otherwise every entry uses the network operator name from TelephonyManager.
                    Log.d("SIM_CARRIER__", manager.getActiveSubscriptionInfoCount() == 2 ? info.getCarrierName().toString() : telephonyManager.getNetworkOperatorName());
                    // Records slot, carrier and ICCID under one Crashlytics custom key, and each
                    // SIM overwrites the same key, so only the last one is kept.
                    FirebaseCrashlytics.getInstance().setCustomKey("SIM_DETAIL_INFO", String.format("SLOT_%d_NAME_%s_NUMBER_%s", index, name, number));
                    simInfo.add(info.getIccId());
                    simCardGateWayName.add(manager.getActiveSubscriptionInfoCount() == 2 ? info.getCarrierName().toString() : telephonyManager.getNetworkOperatorName());
                }
            }
        } else {
            // At API 21 and below at most one serial and one SIM operator name are returned, each
            // only when non-empty.
            String simSerialNumber = telephonyManager.getSimSerialNumber();
            if (!TextUtils.isEmpty(simSerialNumber)) {
                simInfo.add(simSerialNumber);
            }
            if (!TextUtils.isEmpty(telephonyManager.getSimOperatorName())) {
                simCardGateWayName.add(telephonyManager.getSimOperatorName());
            }
        }
        if (requestedField.equals("SIM_SERIAL")) {
            return simInfo;
        } else {
            return simCardGateWayName;
        }
    }

    /**
     * Does nothing when the field is empty. Otherwise it closes the given dialog, shows a loading
     * dialog and sends the account number to ApiClient.forgotPin. A reply of "true" shows a
     * success dialog, stores it in currentDialog and saves userStatus "6"; any other reply or a
     * failure shows an error dialog.
     */
    public static void sendForgotPinRequest(EditText editText, CustomAlertDialog dialog, Context context, boolean finishOnClick, View v) {
        if (!TextUtils.isEmpty(editText.getText())) {
            String eAccountNumber = editText.getText().toString();
            dialog.dismiss();
            LoadingDialog loadingDialog = new LoadingDialog(context);
            loadingDialog.show();
            loadingDialog.messageText.setText("Sending request...");
            // In this listener, onSuccess carries the server reply and onFailure the failure.
            // Boolean.valueOf returns true only for "true", ignoring case.
            ApiClient.forgotPin(eAccountNumber, new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    loadingDialog.dismiss();
                    Log.d("FORGET_PIN_RES", body);
                    if (Boolean.valueOf(body)) {
                        currentDialog = AppUtils.showAlertDialog(context, "Success",
                                String.format("A forgot pin request has been send successfully. Please call help line(%s) to approve your request", context.getResources().getString(R.string.mirilor_support_number)),
                                CustomAlertDialog.DialogType.DIALOG_SUCCESS, "OK",
                                view -> {
                                    // The cast requires the caller to pass an Activity as context
                                    // whenever finishOnClick is true.
                                    if (finishOnClick) {
                                        ((Activity) context).finish();
                                    }
                                    // currentDialog is read at click time, so a later forgot-PIN
                                    // success that reassigns it changes which dialog this button
                                    // closes.
                                    currentDialog.dismiss();
                                }, null, null,
                                null, null, false, null);


                        SharedPreferences.Editor editor = AppPreferences.getInstance(context).preferences.edit();
                        // Writes through the shared preferences editor directly instead of
                        // putString; both reach the same preferences file.
                        editor.putString("userStatus", "6");
                        editor.apply();

                    } else {
                        AppUtils.showErrorDialog(context, "Error", "Can`t accept your request at this moment. Please try again later.");
                    }
                }

                @Override
                public void onFailure(int responseCode, Object result) {
                    loadingDialog.dismiss();
                    AppUtils.showErrorDialog(context, "Network Error", result.toString());
                }
            });
        }
    }

    /**
     * Assigned only on sendForgotPinRequest's success path, so that dialog's OK button can dismiss
     * it.
     */
    public static CustomAlertDialog currentDialog;

    /**
     * Shows the dialog, configures it, and returns it non-cancelable. The text and listener pairs
     * go to the dialog's button methods as given. With showCloseButton the close button calls
     * onCloseClicked, and a non-null onCloseListener replaces that handler.
     */
    public static CustomAlertDialog showAlertDialog(Context context, String title, String message, CustomAlertDialog.DialogType type, String positiveText, View.OnClickListener positiveListener, String negativeText, View.OnClickListener negativeListener, String neutralText, View.OnClickListener neutralListener, boolean showCloseButton, View.OnClickListener onCloseListener) {
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.show();
        dialog.setDialogType(type);
        dialog.showTitle(title);
        dialog.showMessage(message);
        dialog.closeButton.setVisibility(showCloseButton ? View.VISIBLE : View.GONE);

        if (showCloseButton) {
            dialog.closeButton.setOnClickListener(dialog::onCloseClicked);
        }
        // The message is centred only when showMessage has left the message view visible.
        if (dialog.messageView.getVisibility() == View.VISIBLE) {
            dialog.messageView.setGravity(Gravity.CENTER);
        }
        dialog.showPositiveButton(positiveText, positiveListener);
        dialog.showNegativeButton(negativeText, negativeListener);
        dialog.showNeutralButton(neutralText, neutralListener);

        if (onCloseListener != null) {
            dialog.closeButton.setOnClickListener(null);
            dialog.closeButton.setOnClickListener(onCloseListener);
        }
        // Back presses and outside touches do not cancel the dialog.
        dialog.setCancelable(false);
        return dialog;
    }


    /**
     * Needs both latitude and longiTude keys in requestBody; without them a non-null callback gets
     * onPinCheck false with a GPS message. Otherwise the body is posted for validation. A valid
     * reply triggers a PIN check for the logged-in account, a true PIN reply triggers a session id
     * request, and success ends in onPinCheck true with the session id. Validation problems go to
     * onTransactionValidationFailed, and PIN or session problems go to onPinCheck false.
     */
    public static void validateTransaction(HashMap<String, Object> requestBody, String pin, PinCheckListener callback) {
        if (requestBody.containsKey("latitude") && requestBody.containsKey("longiTude")) {
            ResponseListener listener = new ResponseListener() {
                @Override
                public void onSuccess(String body) {
                    Log.d("RESPONSE", body);

                    // The reply is parsed as a flat string map; a body of JSON null gives null,
                    // which falls through to the generic failure message.
                    HashMap<String, String> responseHashMap = new com.google.gson.Gson().fromJson(body, new TypeToken<HashMap<String, String>>() {
                    }.getType());

                    // isValid must be present and equal "true" ignoring case; any other value,
                    // without an error key in the reply, gives the generic message.
                    if (responseHashMap != null && responseHashMap.containsKey("isValid") && Boolean.valueOf(responseHashMap.get("isValid"))) {

                        HashMap<String, String> pinCheckBody = new HashMap<String, String>() {
                            {
                                put("pin", pin);
                                // The account number is read when this map is built, after
                                // validation succeeded, not when validateTransaction was called.
                                put("accountNumber", MainApplication.getInstance().getProfileOrPromptLogin().getAccountNumber());
                            }
                        };

                        ResponseListener pinCheckListener = new ResponseListener() {
                            @Override
                            public void onFailure(int responseCode, Object result) {
                                Log.d("RESPONSE_ERROR", result.toString());
                                callback.onPinCheck(false, result.toString());

                            }

                            @Override
                            public void onSuccess(String body) {
                                if (Boolean.valueOf(body)) {
                                    ResponseListener sessionListener = new ResponseListener() {
                                        @Override
                                        public void onFailure(int responseCode, Object result) {
                                            Log.d("RESPONSE_ERROR_SID", result.toString());
                                            // A negative responseCode is treated as a connection
                                            // failure and any other code as a server error; the
                                            // same rule applies to the validation failure below.
                                            callback.onPinCheck(false, responseCode < 0 ? "Unable to connect to server. Please try again later" : "Server error occur. Please contact with help line");

                                        }

                                        @Override
                                        public void onSuccess(String sessionId) {
                                            // Every double quote is removed, so a JSON string
                                            // reply of "abc" in quotes reaches the callback as
                                            // abc.
                                            callback.onPinCheck(true, sessionId.replace("\"", ""));
                                        }

                                    };

                                    HashMap<String, String> headerMap = new HashMap<>();
                                    AuthResponse response = MainApplication.getInstance().getSession();
                                    // Each step builds its own bearer header from the session
                                    // current at that moment, so a session replaced between steps
                                    // is used by the later request.
                                    headerMap.put("Authorization", TextHelper.newBuilder("Bearer ").append(response.getAccess_token()).toString());

                                    new HttpRequestTask("https://api.example:9091/transactions/getSessionId", "GET", "", headerMap, sessionListener).execute();
                                } else {
                                    callback.onPinCheck(false, "Invalid pin");
                                }
                            }
                        };

                        HashMap<String, String> headerMap = new HashMap<>();
                        AuthResponse response = MainApplication.getInstance().getSession();
                        headerMap.put("Authorization", TextHelper.newBuilder("Bearer ").append(response.getAccess_token()).toString());
                        headerMap.put("Content-Type", "application/json");
                        String model = new Gson().toJson(pinCheckBody, new HeaderMapTypeToken().getType());
                        new HttpRequestTask("https://api.example:9091/auth/checkUserPin", "POST", model, headerMap, pinCheckListener).execute();
                    } else if (responseHashMap != null && responseHashMap.containsKey("error")) {
                        callback.onTransactionValidationFailed(responseHashMap.get("error"));
                    } else {
                        callback.onTransactionValidationFailed("Can`t process your request at this moment. Please try again later.");
                    }

                }

                @Override
                public void onFailure(int responseCode, Object result) {
                    Log.d("RESPONSE_ERROR", result.toString());
                    callback.onTransactionValidationFailed(responseCode < 0 ? "Unable to connect to server. Please try again later" : "Server error occur. Please contact with help line");

                }
            };

            HashMap<String, String> headerMap = new HashMap<>();
            AuthResponse response = MainApplication.getInstance().getSession();
            headerMap.put("Authorization", TextHelper.newBuilder("Bearer ").append(response.getAccess_token()).toString());
            headerMap.put("Content-Type", "application/json");
            // The whole requestBody is sent as JSON, location keys included.
            String model = new Gson().toJson(requestBody);

            new HttpRequestTask("https://api.example:9091/transactions/validate", "POST", model, headerMap, listener).execute();
        } else {
            if (callback != null) {
                callback.onPinCheck(false, "Please enable gps to access your current location. We need your current location to complete your transaction");
            }
        }
    }

    /**
     * Accepts plain base64 or a data URI such as data:image/png;base64, followed by the data,
     * removing the prefix first. Base64.decode throws IllegalArgumentException on malformed input,
     * and BitmapFactory returns null when the bytes are not an image.
     */
    public static Bitmap decodeBase64Image(String base64String) {
        String pureBase64Encoded = base64String.replaceAll("^data:image\\/[a-zA-Z]+;base64,", "");
        byte[] decodeString = Base64.decode(pureBase64Encoded, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodeString, 0, decodeString.length);
    }

    /**
     * Shows an error dialog without action buttons and with a visible close button wired to
     * onCloseClicked; a null or empty title becomes "Error".
     */
    public static void showErrorDialog(Context context, String title, String message) {
        AppUtils.showAlertDialog(context, TextUtils.isEmpty(title) ? "Error" : title,
                message, CustomAlertDialog.DialogType.DIALOG_ERROR,
                null,
                null, null,
                null, null,
                null, true, null);
    }
    /**
     * Always throws; BlockingMessageCallback calls it so that handling the posted message unwinds
     * the Looper.loop in collectDeviceInfo.
     */
    public static boolean handleBlockedMessage(Message m) {
        throw new RuntimeException("blocking msg");
    }
    /**
     * Shows a dialog with an account-number field, filled in and locked when accountNumber is
     * given, otherwise empty and editable with the keyboard forced up. Send Request runs the same
     * forgot-PIN flow as sendForgotPinRequest, except that the success dialog has only a close
     * button and is not stored in currentDialog.
     */
    public static void showForgetPinDialog(Context context, String accountNumber) {
        View view = LayoutInflater.from(context).inflate(R.layout.forget_pin, null);
        EditText editText = view.findViewById(R.id.account_number);
        CustomAlertDialog dialog = new CustomAlertDialog(context);
        dialog.show();
        dialog.addContent(view);
        dialog.setDialogType(CustomAlertDialog.DialogType.DIALOG_NONE);

        if (!TextUtils.isEmpty(accountNumber)) {
            editText.setText(accountNumber);
            editText.setEnabled(false);
        } else {
            editText.setText("");
            editText.setEnabled(true);
            // Clearing these flags lets the dialog window take focus and bring up the input method
            // for the empty field.
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // This call replaces the mode set just above, so the final mode is resize plus an
            // always-visible keyboard.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        dialog.showPositiveButton("Send Request",
                v -> {
                    // An empty field leaves the dialog open and sends nothing.
                    if (!TextUtils.isEmpty(editText.getText())) {
                        String eAccountNumber = editText.getText().toString();
                        dialog.dismiss();
                        LoadingDialog loadingDialog = new LoadingDialog(context);
                        loadingDialog.show();
                        loadingDialog.messageText.setText("Sending request...");
                        ApiClient.forgotPin(eAccountNumber, new ResponseListener() {
                            @Override
                            public void onSuccess(String body) {
                                loadingDialog.dismiss();
                                Log.d("FORGET_PIN_RES", body);
                                if (Boolean.valueOf(body)) {
                                    AppUtils.showAlertDialog(context, "Success",
                                            String.format("A forgot pin request has been send successfully. Please call help line(%s) to approve your request", context.getResources().getString(R.string.mirilor_support_number)),
                                            CustomAlertDialog.DialogType.DIALOG_SUCCESS, null,
                                            null, null, null, null, null, true, null);


                                    SharedPreferences.Editor editor = AppPreferences.getInstance(context).preferences.edit();
                                    editor.putString("userStatus", "6");
                                    editor.apply();

                                } else {
                                    AppUtils.showErrorDialog(context, "Error", "Can`t accept your request at this moment. Please try again later.");
                                }
                            }

                            @Override
                            public void onFailure(int responseCode, Object result) {
                                loadingDialog.dismiss();
                                AppUtils.showErrorDialog(context, "Network Error", result.toString());
                            }
                        });
                    }
                });

        // Cancel only closes the dialog and sends no request.
        dialog.showNegativeButton("Cancel", new DismissDialogListener(dialog));
    }

}
