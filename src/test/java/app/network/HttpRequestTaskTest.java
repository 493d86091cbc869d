/*
 * The rule starts and resets the backend before each test and stops it afterwards. Requests go out
 * either through ApiClient or, in call, through HttpRequestTask directly. Device.waitFor then runs
 * the main looper until Answer records a code, because the callbacks are delivered there.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.LoginActivity;
import com.seldelia.telecashcustomerapp.activity.PermissionActivity;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import app.model.AuthResponse;
import com.google.gson.Gson;
import backend.WalletServer;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** HttpRequestTask's routing through the backend stand-in: 200 is the success path, the rest the failure path; a 401 in a session logs out. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTaskTest {

    /** What a listener was handed. */
    static class Answer implements ResponseListener {
        /**
         * Stays null until a callback runs; every wait polls for it to become non-null.
         */
        Integer code;
        Object body;

        @Override
        public void onFailure(int code, Object result) {
            this.code = code;
            this.body = result;
        }

        @Override
        public void onSuccess(String response) {
            // onSuccess carries no status code, so 200 is stored to let the assertions tell the
            // two paths apart.
            this.code = 200;
            this.body = response;
        }
    }

    @Rule
    public final TestRule backend = Device.backend();

    /**
     * Bypasses ApiClient so that any URL, method and raw body, even malformed JSON, can be sent,
     * and blocks until either callback fires.
     */
    private static Answer call(String url, String method, String body) throws InterruptedException {
        Answer answer = new Answer();
        new HttpRequestTask(url, method, body, answer).execute();
        Device.waitFor(() -> answer.code != null);
        return answer;
    }

    @Test
    public void okReachesTheSuccessCallbackWithTheBody() throws Exception {
        Answer answer = new Answer();
        ApiClient.fetchUserStatus("01710000001", answer);
        Device.waitFor(() -> answer.code != null);
        assertEquals(200, (int) answer.code);
        assertTrue(answer.body.toString(), answer.body.toString().contains("\"accountNumber\":\"01710000001\""));
    }

    @Test
    public void failuresReachOnFailureWithTheAppsMessage() throws Exception {
        Answer login = new Answer();
        ApiClient.login("01710000001", "2468", login);
        Device.waitFor(() -> login.code != null);
        // The login body is parsed into the session so that the next request is made signed in,
        // where the 404 still ends in onFailure.
        MainApplication.getInstance().setSession(new Gson().fromJson((String) login.body, AuthResponse.class));
        Answer notFound = new Answer();
        ApiClient.fetchOrganization("NO_SUCH_WALLET", notFound);
        Device.waitFor(() -> notFound.code != null);
        assertEquals(404, (int) notFound.code);
        assertEquals("Resource not available", notFound.body);

        // A malformed JSON body sent to the authentication URL gets 400, which reaches the
        // listener as the app's own message.
        Answer badRequest = call("https://api.example:9091/auth/authenticate", "POST", "{not json");
        assertEquals(400, (int) badRequest.code);
        assertEquals("Invalid request parameter", badRequest.body);
    }

    @Test
    public void noServerIsUnableToConnect() throws Exception {
        // With the server stopped the request cannot connect, and the task reports -1 with a fixed
        // message.
        WalletServer.stop();
        Answer answer = call("https://api.example:9091/userAccount/userStatus?number=01710000001", "GET", "");
        assertEquals(-1, (int) answer.code);
        assertEquals("Unable to connect to server.  Please try again later", answer.body);
    }

    @Test
    public void unauthorizedDuringASessionShowsTheLogOutDialog() throws Exception {
        Device.prepare(true, Device.SIM);
        PermissionActivity screen = Robolectric.buildActivity(PermissionActivity.class).setup().get();
        MainApplication.getInstance().onActivityAttached(screen);
        // The server rejects this token, so the balance request gets 401 while a session is set.
        MainApplication.getInstance().setSession(new AuthResponse("no-longer-valid", null, 0, "[ROLE_CUSTOMER]", null));
        Answer answer = new Answer();
        ApiClient.fetchBalance("01710000001", answer);
        // The 401 raises a dialog on the activity attached above instead of calling the listener,
        // so the wait is on the dialog.
        Device.waitFor(() -> Device.latestDialog() instanceof CustomAlertDialog && Device.latestDialog().isShowing());
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        assertEquals("Log Out", dialog.titleView.getText().toString());
        assertEquals(null, answer.code);
        // The neutral button must start LoginActivity and close the dialog.
        dialog.neutralButton.performClick();
        assertTrue(Device.follow() instanceof LoginActivity);
        assertFalse(dialog.isShowing());
    }
}
