package app.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.ContextCompat;

import app.mirilor.util.PermissionResultCallback;
import app.model.PermissionItem;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.PermissionActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The permission flow and the server calls. Every call answers through HttpRequestTask:
 * onSuccess(String) gets the 200 body, onFailure(int, Object) the failure.
 */
public class ApiClient {

    public static final String API = "https://api.example:9091";

    /**
     * Asks for the permissions in PermissionActivity, which reports to callback. When all are granted
     * already they are reported at once, as PermissionActivity would, so a caller that waits for the
     * answer on the main thread (AppUtils.collectDeviceInfo) gets it without a nested loop.
     */
    public static void requestPermissions(Context context, List<PermissionItem> permissions, PermissionResultCallback callback) {
        ArrayList<String> granted = new ArrayList<>();
        for (PermissionItem permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission.getPermissionName()) == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission.getPermissionName());
            }
        }
        if (granted.size() == permissions.size()) {
            callback.onPermissionsGranted(granted.toArray(new String[0]));
            return;
        }
        // Set before the start, because the activity reads it and its finish clears it.
        PermissionActivity.callback = callback;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putParcelableArrayListExtra("permissions", new ArrayList<>(permissions));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Login. The reply is an AuthResponse.
     */
    public static void login(String accountNumber, String pin, ResponseListener listener) {
        HashMap<String, String> body = new HashMap<>();
        body.put("accountNumber", accountNumber);
        body.put("pin", pin);
        send(API + "/auth/authenticate", "POST", body, false, listener);
    }

    /**
     * Forgot-pin request. The reply is true once accepted.
     */
    public static void forgotPin(String accountNumber, ResponseListener listener) {
        send(API + "/auth/forgotPin", "POST", Collections.singletonMap("accountNumber", accountNumber), false, listener);
    }

    /**
     * Throws NullPointerException with message when object is null.
     */
    public static <T> T requireNonNull(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    /**
     * Logout. The reply is true once the session is closed.
     */
    public static void logout(ResponseListener listener) {
        send(API + "/auth/logout", "POST", null, true, listener);
    }

    /**
     * Submits a core transaction under the session id that validation handed out. The reply
     * contains RECEIVED once accepted.
     */
    public static void sendTransaction(String sessionId, HashMap<String, Object> data, ResponseListener listener) {
        send("https://mfs-gateway.example:9091/transactions/sendRequest?sessionId=" + Uri.encode(sessionId), "POST", data, true, listener);
    }

    /**
     * Transaction limit for the fromAccount and transactionTypeId in params.
     */
    public static void fetchTransactionLimit(HashMap<String, String> params, ResponseListener listener) {
        Uri.Builder url = Uri.parse(API + "/transactions/limit").buildUpon();
        for (Map.Entry<String, String> param : params.entrySet()) {
            url.appendQueryParameter(param.getKey(), param.getValue());
        }
        send(url.build().toString(), "GET", null, true, listener);
    }

    /**
     * Balances of the four wallets.
     */
    public static void fetchBalance(String accountNumber, ResponseListener listener) {
        send(API + "/userAccount/balance?accountNumber=" + Uri.encode(accountNumber), "GET", null, true, listener);
    }

    /**
     * Bill information from the biller's path, e.g. "desco/postpaid/getBillInfo".
     */
    public static void fetchBillInfo(String path, HashMap<String, String> params, ResponseListener listener) {
        send("https://bill-api.example:9091/" + path, "POST", params, true, listener);
    }

    /**
     * Account status, asked before any session exists.
     */
    public static void fetchUserStatus(String accountNumber, ResponseListener listener) {
        send(API + "/userAccount/userStatus?number=" + Uri.encode(accountNumber), "GET", null, false, listener);
    }

    /**
     * The id and wallet account of the organization with this tag.
     */
    public static void fetchOrganization(String organizationTag, ResponseListener listener) {
        send(API + "/userAccount/organization?tag=" + Uri.encode(organizationTag), "GET", null, true, listener);
    }

    /**
     * A non-null body goes as JSON. With auth, the session's access token goes as Bearer.
     */
    private static void send(String url, String method, Object body, boolean auth, ResponseListener listener) {
        HashMap<String, String> headers = new HashMap<>();
        if (auth) {
            headers.put("Authorization", "Bearer " + MainApplication.getInstance().getSession().getAccess_token());
        }
        if (body != null) {
            headers.put("Content-Type", "application/json");
        }
        new HttpRequestTask(url, method, body == null ? "" : new Gson().toJson(body), headers, listener).execute();
    }
}
