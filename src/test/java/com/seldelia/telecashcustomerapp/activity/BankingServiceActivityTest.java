/*
 * Robolectric tests for the Banking Service tile, each signing in through Device and opening the
 * tile with the shared SendMoneyActivityTest helpers. walletAndAmount picks a wallet row, replaces
 * the amount and reports whether submit is enabled, so one test can try a rejected amount and then
 * an accepted one on the same screen. After submit the test reads the values back from the
 * screen's bankingModel and expects no further activity. A second test signs in as a different
 * account and expects the error dialog in place of the screen.
 */
package com.seldelia.telecashcustomerapp.activity;

import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.openTile;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.said;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.type;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.wallets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.time.Duration;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Banking service: the home tile checks the bank account; the screen takes a wallet and an amount into its model. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class BankingServiceActivityTest {

    /**
     * JUnit runs this rule around every test method, so sign-in, dialogs and Device.follow in each
     * test all run inside it.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /** Picks the wallet row, then types the amount; returns whether submit is enabled. */
    static boolean walletAndAmount(Activity screen, int row, String amount) throws Exception {
        // The value that wallets returns is not used here; the call only has to run before the
        // list is read.
        wallets(screen);
        ListView list = screen.findViewById(R.id.account_chooser_list_view);
        // The row index serves as the position and as the id, so row 1 is the second row of the
        // chooser.
        list.performItemClick(list.getChildAt(row), row, row);
        // Advances the device clock by 100 ms so the effects of the click settle before the amount
        // field is touched.
        Device.run(Duration.ofMillis(100));
        ((EditText) screen.findViewById(R.id.amount)).setText("");
        type(screen, amount);
        // The enabled state of submit is the only result; the model is checked by the caller.
        return screen.findViewById(R.id.submit_amount).isEnabled();
    }

    @Test
    public void chosenWalletAndAmountGoIntoTheModel() throws Exception {
        // This account has a bank account, so the tile opens the BankingServiceActivity itself
        // rather than an error dialog.
        BankingServiceActivity screen = openTile(Device.signIn("01710000001", "2468"), "Banking Service");
        // "8001" is one more than the 8000.0 shown in the row text checked below, and submit stays
        // disabled.
        assertFalse(walletAndAmount(screen, 1, "8001"));
        // The account name is read from the model, apart from the row text that the next line
        // checks.
        assertEquals("Salary Account", screen.bankingModel.getAccountModel().getAccountName());
        // text joins the window's texts with '|', so this matches the name, the balance and the
        // 8000.0 in that order.
        assertTrue(text(screen.getWindow().getDecorView()).contains("Remittance Account|12000.00|8000.0|"));
        assertTrue(walletAndAmount(screen, 1, "500"));
        screen.findViewById(R.id.submit_amount).performClick();
        Device.screenshot(screen, "banking-service");
        // The delta of 0 requires the model to hold exactly 500.0, the amount typed before submit.
        assertEquals(500.0, screen.bankingModel.getAmount(), 0);
        // TransactionParcel.isValid() is false and no request follows: the screen ends here
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }

    @Test
    public void noBankAccountOfElevenCharactersShowsTheError() throws Exception {
        // Tanvir has no bank account number
        openTile(Device.signIn("01710000009", "8642"), "Banking Service");
        // The error appears as a CustomAlertDialog, and said reads its text; no activity is
        // started after it.
        assertEquals("ERROR!!!: Invalid or no account available", said((CustomAlertDialog) Device.latestDialog()));
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }
}
