/*
 * Tests that go from the home screen's Bill Pay tile through the category and biller lists to a
 * biller's BillInfoActivity, then fill its card, tap Pay, read the detail dialog and confirm with
 * the PIN. Helpers walk the view tree to find edit fields by hint, spinners by item and the card's
 * account chooser once it holds four accounts; pay and next wait for a new CustomAlertDialog that
 * has a PIN field or a message. Paying tests check the figures the detail dialog shows and the
 * result text, press the result's neutral button, reopen the same biller from the home screen that
 * follows and check the debited balance. Several then try the same bill again and expect the
 * biller's refusal text, while other tests cover when Pay is enabled, unknown bills and PIN
 * checks.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.AccountChooserView;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Paying a utility bill: from the Bill Pay tile to a biller's screen, its detail view, the PIN and the bill request. */
@RunWith(RobolectricTestRunner.class)
public class BillInfoActivityTest {

    /**
     * JUnit runs this rule around every test, so each sign-in and screen change happens inside it.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /**
     * Measures and lays out the list at 1080x1920 first, because findViewHolderForAdapterPosition
     * finds no holder for a position that is not laid out.
     */
    private static void tap(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** From home: taps Bill Pay, the category and the biller; returns the biller's screen once its account is fetched. */
    private static BillInfoActivity open(MainActivity home, int category, int biller) throws Exception {
        // Position 3 of the home screen's basic services is the tile that leads to
        // BillPayActivity.
        tap(home.binding.basicService, 3);
        BillPayActivity pay = Device.follow();
        tap(pay.billPayBinding.organizationTypeView.organizationList, category);
        BillOrganizationActivity organizations = Device.follow();
        tap(organizations.organizationBinding.organizationTypeView.organizationList, biller);
        BillInfoActivity info = Device.follow();
        // Waits until the screen has fetched the biller's account, so every later step sees a set
        // toAccount.
        Device.waitFor(() -> info.transaction.toAccount != null);
        return info;
    }

    /**
     * Collects matches depth first, a parent before its children and children in index order;
     * shown and wallets rely on this order.
     */
    private static <T extends View> List<T> all(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    private static void type(View card, String hint, String text) {
        for (EditText edit : all(card, EditText.class, new ArrayList<>())) {
            // Every field whose hint equals the text gets it, so an empty string clears a field as
            // in the Pay-enabled test.
            if (hint.contentEquals(edit.getHint())) edit.setText(text);
        }
    }

    private static void select(View card, int spinnerId, String item) {
        Spinner spinner = card.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            // If the spinner lists the item more than once, the last match stays selected.
            if (item.equals(spinner.getItemAtPosition(i))) spinner.setSelection(i);
        }
        // Runs the pending main-thread work so the card reacts to the new selection before the
        // next step.
        ShadowLooper.idleMainLooper();
    }

    /** The card's account chooser once its balances are in. */
    private static AccountChooserView wallets(View card) throws Exception {
        AccountChooserView chooser = all(card, AccountChooserView.class, new ArrayList<>()).get(0);
        // Four accounts means the balances are loaded; tests index into them as 0 to 3.
        Device.waitFor(() -> chooser.accounts.size() == 4);
        return chooser;
    }

    private static void chooseWallet(View card, int position) throws Exception {
        ListView list = wallets(card).listView;
        // getView builds a fresh row for the position, so the click works without laying out the
        // list.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Taps Pay; returns the next dialog once it has a message or a PIN field. */
    private static CustomAlertDialog pay(BillInfoActivity info) throws Exception {
        // The dialog shown before the tap is kept so next waits for a different one, not the
        // dialog already on screen.
        Dialog before = Device.latestDialog();
        info.billInfoBinding.payButton.performClick();
        return next(before);
    }

    private static CustomAlertDialog next(Dialog before) throws Exception {
        // Loading dialogs are passed over: only a CustomAlertDialog with a PIN field (the detail)
        // or a non-empty message (a result or refusal) ends the wait.
        Device.waitFor(() -> Device.latestDialog() != before && Device.latestDialog() instanceof CustomAlertDialog
                && (Device.latestDialog().findViewById(R.id.pin_number) != null || ((CustomAlertDialog) Device.latestDialog()).messageView.length() > 0));
        return (CustomAlertDialog) Device.latestDialog();
    }

    /** What the dialog shows, its texts joined by new lines. */
    private static String shown(Dialog dialog) {
        StringBuilder text = new StringBuilder();
        for (TextView view : all(dialog.getWindow().getDecorView(), TextView.class, new ArrayList<>())) {
            // Hidden views, edit fields and empty texts are left out; each kept text ends with a
            // new line, so "59.55" is found as "59.55\n".
            if (view.isShown() && !(view instanceof EditText) && view.length() > 0) text.append(view.getText()).append('\n');
        }
        return text.toString();
    }

    /** Enters the PIN in the bill's detail dialog and confirms; returns the result dialog. */
    private static CustomAlertDialog confirm(BillInfoActivity info, CustomAlertDialog detail, String pin, String screen) throws Exception {
        ((EditText) detail.findViewById(R.id.pin_number)).setText(pin);
        // Screenshot names are built from the screen name, such as "desco-detail" and then
        // "desco-result".
        Device.screenshot(info, screen + "-detail");
        detail.positiveButton.performClick();
        // Waits for a dialog other than the detail dialog, which is the result of the
        // confirmation.
        CustomAlertDialog result = next(detail);
        Device.screenshot(info, screen + "-result");
        return result;
    }

    private static BillInfoActivity signInAndOpen(int category, int biller) throws Exception {
        // Signs in with PIN 2468, the same PIN that payAndConfirm enters in the detail dialog.
        return open(Device.signIn("01710000001", "2468"), category, biller);
    }

    /** Pays the bill with the PIN; returns what the detail dialog showed. */
    private static String payAndConfirm(BillInfoActivity info, String screen, String biller) throws Exception {
        CustomAlertDialog detail = pay(info);
        // The detail text is read before confirming, while the detail dialog is still the one
        // shown.
        String shown = shown(detail);
        CustomAlertDialog result = confirm(info, detail, "2468", screen);
        assertEquals("Your " + biller + " bill request accepted successfully. You will be notify soon by sms", result.messageView.getText().toString());
        // The neutral button leads back to the home screen that again then follows.
        result.neutralButton.performClick();
        return shown;
    }

    /** The same biller again, from the home screen that the result dialog leads back to. */
    private static BillInfoActivity again(int category, int biller) throws Exception {
        // Device.follow returns the home screen that the result's neutral button started, and the
        // biller is opened from it anew.
        return open(Device.follow(), category, biller);
    }

    private static double general(View card) throws Exception {
        // Account 0 of the chooser is the one whose balance the tests compare with 25000 minus the
        // paid amount.
        return wallets(card).accounts.get(0).accountBalance;
    }

    private static void assertShows(String shown, String... figures) {
        // Each figure must end one of the shown lines; the whole text is the failure message, so a
        // failing test shows what the dialog held.
        for (String figure : figures) assertTrue(shown, shown.contains(figure + "\n"));
    }

    @Test
    public void descoBillIsPaid() throws Exception {
        // Category 0, biller 0 is DESCO, as the name check below confirms.
        BillInfoActivity info = signInAndOpen(0, 0);
        assertEquals("DESCO", info.billInfoBinding.billOrganizationName.getText().toString());
        type(info.billInfoBinding.descoBillInfoView, "Bill number", "100200300");
        chooseWallet(info.billInfoBinding.descoBillInfoView, 0);
        assertShows(payAndConfirm(info, "desco", "DESCO"), "100200300", "DA45123", "59.55", "1250.50");
        info = again(0, 0);
        // After paying 1250.50 the first account holds 25000 - 1250.5 = 23749.5, checked within
        // 0.001.
        assertEquals(25000 - 1250.5, general(info.billInfoBinding.descoBillInfoView), 0.001);
    }

    /**
     * The DPDC card needs all four inputs: account number, zone, month and year.
     */
    private static void dpdcNovember(View card) {
        type(card, "Account number", "0101234567");
        type(card, "Zone", "Z");
        select(card, R.id.bill_period_month, "November");
        select(card, R.id.bill_period_year, "2026");
    }

    @Test
    public void dpdcBillIsPaid() throws Exception {
        BillInfoActivity info = signInAndOpen(0, 2);
        dpdcNovember(info.billInfoBinding.dpdcBillInfoView);
        // This pays from account 1, so its balance, not account 0's, is checked after reopening.
        chooseWallet(info.billInfoBinding.dpdcBillInfoView, 1);
        // a bill in taka and paisa
        assertShows(payAndConfirm(info, "dpdc", "DPDC"), "DP778899", "0101234567", "1640.50");
        info = again(0, 2);
        // Account 1 drops from 8000 to 8000 - 1640.5 = 6359.5.
        assertEquals(8000 - 1640.5, wallets(info.billInfoBinding.dpdcBillInfoView).accounts.get(1).accountBalance, 0.001);
        dpdcNovember(info.billInfoBinding.dpdcBillInfoView);
        // The same account number and period a second time gives the biller's already-paid message
        // instead of a detail dialog.
        assertEquals("Bill already paid", pay(info).messageView.getText().toString());
    }

    @Test
    public void nescoBillIsPaidByBillNumber() throws Exception {
        BillInfoActivity info = signInAndOpen(0, 1);
        type(info.billInfoBinding.nescoBillInfoView, "Bill number", "5001002003");
        chooseWallet(info.billInfoBinding.nescoBillInfoView, 0);
        // due on 2026-01-15: the late-payment charge 49 is added to 980
        assertShows(payAndConfirm(info, "nesco-bill", "NESCO"), "5001002003", "Abdul Karim", "1029.0");
        // After paying 1029.0 the first account holds 25000 - 1029 = 23971.
        info = again(0, 1);
        assertEquals(25000 - 1029, general(info.billInfoBinding.nescoBillInfoView), 0.001);
        type(info.billInfoBinding.nescoBillInfoView, "Bill number", "5001002003");
        assertEquals("Your bill already paid.", pay(info).messageView.getText().toString());
    }

    @Test
    public void nescoBillIsPaidByConsumerNumber() throws Exception {
        BillInfoActivity info = signInAndOpen(0, 1);
        View card = info.billInfoBinding.nescoBillInfoView;
        // Switching the payment method makes the card ask for a consumer number and a bill period
        // instead of a bill number.
        select(card, R.id.payment_method, "Pay by consumer no");
        type(card, "Consumer number", "77001235");
        select(card, R.id.bill_period_month, "November");
        select(card, R.id.bill_period_year, "2026");
        chooseWallet(card, 0);
        // The consumer number leads to bill 5001002004, which the detail dialog shows with its
        // amount 720.0.
        assertShows(payAndConfirm(info, "nesco-consumer", "NESCO"), "5001002004", "Rokeya Sultana", "720.0");
        // Reopening the biller shows 25000 - 720 = 24280 in the first account.
        assertEquals(25000 - 720, general(again(0, 1).billInfoBinding.nescoBillInfoView), 0.001);
    }

    @Test
    public void dhakaWasaBillIsPaid() throws Exception {
        // Category 2, biller 1 is Dhaka WASA, paid from account 3.
        BillInfoActivity info = signInAndOpen(2, 1);
        type(info.billInfoBinding.dhakaWasaBillInfoView, "Bill number", "WB556677");
        type(info.billInfoBinding.dhakaWasaBillInfoView, "Account number", "DW112233");
        chooseWallet(info.billInfoBinding.dhakaWasaBillInfoView, 3);
        assertShows(payAndConfirm(info, "dhaka-wasa", "Dhaka WASA"), "WB556677", "DW112233", "40.95", "860");
        info = again(2, 1);
        // Account 3 drops from 12000 to 12000 - 860 = 11140.
        assertEquals(12000 - 860, wallets(info.billInfoBinding.dhakaWasaBillInfoView).accounts.get(3).accountBalance, 0.001);
    }

    @Test
    public void chapaiWasaBillIsPaid() throws Exception {
        // Category 2, biller 0 is the Chapai Nawabganj WASA card, which needs only a bill number.
        BillInfoActivity info = signInAndOpen(2, 0);
        type(info.billInfoBinding.chapaiBillInfoView, "Bill number", "CW20260101");
        chooseWallet(info.billInfoBinding.chapaiBillInfoView, 0);
        assertShows(payAndConfirm(info, "chapai-wasa", "Chapai Nawabganj WASA"), "CW20260101", "350");
        info = again(2, 0);
        assertEquals(25000 - 350, general(info.billInfoBinding.chapaiBillInfoView), 0.001);
        type(info.billInfoBinding.chapaiBillInfoView, "Bill number", "CW20260101");
        // status 2: the server's message
        assertEquals("Bill already paid", pay(info).messageView.getText().toString());
    }

    /**
     * KGDCL and BGDCL share one card; the lower-cased name names the screenshots, the name picks
     * the expected customer name, and the figure is both the shown amount and the debit, so KGDCL
     * ends at 25000 - 850 = 24150.
     */
    private static void gasBillIsPaid(int biller, String code, String mobile, String name, String figure) throws Exception {
        BillInfoActivity info = signInAndOpen(1, biller);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Customer code", code);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Mobile number", mobile);
        chooseWallet(info.billInfoBinding.kgdclBgdclBillInfoView, 0);
        assertShows(payAndConfirm(info, name.toLowerCase(), name), name.equals("KGDCL") ? "Shafiq Chowdhury" : "Nurul Huda", figure);
        info = again(1, biller);
        assertEquals(25000 - Double.parseDouble(figure), general(info.billInfoBinding.kgdclBgdclBillInfoView), 0.001);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Customer code", code);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Mobile number", mobile);
        // A repeat of the same customer code and mobile number gives the gas billers' refusal
        // text.
        assertEquals("Invalid amount or bill already paid", pay(info).messageView.getText().toString());
    }

