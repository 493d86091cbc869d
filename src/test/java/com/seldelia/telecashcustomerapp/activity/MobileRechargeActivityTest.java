/*
 * Drives the mobile recharge flow under Robolectric against the backend that Device.backend()
 * provides for each test. The flow has a number step, then an operator and wallet step, then an
 * amount step whose confirm dialog takes a PIN. Each helper acts on the current screen and returns
 * the next one through Device.follow(), and most list, dialog and text helpers are borrowed from
 * SendMoneyActivityTest. The tests check when buttons are enabled, the balances and statement rows
 * after a payment, the backend's refusals, and that a screen rebuilt from saved state still
 * submits the newly typed amount.
 */
package com.seldelia.telecashcustomerapp.activity;

import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.confirm;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.confirmWhileSpentElsewhere;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.find;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.openTile;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.said;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.submitAmount;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.type;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.wallets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.ActivityMobileRechargeBindingImpl;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.ContactViewTest;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Mobile recharge: number, operator and wallet, amount, prepaid or postpaid and PIN; the stand-in moves the money. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MobileRechargeActivityTest {

    /**
     * Every test runs against the backend from Device.backend(), so the balances, limits and
     * refusal messages asserted below depend on its data.
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void start() {
        // The number step reads contacts, so the permission is granted before any screen opens;
        // the picked-contact test relies on that list filling.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    @After
    public void stop() {
        // PhoneContacts.rows is static, so it is reset here or one test's contacts would still be
        // listed in the next.
        ContactViewTest.PhoneContacts.rows = new String[][] {};
    }

    private static ActivityMobileRechargeBindingImpl binding(MobileRechargeActivity step) {
        // Lets 100 ms of queued work run before the binding is read, so enabled states and texts
        // reflect the latest input.
        Device.run(Duration.ofMillis(100));
        return (ActivityMobileRechargeBindingImpl) step.rechargeBinding;
    }

    /**
     * Enters the number and taps proceed; the operator and wallet step that proceed starts is
     * returned.
     */
    private static MobileRechargeActivity typeNumber(MobileRechargeActivity step, String number) throws Exception {
        binding(step).mobileNumberInput.setText(number);
        binding(step).proceedButton.performClick();
        return Device.follow();
    }

    /** On the operator step taps the operator's radio button, then the wallet row (0 general .. 3 remittance). */
    private static ActivityMobileRechargeBindingImpl choose(MobileRechargeActivity step, RadioButton operator, int wallet) throws Exception {
        // A null operator leaves the operator untouched, so a test can check a wallet choice on
        // its own.
        if (operator != null) operator.performClick();
        // A negative wallet index skips the wallet list entirely, leaving only the operator
        // chosen.
        if (wallet >= 0) {
            // Waits for all four wallet rows to load before clicking one, or getChildAt could
            // return null.
            wallets(step);
            ListView list = step.findViewById(R.id.account_chooser_list_view);
            list.performItemClick(list.getChildAt(wallet), wallet, wallet);
        }
        return binding(step);
    }

    /**
     * Always picks the mobileGp operator; only the number and wallet row vary between callers.
     */
    private static MobileRechargeActivity toAmount(MobileRechargeActivity step, String number, int wallet) throws Exception {
        step = typeNumber(step, number);
        choose(step, binding(step).mobileGp, wallet).operatorNextButton.performClick();
        return Device.follow();
    }

    /** Submits the amount; returns the confirm dialog once the recharge account it pays to has come back. */
    private static CustomAlertDialog submit(MobileRechargeActivity step, String amount) throws Exception {
        // The confirm dialog appears at once, but the account the recharge pays into arrives
        // separately.
        CustomAlertDialog confirm = submitAmount(step, amount);
        // Waiting for getToAccount keeps a later Confirm from being ignored, which is the
        // behaviour the restore test checks.
        Device.waitFor(() -> step.rechargeModel.getToAccount() != null);
        return confirm;
    }

    @Test
    public void rechargeAPickedContactFromTheSalaryWalletMovesTheMoney() throws Exception {
        // One contact whose number is stored with a country code, a space and a dash; the amount
        // step below shows it as 01710000002.
        ContactViewTest.PhoneContacts.rows = new String[][] {{"1", "Karima Begum", "+880 1710-000002"}};
        // Registers PhoneContacts under the contacts authority so the number step's query reads
        // the row above.
        Robolectric.setupContentProvider(ContactViewTest.PhoneContacts.class, ContactsContract.AUTHORITY);
        MainActivity home = Device.signIn("01710000001", "2468");
        MobileRechargeActivity step = openTile(home, "Mobile Recharge");
        RecyclerView contacts = step.findViewById(R.id.contact_list_view);
        // The contact list fills asynchronously; the single row must be on screen before it is
        // clicked.
        Device.waitFor(() -> contacts.getChildCount() == 1);
        contacts.getChildAt(0).performClick();
        step = Device.follow();
        // Row 1 is the salary wallet; its 8000.0 balance appears in the amount step's header text
        // checked next.
        choose(step, binding(step).mobileRobi, 1).operatorNextButton.performClick();
        step = Device.follow();
        assertTrue(text(step.getWindow().getDecorView()).contains("Recharge to|Karima Begum|01710000002||8000.0|"));

        CustomAlertDialog confirm = submit(step, "200");
        assertEquals("Mobile Recharge", confirm.titleView.getText().toString());
        // The first radio button in the dialog sets the recharge type, which the model then
        // reports as prepaid.
        find(confirm.contentContainer, RadioButton.class).performClick();
        assertEquals("prepaid", step.rechargeModel.getType());
        CustomAlertDialog answer = confirm(confirm, "2468");
        Device.screenshot(step, "mobile-recharge-done");
        assertEquals("Mobile recharge Successful: Your mobile recharge request accepted successfully. You will be notify soon by sms", said(answer));

        answer.neutralButton.performClick();
        // Reopening the recharge and reaching the wallet list shows the salary balance after
        // payment: 8000.00 - 200 = 7800.00.
        MobileRechargeActivity again = typeNumber(openTile(Device.follow(), "Mobile Recharge"), "01710000002");
        assertTrue(wallets(again).contains("Salary Account|7800.00|"));
        // The statement screen is built directly, without navigating from home.
        TransactionStatementActivity statement = Robolectric.buildActivity(TransactionStatementActivity.class).setup().visible().get();
        Device.waitFor(() -> text(statement.getWindow().getDecorView()).contains("Transaction History|Mobile Recharge|"));
        // to the organization wallet fetched by tag WINTEL_WALLET
        assertTrue(text(statement.getWindow().getDecorView()).matches(".*Transaction History\\|Mobile Recharge\\|[^|]+\\|11100000101\\|Trans. code: TX\\w+\\|\\|-৳200.00\\|.*"));
    }

    @Test
    public void confirmWaitsForTheRechargeAccountAndARestoredScreenKeepsOneModel() throws Exception {
        MobileRechargeActivity step = typeNumber(openTile(Device.signIn("01710000001", "2468"), "Mobile Recharge"), "01710000009");
        choose(step, binding(step).mobileGp, 0).operatorNextButton.performClick();
        // The amount step is built by hand from the started intent rather than through
        // Device.follow(), so the controller can later save and destroy it.
        ActivityController<MobileRechargeActivity> amountStep = Robolectric.buildActivity(MobileRechargeActivity.class,
                shadowOf(Device.app()).getNextStartedActivity()).setup().visible();
        MobileRechargeActivity screen = amountStep.get();
        type(screen, "200");
        screen.findViewById(R.id.submit_amount).performClick();
        CustomAlertDialog confirm = (CustomAlertDialog) Device.latestDialog();
        // Confirm before the recharge account has come back does nothing yet
        find(confirm.contentContainer, EditText.class).setText("2468");
        confirm.positiveButton.performClick();
        // The dialog stays open because the pay-to account has not arrived yet, so Confirm has
        // nothing to pay into.
        assertTrue(confirm.isShowing());
        Device.waitFor(() -> screen.rechargeModel.getToAccount() != null);
        // Once the account has arrived, no progress dialog is left on screen.
        assertFalse(screen.progressDialog.isShowing());
        // Cancelling leaves the amount screen open with the account already loaded, ready to be
        // saved.
        confirm.negativeButton.performClick();

        // the phone ends the app in the background; back in it, the saved state returns as a copy
        Bundle saved = new Bundle();
        // Saves the instance state first, then takes the activity through the same lifecycle steps
        // the system uses when it ends it.
        amountStep.saveInstanceState(saved).pause().stop().destroy();
        // Writing the bundle to a parcel and rewinding to position 0 lets createFromParcel read it
        // back from the start.
        Parcel parcel = Parcel.obtain();
        saved.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Same intent as before, with the restored bundle passed to setup so onCreate receives the
        // saved state.
        step = Robolectric.buildActivity(MobileRechargeActivity.class, amountStep.getIntent())
                .setup(Bundle.CREATOR.createFromParcel(parcel)).visible().get();
        // and the user asks for 300 instead
        ((EditText) step.findViewById(R.id.amount)).setText("");
        // The restored screen must obtain the pay-to account again, since submit waits for it once
        // more.
        confirm = submit(step, "300");
        // The model reports 300, so the model on the rebuilt screen is the one the amount field
        // updates.
        assertEquals(300.0, step.rechargeModel.getAmount(), 0);
        assertEquals("Mobile recharge Successful: Your mobile recharge request accepted successfully. You will be notify soon by sms",
                said(confirm(confirm, "2468")));
    }

    @Test
    public void numberStepTakesTheOwnNumberOrAFullTypedNumber() throws Exception {
        MobileRechargeActivity step = openTile(Device.signIn("01710000001", "2468"), "Mobile Recharge");
        ActivityMobileRechargeBindingImpl binding = binding(step);
        // Rejected: ten digits, a trailing letter, +880 followed by only nine digits, and an empty
        // field.
        for (String number : new String[] {"0171000000", "0171000000a", "+880171000000", ""}) {
            binding.mobileNumberInput.setText(number);
            assertFalse(number, binding(step).proceedButton.isEnabled());
        }
        // Accepted: eleven digits, +880 followed by the number without its leading 0, and twelve
        // digits.
        for (String number : new String[] {"01710000009", "+8801710000009", "017100000091"}) {
            binding.mobileNumberInput.setText(number);
            assertTrue(number, binding(step).proceedButton.isEnabled());
        }
        // Clicking the root of mboundView23 moves on without typing, carrying the signed-in
        // number, as the next assert shows.
        binding.mboundView23.getRoot().performClick();
        MobileRechargeActivity next = Device.follow();
        assertEquals("01710000001", next.rechargeModel.getContactModel().getNumber());
    }

    @Test
    public void nextNeedsBothOperatorAndWallet() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        MobileRechargeActivity step = typeNumber(openTile(home, "Mobile Recharge"), "01710000009");
        // With neither operator nor wallet chosen, Next is disabled.
        assertFalse(binding(step).operatorNextButton.isEnabled());
        // A wallet alone does not enable Next.
        assertFalse(choose(step, null, 0).operatorNextButton.isEnabled());
        // Adding Teletalk to the wallet picked on the line above enables Next.
        assertTrue(choose(step, binding(step).mobileTeletalk, -1).operatorNextButton.isEnabled());

        // A fresh screen has no wallet chosen, so an operator alone must leave Next disabled.
        step = typeNumber(openTile(home, "Mobile Recharge"), "01710000009");
        assertFalse(choose(step, binding(step).mobileAirtel, -1).operatorNextButton.isEnabled());
    }

    @Test
    public void amountAboveTheWalletBalanceDisablesSubmit() throws Exception {
        MobileRechargeActivity step = toAmount(openTile(Device.signIn("01710000001", "2468"), "Mobile Recharge"), "01710000009", 2);
        // Row 2 is the MFI wallet; 3001 is one more than the 3000 that the send money test accepts
        // from it, so the field turns red.
        EditText amount = type(step, "3001");
        assertEquals(Color.RED, amount.getCurrentTextColor());
        assertFalse(step.findViewById(R.id.submit_amount).isEnabled());
    }

    @Test
    public void refusalsShowTheStandInsReason() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // 100 recharged today already: the daily recharge limit is 5000
        MobileRechargeActivity step = toAmount(openTile(home, "Mobile Recharge"), "01710000009", 0);
        // 100 already recharged plus 5000 makes 5100, which passes the 5000 limit, so validation
        // refuses.
        assertEquals("Validation Error: Daily transaction limit exceeded", said(confirm(submit(step, "5000"), "2468")));

        // 3000 is the whole MFI balance; the 100 spent elsewhere after validation leaves 2900, so
        // the submit is rejected for insufficient balance.
        step = toAmount(openTile(home, "Mobile Recharge"), "01710000009", 2);
        assertEquals("Mobile recharge Failed: Error message : {\"status\":\"REJECTED\",\"error\":\"Insufficient balance\"}",
                said(confirmWhileSpentElsewhere(submit(step, "3000"), "MFI")));
    }
}
