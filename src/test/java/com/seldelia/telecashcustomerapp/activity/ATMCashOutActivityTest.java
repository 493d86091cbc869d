/*
 * Signs in, then builds a BasicServiceAdapter holding a single service of type 5, binds one view
 * holder under a throwaway FrameLayout and clicks it. The activity that click starts is followed
 * as the cash-out screen. walletAndAmount and text come from the other tests in this package.
 */
package com.seldelia.telecashcustomerapp.activity;

import static com.seldelia.telecashcustomerapp.activity.BankingServiceActivityTest.walletAndAmount;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ServiceType;
import app.ui.adapter.BasicServiceAdapter;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** ATM cash out, opened as BasicServiceAdapter's service type 5 opens it (no home tile has that type). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ATMCashOutActivityTest {

    @Rule
    public final TestRule backend = Device.backend();

    @Test
    public void chosenWalletAndAmountGoIntoTheModel() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        BasicServiceAdapter services = new BasicServiceAdapter(home, new ArrayList<>(List.of(new ServiceType(R.drawable.cash_out_icon, "ATM Cash Out", 5))));
        RecyclerView.ViewHolder tile = services.onCreateViewHolder(new FrameLayout(home), 0);
        services.onBindViewHolder(tile, 0);
        tile.itemView.performClick();
        // follow launches whatever the tile click started; it returns null if nothing was started.
        ATMCashOutActivity screen = Device.follow();

        // Picks the wallet at index 0 and types 500; the next assertion shows that index 0 is the
        // General Account.
        assertTrue(walletAndAmount(screen, 0, "500"));
        assertEquals("General Account", screen.cashOutModel.getAccountModel().getAccountName());
        // The screen's text must also contain the Remittance Account row with its two amounts.
        assertTrue(text(screen.getWindow().getDecorView()).contains("Remittance Account|12000.00|25000.0|"));
        // Submitting parses the typed text into the model, so "500" becomes 500.0.
        screen.findViewById(R.id.submit_amount).performClick();
        Device.screenshot(screen, "atm-cash-out");
        assertEquals(500.0, screen.cashOutModel.getAmount(), 0);
        // AccountTransaction.isValid() is false and getTransactionData() null; no request follows: the screen ends here
        assertNull(shadowOf(Device.app()).getNextStartedActivity());
    }
}
