/*
 * Robolectric tests run LoginActivity against the backend. open() writes the SIM, account,
 * userStatus and firstTimeLogin values to AppPreferences before it builds the activity, so each
 * case starts in a chosen stored state. login() and click() type and press, then wait for a
 * started activity, a new dialog that is not a loading one, or the loading dialog's OTP-wait text.
 * dialog() turns the resulting CustomAlertDialog into "title: message" for one-line comparisons.
 * WalletServer.stop() in the middle of a test drives the network-error branches, and the OTP cases
 * reuse deliverSms and otp from FirstTimeLoginActivityTest.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import app.mirilor.util.AppPreferences;
import app.ui.util.LoadingDialog;
import backend.WalletServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login: the role in the reply decides the next screen or dialog; Forgot PIN sends a request. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void startServer() {
        Device.prepare(true, Device.SIM);
        // All three permissions are granted before any activity is built, so every test starts
        // holding them.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The login screen as the app opens it for a phone whose SIM holds this account (null: none) and these flags. */
    private static LoginActivity open(String accountNumber, String userStatus, String firstTimeLogin) {
        AppPreferences preferences = AppPreferences.getInstance(Device.app());
        preferences.putString("simSerialNumber", Device.SIM);
        // With no account stored, the number field stays open; login() relies on this through
        // isEnabled.
        if (accountNumber != null) preferences.putString(Device.SIM, accountNumber);
        preferences.putString("userStatus", userStatus);
        if (firstTimeLogin != null) preferences.putString("firstTimeLogin", firstTimeLogin);
        return Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
    }

    /** Types the PIN (and the number when the field is open), taps the arrow, waits for what follows. */
    private static void login(LoginActivity screen, String accountNumber, String pin) throws Exception {
        // A disabled field means the stored number is used, so callers pass null here.
        if (screen.accountNumberInput.isEnabled()) screen.accountNumberInput.setText(accountNumber);
        screen.accountPinInput.setText(pin);
        click(screen.findViewById(R.id.login));
    }

    /** Clicks and waits until a new dialog (not the loading one), a next screen or the OTP wait shows. */
    private static void click(View view) throws Exception {
        Dialog before = Device.latestDialog();
        view.performClick();
        // The third exit lets OTP tests return while the app still waits, so they can deliver the
        // SMS themselves.
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null
                || (Device.latestDialog() != before && !(Device.latestDialog() instanceof LoadingDialog))
                || (Device.latestDialog() instanceof LoadingDialog && Device.latestDialog().isShowing()
                        && "Waiting for otp...".equals(((LoadingDialog) Device.latestDialog()).messageText.getText().toString())));
        // Main-looper work posted by the same response runs before the caller reads the dialog.
        Device.run(Duration.ofMillis(10));
    }

    private static String dialog() {
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        // For example, title "Network Error" and its message give "Network Error: Unable to
        // connect...".
        return dialog.titleView.getText() + ": " + dialog.messageView.getText();
    }

    private static View forgotPin(LoginActivity screen) {
        ArrayList<View> views = new ArrayList<>();
        // The link is found by its visible text; if that text changes, views.get(0) throws.
        screen.getWindow().getDecorView().findViewsWithText(views, "Forgot PIN?", View.FIND_VIEWS_WITH_TEXT);
        return views.get(0);
    }

    @Test
    public void customerLoginOpensHomeWithTheProfile() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        assertEquals("Rahim Uddin", ((TextView) home.findViewById(R.id.user_full_name)).getText().toString());
        // A customer login stores userStatus "3".
        assertEquals("3", AppPreferences.getInstance(Device.app()).getString("userStatus"));
        // a profile image sent as plain base64, without the data-URI header
        home = Device.signIn("01710000009", "8642");
        assertEquals("Tanvir Islam", ((TextView) home.findViewById(R.id.user_full_name)).getText().toString());
        // The image sent without the data-URI header still yields a profile image.
        assertNotNull(MainApplication.getInstance().getProfileOrPromptLogin().getUserImage());
    }

    @Test
    public void emptyPinShowsTheSnackbarAndSendsNothing() throws Exception {
        LoginActivity screen = open("01710000001", "3", null);
        // The click is made directly, because nothing would end click()'s wait: the only outcome
        // is a snackbar.
        screen.findViewById(R.id.login).performClick();
        Device.run(Duration.ofMillis(100));
        TextView snackbar = screen.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("Account number or pin can`t be empty", snackbar.getText().toString());
        // There is no dialog at all, not even a loading one, so no request was started.
        assertNull(Device.latestDialog());
    }

    @Test
    public void refusedLoginsShowTheirDialogs() throws Exception {
        String[][] cases = {
                {"01710000001", "1111", "Authentication Error: Invalid account number or pin"},
                {"01710000008", "4444", "Password Expired: Your password has been expired. Please click forgot pin to recover your password"},
                {"01710000006", "3333", "Account Locked: Your account has been locked. please contact with support(16234) to activate your account"},
                {"01710000004", "1111", "ERROR!!!: Your account is not authorized yet"}};
        for (String[] c : cases) {
            // Storing no account keeps the field open, so each case types its own number.
            login(open(null, "3", null), c[0], c[1]);
            assertEquals(c[2], dialog());
        }
        // With the server stopped, the next login cannot connect and shows the network-error
        // dialog.
        WalletServer.stop();
        login(open(null, "3", null), "01710000001", "2468");
        assertEquals("Network Error: Unable to connect to server. Please try again later", dialog());
        // None of the refused logins started an activity.
        assertNull(shadowOf(Device.app()).peekNextStartedActivity());
    }

    @Test
    public void temporaryPinGoesToPinChangeAtOnceOrAfterTheOtp() throws Exception {
        // a pending forgot-PIN request on this phone: straight to the PIN change, the temporary PIN typed there
        login(open("01710000007", "6", null), null, "5678");
        FirstTimeChangePinActivity changePin = Device.follow();
        // Empty and enabled: this time the user types the temporary PIN.
        assertEquals("", changePin.tempPinInput.getText().toString());
        assertTrue(changePin.tempPinInput.isEnabled());
        // first login on this phone: the OTP SMS fills it in
        LoginActivity screen = open("01710000007", "3", "1");
        login(screen, null, "5678");
        // click() returned on the OTP-wait text, so the progress dialog is still up.
        assertTrue(screen.progressDialog.isShowing());
        FirstTimeLoginActivityTest.deliverSms("01710000007");
        changePin = Device.follow();
        assertEquals(FirstTimeLoginActivityTest.otp("01710000007"), changePin.tempPinInput.getText().toString());
        // The progress dialog is dismissed once the SMS leads to the PIN change.
        assertFalse(screen.progressDialog.isShowing());
        // not signed in yet (status 2): the fixed PIN goes, and the OTP SMS opens the PIN change
        screen = open("01710000003", "2", null);
        // Unlike status "3" in the snackbar test, an empty PIN here does not stop the login.
        login(screen, null, "");
        FirstTimeLoginActivityTest.deliverSms("01710000003");
        changePin = Device.follow();
        assertEquals(FirstTimeLoginActivityTest.otp("01710000003"), changePin.tempPinInput.getText().toString());
        assertFalse(screen.progressDialog.isShowing());
    }

    @Test
    public void forgotPinSendsTheRequestForTheStoredAccount() throws Exception {
        LoginActivity screen = open("01710000001", "3", null);
        forgotPin(screen).performClick();
        // The form appears as soon as the link is clicked, so no wait is needed before it is read.
        CustomAlertDialog form = (CustomAlertDialog) Device.latestDialog();
        EditText account = form.findViewById(R.id.account_number);
        assertEquals("01710000001", account.getText().toString());
        // The stored number is prefilled and the field is locked.
        assertFalse(account.isEnabled());
        click(form.positiveButton);
        assertEquals("Success: A forgot pin request has been send successfully. Please call help line(16234) to approve your request", dialog());
        // Status "6" is the stored state that opens the PIN change directly in the temporary-PIN
        // test.
        assertEquals("6", AppPreferences.getInstance(Device.app()).getString("userStatus"));
        assertTrue(WalletServer.lastSms("01710000001").startsWith("<#> Your temporary PIN is "));
    }

    @Test
    public void forgotPinWithoutNumberDoesNothingAndFailuresShowTheirDialogs() throws Exception {
        LoginActivity screen = open(null, "3", null);
        forgotPin(screen).performClick();
        CustomAlertDialog form = (CustomAlertDialog) Device.latestDialog();
        // With no stored number the field is empty, so pressing OK does nothing.
        form.positiveButton.performClick();
        Device.run(Duration.ofMillis(100));
        assertTrue(form.isShowing());
        // The form is still the latest dialog, so no result dialog appeared.
        assertEquals(form, Device.latestDialog());
        // an inactive account cannot ask
        ((EditText) form.findViewById(R.id.account_number)).setText("01710000005");
        click(form.positiveButton);
        // The inactive account gets an error even though the server is running.
        assertEquals("Error: Can`t accept your request at this moment. Please try again later.", dialog());
        WalletServer.stop();
        // The link is clicked again to get a form for the network case.
        forgotPin(screen).performClick();
        form = (CustomAlertDialog) Device.latestDialog();
        ((EditText) form.findViewById(R.id.account_number)).setText("01710000001");
        click(form.positiveButton);
        // This text has two spaces after "server.", unlike the login network error, so each is
        // matched exactly.
        assertEquals("Network Error: Unable to connect to server.  Please try again later", dialog());
        // A failed request leaves the stored status at "3".
        assertEquals("3", AppPreferences.getInstance(Device.app()).getString("userStatus"));
    }
}
