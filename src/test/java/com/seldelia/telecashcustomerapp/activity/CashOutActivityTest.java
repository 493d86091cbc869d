/*
 * Tests the Cash Out tile end to end with the SendMoneyActivityTest helpers: choose a wallet, type
 * the agent number, submit an amount, confirm with the PIN and read the answer dialog. The
 * successful case reopens the tile from the home screen that the answer leads to and checks the
 * debited balance in the wallet list. The refusal case checks the messages for a number that is
 * not an agent account and for a payment the server rejects.
 */
package com.seldelia.telecashcustomerapp.activity;

import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.chooseWallet;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.confirm;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.confirmWhileSpentElsewhere;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.openTile;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.said;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.submitAmount;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.typeNumber;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.wallets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Cash out to an agent: wallet, agent number, amount, PIN; the stand-in's ledger moves the money. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CashOutActivityTest {

    /**
     * JUnit runs this rule around every test, so sign-in and each dialog step happen inside it.
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void start() {
        // READ_CONTACTS is granted before each test, ahead of opening the Cash Out tile.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @Test
    public void cashOutFromTheGeneralWalletMovesTheMoney() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // the phone is on a CDMA network
        shadowOf(Device.app().getSystemService(TelephonyManager.class)).setCellLocation(new CdmaCellLocation());
        // Wallet 0 is chosen and the agent number typed; the returned activity is the step that
        // takes the amount.
        Activity step = typeNumber(chooseWallet(openTile(home, "Cash Out"), 0), "01810000001");
        // The step shows the agent number and the chosen wallet's balance, joined with '|' by
        // text.
        assertTrue(text(step.getWindow().getDecorView()).contains("Agent number|01810000001|25000.00|"));
        // submitAmount returns the confirmation dialog whose title is checked next.
        CustomAlertDialog confirm = submitAmount(step, "1000");
        assertEquals("Cash Out", confirm.titleView.getText().toString());
        // Confirming with the sign-in PIN returns the answer dialog.
        CustomAlertDialog answer = confirm(confirm, "2468");
        Device.screenshot(step, "cash-out-done");
        assertEquals("Cash Out Successful: Your cash out request accepted successfully. You will be notify soon by sms", said(answer));
        answer.neutralButton.performClick();
        // The general account falls from 25000.00 to 25000 - 1000 = 24000.00.
        assertTrue(wallets(openTile(Device.follow(), "Cash Out")).contains("General Account|24000.00|"));
    }

    @Test
    public void refusalsShowTheStandInsReason() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        Activity step = typeNumber(chooseWallet(openTile(home, "Cash Out"), 0), "01710000002");
        // This number is refused as an agent account, and the message comes back as a validation
        // error.
        assertEquals("Validation Error: Invalid agent account", said(confirm(submitAmount(step, "1000"), "2468")));

        // Wallet 1 with amount 8000 is used for the rejected payment.
        step = typeNumber(chooseWallet(openTile(home, "Cash Out"), 1), "01810000001");
        // The failure message carries the server's JSON body as it was returned, status and error
        // included.
        assertEquals("Cash Out Failed: Error message : {\"status\":\"REJECTED\",\"error\":\"Insufficient balance\"}",
                said(confirmWhileSpentElsewhere(submitAmount(step, "8000"), "SALARY")));
    }
}
