/*
 * Tests the screen for changing the temporary PIN after first-time sign-in. afterOtp runs
 * FirstTimeLoginActivity for a new account, waits for the OTP loading dialog, delivers the SMS and
 * follows to this screen; change types both PINs, taps the button and returns the dialog's title
 * and message. The tests check the stored user status and the login that follows, and how refusals
 * and connection failures treat the account stored under the SIM key.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import app.mirilor.util.AppPreferences;
import app.ui.util.LoadingDialog;
import backend.WalletServer;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Changing the temporary PIN after the OTP: the new PIN twice, then login. */
@RunWith(RobolectricTestRunner.class)
public class FirstTimeChangePinActivityTest {

    /**
     * JUnit runs this rule around every test, so each screen and dialog step happens inside it.
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void startServer() {
        // Runs before each test so the device is set up with the SIM key before sign-in starts.
        Device.prepare(true, Device.SIM);
    }

    /** First-time sign-in of the new account up to the OTP SMS, which opens this screen. */
    private static FirstTimeChangePinActivity afterOtp() throws Exception {
        FirstTimeLoginActivity signIn = Robolectric.buildActivity(FirstTimeLoginActivity.class).setup().visible().get();
        signIn.binding.accountNumberInput.setText("01710000003");
        // Advances the device clock 100 ms so the typed number settles before submit.
        Device.run(Duration.ofMillis(100));
        signIn.binding.submitButton.performClick();
        // The loading dialog must show the OTP wait text before the SMS is delivered; delivering
        // earlier would not drive the screen on.
        Device.waitFor(() -> signIn.loadingDialog.isShowing() && "Waiting for otp...".equals(signIn.loadingDialog.messageText.getText().toString()));
        FirstTimeLoginActivityTest.deliverSms("01710000003");
        // The delivered SMS leads to FirstTimeChangePinActivity, which follow returns.
        return Device.follow();
    }

    /** Types the new PIN and its confirmation, taps Change PIN, waits for the dialog. */
    private static String change(FirstTimeChangePinActivity screen, String newPin, String confirmPin) throws Exception {
        screen.newPinInput.setText(newPin);
        screen.confirmPinInput.setText(confirmPin);
        Dialog before = Device.latestDialog();
        screen.changePinButton.performClick();
        // Passes over the loading dialog shown while the request runs and stops at the first other
        // new dialog.
        Device.waitFor(() -> Device.latestDialog() != before && !(Device.latestDialog() instanceof LoadingDialog));
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        // Title and message are joined with ": ", so tests compare one string such as "Validation
        // Error: ...".
        return dialog.titleView.getText() + ": " + dialog.messageView.getText();
    }

    @Test
    public void newPinIsSetAndOkOpensLogin() throws Exception {
        FirstTimeChangePinActivity screen = afterOtp();
        assertEquals("Pin Change Complete Successfully: Click ok to login", change(screen, "4321", "4321"));
        // A successful change stores "3" under userStatus in the app preferences.
        assertEquals("3", AppPreferences.getInstance(Device.app()).getString("userStatus"));
        ((CustomAlertDialog) Device.latestDialog()).positiveButton.performClick();
        LoginActivity login = Device.follow();
        // The login screen opens with the account number already filled in.
        assertEquals("01710000003", login.accountNumberInput.getText().toString());
        login.accountPinInput.setText("4321");
        login.findViewById(R.id.login).performClick();
        // A correct login with the new PIN starts MainActivity, which is peeked rather than
        // consumed.
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(Device.app()).peekNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchRefusalAndFailureShowTheirDialogs() throws Exception {
        FirstTimeChangePinActivity screen = afterOtp();
        assertEquals("Validation Error: New pin and confirm new pin does not match", change(screen, "4321", "4322"));
        // A mismatch is refused before any request, and the account stored under the SIM key
        // stays.
        assertEquals("01710000003", AppPreferences.getInstance(Device.app()).getString(Device.SIM));
        // refused and failed changes forget the account stored under the SIM
        // the stand-in refuses a PIN shorter than four digits, as it refuses a spent temporary PIN
        assertEquals("Error: Temp pin expire", change(screen, "12", "12"));
        assertNull(AppPreferences.getInstance(Device.app()).getString(Device.SIM));
        // The entry is put back so the connection failure below can show that it clears the entry
        // as well.
        AppPreferences.getInstance(Device.app()).putString(Device.SIM, "01710000003");
        // With the server stopped, the next change cannot connect and shows the connection error.
        WalletServer.stop();
        assertEquals("ERROR!!!: Unable to connect to server.  Please try again later", change(screen, "4321", "4321"));
        assertNull(AppPreferences.getInstance(Device.app()).getString(Device.SIM));
    }
}