    @Test
    public void kgdclBillIsPaid() throws Exception {
        gasBillIsPaid(0, "KG10001", "01710000001", "KGDCL", "850");
    }

    @Test
    public void bgdclBillIsPaid() throws Exception {
        gasBillIsPaid(1, "BG20001", "01710000002", "BGDCL", "1020");
    }

    @Test
    public void setTopBoxBillIsPaid() throws Exception {
        // Category 5, biller 0 is the set-top box card, keyed by card number.
        BillInfoActivity info = signInAndOpen(5, 0);
        type(info.billInfoBinding.pcvBillInfoView, "Card number", "7012345678");
        chooseWallet(info.billInfoBinding.pcvBillInfoView, 0);
        assertShows(payAndConfirm(info, "pcv", "Set-top Box Recharge"), "7012345678", "500.0");
        info = again(5, 0);
        assertEquals(25000 - 500, general(info.billInfoBinding.pcvBillInfoView), 0.001);
        type(info.billInfoBinding.pcvBillInfoView, "Card number", "7012345678");
        // The refusal names the card that was already paid.
        assertEquals("Bill already paid for card 7012345678", pay(info).messageView.getText().toString());
    }

    private static void assertPayEnabled(BillInfoActivity info, boolean enabled) {
        // Runs pending main-thread work so the button reflects the latest input before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals(enabled, info.billInfoBinding.payButton.isEnabled());
    }

