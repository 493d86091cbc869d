/*
 * Covers send money under Robolectric against the Device.backend() backend, across its wallet,
 * recipient, amount and PIN steps, and checks balances and statement rows afterwards. Its public
 * static helpers are shared with the recharge and QR tests. Every step helper acts on the current
 * screen and returns the next one through Device.follow(), and dialogs are read through
 * Device.latestDialog(). text() flattens a view tree into TextView strings separated by "|", and
 * the assertions match on that string. confirmWhileSpentElsewhere() sends a competing payment over
 * HTTP between validation and submit, so the app's submit meets a smaller balance than it
 * validated against.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Color;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Send money: wallet, recipient, amount, PIN; the stand-in's ledger moves the money. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SendMoneyActivityTest {

    /**
     * The balances, limits and refusal messages asserted below depend on the backend's data.
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void start() {
        // a user who allowed contacts before
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** Taps the home tile with this title; returns its screen. */
    public static <T extends Activity> T openTile(MainActivity home, String title) throws Exception {
        // Each visible tile's title is compared, and every matching tile is clicked; a title not
        // on screen clicks nothing.
        RecyclerView grid = home.findViewById(R.id.basic_service);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (title.equals(((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString())) {
                grid.getChildAt(i).performClick();
            }
        }
        return Device.follow();
    }

    /** Waits for the four wallets and returns their rows' text. */
    public static String wallets(Activity step) throws Exception {
        ListView list = step.findViewById(R.id.account_chooser_list_view);
        // Wallet rows load asynchronously, and four rows means the list is complete.
        Device.waitFor(() -> list.getChildCount() == 4);
        return text(list);
    }

    /** Picks the wallet row (0 general, 1 salary, 2 MFI, 3 remittance); returns the next step. */
    public static <T extends Activity> T chooseWallet(Activity step, int row) throws Exception {
        wallets(step);
        ListView list = step.findViewById(R.id.account_chooser_list_view);
        // The row index serves as both position and id for the click.
        list.performItemClick(list.getChildAt(row), row, row);
        return Device.follow();
    }

    /**
     * Enters a receiver number and searches it; the amount step is returned.
     */
    public static <T extends Activity> T typeNumber(Activity step, String number) throws Exception {
        ((EditText) step.findViewById(R.id.enter_name_or_number)).setText(number);
        step.findViewById(R.id.search_account).performClick();
        return Device.follow();
    }

    /** Types the amount key by key, as a user does. */
    public static EditText type(Activity step, String amount) {
        // Lets pending work settle so the amount field is on screen before typing.
        Device.run(Duration.ofMillis(100));
        EditText input = step.findViewById(R.id.amount);
        // Appending one character at a time runs the text watcher once per key; the submit test
        // relies on this when a lone 0 gets replaced.
        for (char c : amount.toCharArray()) input.append(String.valueOf(c));
        return input;
    }

    /** Types the amount and taps submit; returns the confirm dialog. */
    public static CustomAlertDialog submitAmount(Activity step, String amount) {
        type(step, amount);
        step.findViewById(R.id.submit_amount).performClick();
        // Gives the click time to show the confirm dialog before it is fetched.
        Device.run(Duration.ofMillis(100));
        return (CustomAlertDialog) Device.latestDialog();
    }

    /** Enters the PIN in the confirm dialog, taps Confirm and returns the dialog that answers. */
    public static CustomAlertDialog confirm(CustomAlertDialog dialog, String pin) throws Exception {
        Device.run(Duration.ofMillis(100));
        // The first EditText found in the dialog's content is the PIN field.
        find(dialog.contentContainer, EditText.class).setText(pin);
        dialog.positiveButton.performClick();
        // The confirm dialog itself is skipped; the caller gets the dialog that reports the
        // outcome.
        return answer(dialog);
    }

    public static CustomAlertDialog answer(CustomAlertDialog confirm) throws Exception {
        // Waits for a CustomAlertDialog that is not the confirm one and has a non-empty title;
        // dialogs without a title are skipped.
        Device.waitFor(() -> Device.latestDialog() instanceof CustomAlertDialog && Device.latestDialog() != confirm
                && ((CustomAlertDialog) Device.latestDialog()).titleView.getText().length() > 0);
        return (CustomAlertDialog) Device.latestDialog();
    }

    public static String said(CustomAlertDialog dialog) {
        // Joins the title and message with ": ", the form every outcome assertion compares
        // against.
        return dialog.titleView.getText() + ": " + dialog.messageView.getText();
    }

    @SuppressWarnings("unchecked")
    public static <V extends View> V find(View view, Class<V> type) {
        // A depth-first search that returns the view itself if it matches, otherwise the first
        // match among its children in order, or null if none.
        if (type.isInstance(view)) return (V) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    /** The texts of the view's tree, each followed by "|". */
    public static String text(View view) {
        // Each TextView adds its text plus "|", so an empty TextView gives just "|" and shows up
        // as "||" in the expected strings.
        StringBuilder out = new StringBuilder(view instanceof TextView ? ((TextView) view).getText() + "|" : "");
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.append(text(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /**
     * Confirms with Rahim's PIN; once the stand-in has validated the transaction, and before it is
     * submitted, 100 of the wallet is spent on another phone. Returns the dialog that answers.
     */
    public static CustomAlertDialog confirmWhileSpentElsewhere(CustomAlertDialog confirm, String wallet) throws Exception {
        Device.run(Duration.ofMillis(100));
        find(confirm.contentContainer, EditText.class).setText("2468");
        // Counts RESPONSE log lines before confirming; one more line means the app has had its
        // validation answer.
        int validated = ShadowLog.getLogsForTag("RESPONSE").size();
        confirm.positiveButton.performClick();
        Device.waitFor(() -> ShadowLog.getLogsForTag("RESPONSE").size() > validated);
        // The competing payment lands after validation but before the app submits.
        spendOnAnotherPhone(wallet);
        return answer(confirm);
    }

    /** Rahim, signed in on another phone, sends 100 from the wallet to Karima through the stand-in. */
    private static void spendOnAnotherPhone(String wallet) throws Exception {
        // Signs in over HTTP as a second session; the access token authorises every call that
        // follows.
        String token = (String) call("/auth/authenticate", Map.of("accountNumber", "01710000001", "pin", "2468"), null).get("access_token");
        // A send of 100 to 01710000002 from the given wallet type.
        Map<String, Object> transaction = Map.of("fromAccount", "01710000001", "toAccount", "01710000002", "amount", 100,
                "transactionTypeId", 3, "walletTypeEnum", wallet);
        // The calls run in this order: validate, PIN check, a session id, then the send that
        // carries that session id.
        call("/transactions/validate", transaction, token);
        call("/auth/checkUserPin", Map.of("accountNumber", "01710000001", "pin", "2468"), token);
        // The session id reply is read as raw text, not parsed as JSON.
        String sid = new String(open("/transactions/getSessionId", null, token).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals("RECEIVED", call("/transactions/sendRequest?sessionId=" + sid, transaction, token).get("status"));
    }

    private static Map<?, ?> call(String path, Object body, String token) throws Exception {
        String reply = new String(open(path, body, token).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // A reply that does not start with "{" yields an empty map, so get() on it returns null.
        return reply.startsWith("{") ? new Gson().fromJson(reply, Map.class) : Map.of();
    }

    private static HttpURLConnection open(String path, Object body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("https://api.example:9091" + path).openConnection();
        // The bearer header is added only when a token is given; the sign-in call passes null.
        if (token != null) connection.setRequestProperty("Authorization", "Bearer " + token);
        if (body != null) {
            // Requesting output makes HttpURLConnection send a POST with the JSON body; calls
            // without a body stay GET.
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            connection.getOutputStream().write(new Gson().toJson(body).getBytes(StandardCharsets.UTF_8));
        }
        return connection;
    }

    @Test
    public void sendMoneyFromTheSalaryWalletMovesTheMoney() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // Row 1 is the salary wallet with 8000.00.
        Activity step = chooseWallet(openTile(home, "Send Money"), 1);
        step = typeNumber(step, "01710000002");
        assertTrue(text(step.getWindow().getDecorView()).contains("Receiver number|01710000002|8000.00|"));
        CustomAlertDialog confirm = submitAmount(step, "500");
        assertEquals("Send Money", confirm.titleView.getText().toString());
        // Receiver, a blank, the amount, the sender and the wallet balance, in that order.
        assertTrue(text(confirm.contentContainer), text(confirm.contentContainer).startsWith("Send money to|01710000002||500.00|01710000001|8000.00|"));
        CustomAlertDialog answer = confirm(confirm, "2468");
        Device.screenshot(step, "send-money-done");
        assertEquals("Send Money Successful: Your send money request accepted successfully. You will be notify soon by sms", said(answer));

        answer.neutralButton.performClick();
        home = Device.follow();
        // The salary balance after the send: 8000.00 - 500 = 7500.00.
        assertTrue(wallets(openTile(home, "Send Money")).contains("Salary Account|7500.00|"));
        TransactionStatementActivity statement = Robolectric.buildActivity(TransactionStatementActivity.class).setup().visible().get();
        Device.waitFor(() -> text(statement.getWindow().getDecorView()).contains("Transaction History|Send Money|"));
        assertTrue(text(statement.getWindow().getDecorView()).matches(".*Transaction History\\|Send Money\\|[^|]+\\|01710000002\\|Trans. code: TX\\w+\\|\\|-৳500.00\\|.*"));
    }

    @Test
    public void submitIsEnabledOnlyForAnAmountWithinTheChosenWallet() throws Exception {
        Activity step = typeNumber(chooseWallet(openTile(Device.signIn("01710000001", "2468"), "Send Money"), 2), "01710000002");
        View submit = step.findViewById(R.id.submit_amount);
        // With no amount entered, submit starts disabled.
        assertFalse(submit.isEnabled());
        EditText amount = type(step, "3001");
        assertEquals(Color.RED, amount.getCurrentTextColor());
        assertFalse(submit.isEnabled());
        // Clearing the field puts 0 back, and 0 keeps submit disabled.
        amount.setText("");
        assertEquals("0", amount.getText().toString());
        assertFalse(submit.isEnabled());
        // Typing 3000 after clearing again gives "3000", not "03000", because the lone 0 is
        // replaced by the first key.
        amount.setText("");
        type(step, "3000");
        assertEquals("3000", amount.getText().toString());
        // 3000 is exactly the MFI balance, so submit is enabled and the text is no longer red.
        assertTrue(submit.isEnabled());
        assertFalse(Color.RED == amount.getCurrentTextColor());
    }

    @Test
    public void wrongPinShowsInvalidPinAndMovesNothing() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        Activity step = typeNumber(chooseWallet(openTile(home, "Send Money"), 0), "01710000002");
        // The PIN 1111 is refused with an Invalid pin outcome.
        assertEquals("Error: Invalid pin", said(confirm(submitAmount(step, "500"), "1111")));
        // The general wallet still shows its full 25000.00, so nothing moved.
        assertTrue(wallets(openTile(home, "Send Money")).contains("General Account|25000.00|"));
    }

    @Test
    public void validationRefusalsShowTheStandInsReason() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        Activity step = typeNumber(chooseWallet(openTile(home, "Send Money"), 0), "01799999999");
        // 01799999999 is not a known account, so validation refuses the receiver.
        assertEquals("Validation Error: Invalid receiver account", said(confirm(submitAmount(step, "500"), "2468")));
        // 1000 sent today already: the daily send money limit is 25000
        step = typeNumber(chooseWallet(openTile(home, "Send Money"), 0), "01710000002");
        // 1000 already sent plus 24500 makes 25500, which is over the 25000 limit.
        assertEquals("Validation Error: Daily transaction limit exceeded", said(confirm(submitAmount(step, "24500"), "2468")));
    }

    @Test
    public void moneySpentElsewhereBeforeTheSubmitShowsSendMoneyFailed() throws Exception {
        Activity step = typeNumber(chooseWallet(openTile(Device.signIn("01710000001", "2468"), "Send Money"), 2), "01710000002");
        // The 100 sent elsewhere leaves 2900 in the MFI wallet, less than the 3000 validated, so
        // the submit fails.
        assertEquals("Send Money Failed: Error message : {\"status\":\"REJECTED\",\"error\":\"Insufficient balance\"}",
                said(confirmWhileSpentElsewhere(submitAmount(step, "3000"), "MFI")));
    }

    @Test
    public void noLocationFixShowsTheGpsMessage() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // GPS off and no fix known on the phone
        LocationManager locationManager = Device.app().getSystemService(LocationManager.class);
        // Disabling GPS and clearing every provider's last known location leaves the app with no
        // location for the transaction.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        for (String provider : locationManager.getAllProviders()) shadowOf(locationManager).setLastKnownLocation(provider, null);
        Activity step = typeNumber(chooseWallet(openTile(home, "Send Money"), 0), "01710000002");
        // The outcome dialog carries the location message instead of a transaction result.
        assertEquals("Error: Please enable gps to access your current location. We need your current location to complete your transaction",
                said(confirm(submitAmount(step, "500"), "2468")));
    }
}
