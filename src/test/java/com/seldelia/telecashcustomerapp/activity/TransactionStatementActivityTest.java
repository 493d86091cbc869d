/*
 * Tests the statement screen for a signed-in user. Once the server answers, the screen's
 * RecyclerView gets an adapter with one row per transaction, newest first. openStatement waits for
 * that adapter, and row scrolls a position into view and collects only its visible texts in tree
 * order. The cases are a six-entry ledger, an account with no transactions that shows one
 * placeholder row, and a stopped server whose error message fills the single row.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.WalletServer;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The statement: the account's history from the server's ledger. */
@RunWith(RobolectricTestRunner.class)
public class TransactionStatementActivityTest {

    /**
     * Each test runs inside the rule that Device.backend() returns;
     * aFailedRequestShowsItsMessageInTheRow stops WalletServer within it.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /** The statement screen of the signed-in user, once its list has come. */
    private static RecyclerView openStatement() throws Exception {
        TransactionStatementActivity statement = Robolectric.buildActivity(TransactionStatementActivity.class).setup().visible().get();
        RecyclerView list = statement.findViewById(R.id.tran_statement);
        // The adapter is set only when the server's answer, or its failure, arrives.
        Device.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The shown texts of the row at this position, scrolled into view. */
    private static List<String> row(RecyclerView list, int position) {
        // A RecyclerView binds holders only for positions on screen, so without scrolling
        // findViewHolderForAdapterPosition can return null; the 100 ms run lets that layout
        // happen.
        list.scrollToPosition(position);
        Device.run(Duration.ofMillis(100));
        List<String> texts = new ArrayList<>();
        collect(list.findViewHolderForAdapterPosition(position).itemView, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view's whole subtree is skipped, so indices count only what the user sees.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void historyListsTheLedgerNewestFirstWithBillersNamed() throws Exception {
        Device.signIn("01710000001", "2468");
        RecyclerView list = openStatement();
        // Six ledger entries; position 0 is the newest.
        assertEquals(6, list.getAdapter().getItemCount());
        List<String> newest = row(list, 0);
        assertEquals("Mobile Recharge", newest.get(0));
        assertEquals("Trans. code: TX6F708192A3", newest.get(3));
        assertEquals("-৳100.00", newest.get(4));
        // A bill payment row shows the biller name at index 2.
        List<String> billPayment = row(list, 4);
        assertEquals("Bill Payment", billPayment.get(0));
        assertEquals("DESCO", billPayment.get(2));
        assertEquals("-৳1130.00", billPayment.get(4));
        // The oldest row, at position 5, is a credit shown with a plus sign.
        assertEquals("+৳5000.00", row(list, 5).get(4));
    }

    @Test
    public void anAccountWithoutTransactionsShowsNoData() throws Exception {
        Device.signIn("01710000009", "8642");
        RecyclerView list = openStatement();
        // An empty history still yields one row, the "no data" placeholder, so the count is 1, not
        // 0.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Opps!!! no data available", row(list, 0).get(0));
    }

    @Test
    public void aFailedRequestShowsItsMessageInTheRow() throws Exception {
        Device.signIn("01710000001", "2468");
        // The server stops after sign-in, so signing in works but the statement request fails.
        WalletServer.stop();
        RecyclerView list = openStatement();
        assertEquals("Unable to connect to server.  Please try again later", row(list, 0).get(0));
    }
}