    @Test
    public void payIsEnabledOnlyWithEveryInput() throws Exception {
        // One sign-in serves the whole test; each open starts again from this home screen.
        MainActivity home = Device.signIn("01710000001", "2468");
        BillInfoActivity info = open(home, 0, 0);
        assertPayEnabled(info, false);
        type(info.billInfoBinding.descoBillInfoView, "Bill number", "100200300");
        assertPayEnabled(info, true);
        type(info.billInfoBinding.descoBillInfoView, "Bill number", "");
        assertPayEnabled(info, false);

        info = open(home, 0, 2);
        View card = info.billInfoBinding.dpdcBillInfoView;
        type(card, "Account number", "0101234567");
        type(card, "Zone", "Z");
        select(card, R.id.bill_period_month, "November");
        // Month without year is not enough for DPDC; Pay turns on only once the year is also
        // chosen.
        assertPayEnabled(info, false);
        select(card, R.id.bill_period_year, "2026");
        assertPayEnabled(info, true);
        // Clearing any one required field, here the zone, turns Pay off again.
        type(card, "Zone", "");
        assertPayEnabled(info, false);

        info = open(home, 0, 1);
        card = info.billInfoBinding.nescoBillInfoView;
        type(card, "Bill number", "5001002003");
        assertPayEnabled(info, true);
        // After the switch the bill number typed above no longer counts, and Pay waits for
        // consumer number, month and year.
        select(card, R.id.payment_method, "Pay by consumer no");
        type(card, "Consumer number", "77001235");
        select(card, R.id.bill_period_month, "November");
        assertPayEnabled(info, false);
        select(card, R.id.bill_period_year, "2026");
        assertPayEnabled(info, true);

        info = open(home, 2, 1);
        type(info.billInfoBinding.dhakaWasaBillInfoView, "Bill number", "WB556677");
        // Dhaka WASA needs the account number as well as the bill number.
        assertPayEnabled(info, false);
        type(info.billInfoBinding.dhakaWasaBillInfoView, "Account number", "DW112233");
        assertPayEnabled(info, true);

        info = open(home, 2, 0);
        assertPayEnabled(info, false);
        type(info.billInfoBinding.chapaiBillInfoView, "Bill number", "CW20260101");
        assertPayEnabled(info, true);

        info = open(home, 1, 0);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Mobile number", "01710000001");
        // The gas card needs the customer code as well as the mobile number.
        assertPayEnabled(info, false);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Customer code", "KG10001");
        assertPayEnabled(info, true);

        info = open(home, 5, 0);
        assertPayEnabled(info, false);
        type(info.billInfoBinding.pcvBillInfoView, "Card number", "7012345678");
        assertPayEnabled(info, true);
    }

