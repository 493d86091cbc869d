/*
 * Robolectric tests drive FirstTimeLoginActivity from account-number entry to the outcome of
 * Verify, against the backend that the rule sets up, and then read the resulting dialog,
 * preferences or next activity. verify builds the screen, types a number, taps the button and
 * waits for either a started activity or a new dialog that is not the loading one, so message()
 * and Device.follow() can read the result. deliverSms and otp both work from the last SMS that
 * WalletServer recorded for an account, which lets the OTP path finish; they are package-visible
 * because LoginActivityTest reuses them. stopServer clears the backend.seed property that
 * statusesWithoutSignInShowTheirMessage sets, so an edited seed does not reach later tests.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.telephony.SubscriptionManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import app.mirilor.util.AppPreferences;
import app.ui.util.LoadingDialog;
import backend.WalletServer;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** First-time sign-in: the account's status decides the next step; status 2 waits for the OTP SMS. */
@RunWith(RobolectricTestRunner.class)
public class FirstTimeLoginActivityTest {

    /**
     * JUnit only applies public rule fields; this one wraps every test with the backend from
     * Device.backend().
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void startServer() {
        Device.prepare(true, Device.SIM);
    }

    @After
    public void stopServer() {
        // This runs after a failing test too, so the temporary seed path never outlives the test
        // that set it.
        System.clearProperty("backend.seed");
    }

    /** The user types the number and taps Verify; waits for the dialog or screen the reply brings. */
    private static FirstTimeLoginActivity verify(String accountNumber) throws Exception {
        FirstTimeLoginActivity screen = Robolectric.buildActivity(FirstTimeLoginActivity.class).setup().visible().get();
        // The dialog is kept by identity, so a new dialog of the same class still counts as a
        // change.
        Dialog before = Device.latestDialog();
        screen.binding.accountNumberInput.setText(accountNumber);
        // Text-change handling gets time to run before the button state is asserted.
        Device.run(Duration.ofMillis(100));
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();
        // The wait ends on whichever comes first: a started activity, or a dialog newer than
        // before that is not the LoadingDialog shown during the request. Waiting on dialogs alone
        // would never end for statuses that navigate directly.
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null
                || (Device.latestDialog() != before && !(Device.latestDialog() instanceof LoadingDialog)));
        return screen;
    }

    /** The phone network delivers the stand-in's last SMS to the account, as SMS Retriever broadcasts it. */
    static void deliverSms(String accountNumber) {
        // the sender (Play services) holds the permission the app's receiver asks of it
        shadowOf(Device.app()).grantPermissions("com.google.android.gms.auth.api.phone.permission.SEND");
        // The intent carries a SUCCESS status and the message text under the SmsRetriever extras,
        // the shape an SMS Retriever broadcast has.
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, WalletServer.lastSms(accountNumber));
        Device.app().sendBroadcast(sms);
        // The short clock advance lets the broadcast reach the receiver before the caller follows
        // the next activity.
        Device.run(Duration.ofMillis(10));
    }

    /** The four digits of the SMS the stand-in sent last to the account. */
    static String otp(String accountNumber) {
        // The pattern skips leading non-digits, captures the first four-digit run and drops the
        // rest; for "<#> Your temporary PIN is 1234 ..." it yields "1234". A message without four
        // digits comes back unchanged.
        return WalletServer.lastSms(accountNumber).replaceAll("\\D*(\\d{4}).*", "$1");
    }

    /**
     * If the latest dialog is not a CustomAlertDialog, the cast throws and the test fails.
     */
    private static String message() {
        return ((CustomAlertDialog) Device.latestDialog()).messageView.getText().toString();
    }

    @Test
    public void newAccountWaitsForTheOtpThenOpensPinChangeWithIt() throws Exception {
        // The screen is driven by hand instead of through verify, because the expected outcome is
        // a LoadingDialog, which verify's wait skips.
        FirstTimeLoginActivity screen = Robolectric.buildActivity(FirstTimeLoginActivity.class).setup().visible().get();
        screen.binding.accountNumberInput.setText("0171000000");
        Device.run(Duration.ofMillis(100));
        // Ten digits keep the button disabled; the eleven-digit number below enables it.
        assertFalse(screen.binding.submitButton.isEnabled());
        screen.binding.accountNumberInput.setText("01710000003");
        Device.run(Duration.ofMillis(100));
        assertTrue(screen.binding.submitButton.isEnabled());
        screen.binding.submitButton.performClick();
        // Matching the exact text tells the OTP wait apart from the loading dialog shown while the
        // request is in flight.
        Device.waitFor(() -> screen.loadingDialog.isShowing() && "Waiting for otp...".equals(screen.loadingDialog.messageText.getText().toString()));
        deliverSms("01710000003");
        FirstTimeChangePinActivity changePin = Device.follow();
        // The OTP from the SMS is filled in for the user and the field is locked.
        assertEquals(otp("01710000003"), changePin.tempPinInput.getText().toString());
        assertFalse(changePin.tempPinInput.isEnabled());
        // After the OTP path the account is stored under the key of the prepared SIM.
        assertEquals("01710000003", AppPreferences.getInstance(Device.app()).getString(Device.SIM));
    }

    @Test
    public void statusesWithoutSignInShowTheirMessage() throws Exception {
        // a status the app does not know: an account the seed lacks, added for this test
        JsonObject seed = new Gson().fromJson(new String(Files.readAllBytes(new File("stubs/backend/seed.json").toPath())), JsonObject.class);
        seed.getAsJsonArray("accounts").add(new Gson().fromJson("{accountNumber:'01710000010',userStatusId:7,accountTypeId:1}", JsonObject.class));
        // The edited copy is deleted when the JVM exits; the checked-in seed file is only read.
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes());
        System.setProperty("backend.seed", file.getPath());
        // Reset comes after the property is set, so the server reloads accounts from the edited
        // seed.
        WalletServer.reset();
        // Each row pairs an account number with its exact dialog text; the last number is not in
        // the seed, so its message repeats the number.
        String[][] cases = {
                {"01710000005", "Your account is inactive. Please contact with support center to activated your account"},
                {"01710000004", "Your account is not authorized"},
                {"01710000006", "Your account is locked. Please contact with support center to unlock your account"},
                {"01710000010", "Invalid account status"},
                {"01799999999", "Account does`n exists with this number 01799999999"}};
        for (String[] c : cases) {
            verify(c[0]);
            // Passing the account number as the assertion message names the failing case.
            assertEquals(c[0], c[1], message());
        }
        // None of these statuses started an activity.
        assertEquals(null, shadowOf(Device.app()).peekNextStartedActivity());
    }

    @Test
    public void activeAccountIsStoredUnderTheSimOfItsOperatorAndOpensLogin() throws Exception {
        // two SIMs; an 018 number belongs to Robi
        shadowOf(Device.app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0).setIccId(Device.SIM).setCarrierName("Grameenphone").buildSubscriptionInfo(),
                SubscriptionInfoBuilder.newBuilder().setId(2).setSimSlotIndex(1).setIccId("8988018000000000002").setCarrierName("Robi").buildSubscriptionInfo());
        // The number starts with 018, so the second subscription's ICC id is the one expected
        // below, not Device.SIM.
        verify("01810000001");
        AppPreferences preferences = AppPreferences.getInstance(Device.app());
        // The chosen SIM's ICC id is saved as simSerialNumber, and the account is saved under that
        // same id as the key.
        assertEquals("8988018000000000002", preferences.getString("simSerialNumber"));
        assertEquals("01810000001", preferences.getString("8988018000000000002"));
        assertEquals("3", preferences.getString("userStatus"));
        LoginActivity login = Device.follow();
        assertEquals("01810000001", login.accountNumberInput.getText().toString());
        // LoginActivity gets the number prefilled and firstTimeLogin set to 1.
        assertEquals(1, login.firstTimeLogin);
    }

    @Test
    public void pendingForgotPinOffersANewRequest() throws Exception {
        // For this account Verify shows an AlertDialog whose positive button opens the forgot-PIN
        // form.
        FirstTimeLoginActivity screen = verify("01710000007");
        ((AlertDialog) Device.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.run(Duration.ofMillis(100));
        CustomAlertDialog form = (CustomAlertDialog) Device.latestDialog();
        EditText account = form.findViewById(R.id.account_number);
        assertEquals("01710000007", account.getText().toString());
        // The form carries the verified number and locks the field.
        assertFalse(account.isEnabled());
        form.positiveButton.performClick();
        // The wait ends on a CustomAlertDialog other than the form itself, which is the result of
        // the request.
        Device.waitFor(() -> Device.latestDialog() != form && Device.latestDialog() instanceof CustomAlertDialog);
        assertEquals("A forgot pin request has been send successfully. Please call help line(16234) to approve your request", message());
        // Sending the request stores userStatus "6".
        assertEquals("6", AppPreferences.getInstance(Device.app()).getString("userStatus"));
        ((CustomAlertDialog) Device.latestDialog()).positiveButton.performClick();
        // Confirming the success dialog finishes the first-time login screen.
        assertTrue(screen.isFinishing());
        assertTrue(WalletServer.lastSms("01710000007").startsWith("<#> Your temporary PIN is "));
    }
}