    @Test
    public void unknownBillsShowEachBillersError() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        BillInfoActivity info = open(home, 0, 0);
        type(info.billInfoBinding.descoBillInfoView, "Bill number", "999");
        // HttpRequestTask's text for a 404
        assertEquals("Resource not available", pay(info).messageView.getText().toString());

        info = open(home, 0, 1);
        type(info.billInfoBinding.nescoBillInfoView, "Bill number", "999");
        // NESCO puts the HTTP status into its own message instead of the generic text.
        assertEquals("An error occur while processing request. Error code: 404", pay(info).messageView.getText().toString());

        info = open(home, 2, 0);
        type(info.billInfoBinding.chapaiBillInfoView, "Bill number", "CW999");
        // status 4: the server's message
        assertEquals("No bill found with this bill no", pay(info).messageView.getText().toString());

        info = open(home, 1, 1);
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Customer code", "BG999");
        type(info.billInfoBinding.kgdclBgdclBillInfoView, "Mobile number", "01710000002");
        // The gas billers' message names the customer code that was not found.
        assertEquals("No bill found for customer code BG999", pay(info).messageView.getText().toString());

        info = open(home, 5, 0);
        type(info.billInfoBinding.pcvBillInfoView, "Card number", "123");
        assertEquals("No bill found for card 123", pay(info).messageView.getText().toString());
    }

    @Test
    public void nescoBillPaidOnTimeHasNoLateCharge() throws Exception {
        // Bill 5001002004 carries no late charge; only the detail dialog is checked and nothing is
        // paid.
        BillInfoActivity info = signInAndOpen(0, 1);
        type(info.billInfoBinding.nescoBillInfoView, "Bill number", "5001002004");
        assertShows(shown(pay(info)), "720.0");
    }

    @Test
    public void pinIsRequiredAndChecked() throws Exception {
        BillInfoActivity info = signInAndOpen(0, 0);
        type(info.billInfoBinding.descoBillInfoView, "Bill number", "100200300");
        CustomAlertDialog detail = pay(info);
        // Confirming with the PIN field empty only shows a toast; the detail dialog stays open, so
        // confirm can still be used on it.
        detail.positiveButton.performClick();
        assertEquals("Pin number is required", ShadowToast.getTextOfLatestToast());
        assertTrue(detail.isShowing());
        CustomAlertDialog result = confirm(info, detail, "1111", "desco-wrong-pin");
        // A wrong PIN reaches the server and comes back as the result dialog's message.
        assertEquals("Invalid pin", result.messageView.getText().toString());
    }
}
