/*
 * Tests the transaction limit screen for a signed-in user. The screen sends three limit requests
 * (cash in, cash out, send money) and polls every 300 ms until all have answered. It then gives
 * its ViewPager2 an adapter with Daily and Monthly pages of TransactionLimitFragment. openLimits
 * waits for that adapter, and page flattens one fragment's TextViews in view-tree order so tests
 * can assert texts by index. One test destroys the screen before the answers arrive and checks
 * that the pages are never built.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.fragments.TransactionLimitFragment;

import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.android.controller.ActivityController;

/** The limits screen: three limit requests, then the Daily and Monthly tabs. */
@RunWith(RobolectricTestRunner.class)
public class TransactionLimitActivityTest {

    /**
     * Each test runs inside the rule that Device.backend() returns, so the limit requests have a
     * server to answer them.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /** The limits screen of the signed-in user, once its 300 ms poll has seen the three answers. */
    private static TransactionLimitActivity openLimits() throws Exception {
        // The poll runs on the simulated clock, so each check of the wait condition first advances
        // it 300 ms; without that run the adapter would never be set.
        TransactionLimitActivity limits = Robolectric.buildActivity(TransactionLimitActivity.class).setup().visible().get();
        ViewPager2 pager = limits.findViewById(R.id.tran_viewpager);
        Device.waitFor(() -> {
            Device.run(Duration.ofMillis(300));
            return pager.getAdapter() != null;
        });
        return limits;
    }

    /** The texts of the limit page of this type (DAILY or MONTHLY). */
    private static List<String> page(TransactionLimitActivity limits, String type) {
        List<String> texts = new ArrayList<>();
        // Every fragment the manager holds is cast to TransactionLimitFragment and kept only when
        // its limitType matches the given type.
        for (Fragment fragment : limits.getSupportFragmentManager().getFragments()) {
            if (type.equals(((TransactionLimitFragment) fragment).limitType)) collect(fragment.getView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Depth-first, children in order, hidden views included, so every page with the same
        // layout yields texts at the same indices.
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    @Test
    public void leavingBeforeTheAnswersEndsThePoll() throws Exception {
        Device.signIn("01710000001", "2468");
        ActivityController<TransactionLimitActivity> screen = Robolectric.buildActivity(TransactionLimitActivity.class).setup().visible();
        TransactionLimitActivity limits = screen.get();
        // The activity is destroyed right after setup, before any of the three answers can arrive.
        screen.pause().stop().destroy();
        // Waiting on the three loaded flags proves every answer arrived after destruction.
        Device.waitFor(() -> limits.cashInLoaded && limits.cashOutLoaded && limits.sendMoneyLoaded);
        // One more second lets any pending 300 ms poll fire more than once.
        Device.run(Duration.ofSeconds(1));
        // A null adapter shows the poll did not build the pages once the activity was gone.
        assertNull(((ViewPager2) limits.findViewById(R.id.tran_viewpager)).getAdapter());
    }

    @Test
    public void dailyAndMonthlyTabsShowTheCashInCashOutAndSendMoneyLimits() throws Exception {
        Device.signIn("01710000001", "2468");
        TransactionLimitActivity limits = openLimits();
        // The loading dialog shown while the requests run is dismissed once the pages appear.
        assertFalse(Device.latestDialog().isShowing());
        TabLayout tabs = limits.findViewById(R.id.trans_tab);
        assertEquals("Daily Limit", tabs.getTabAt(0).getText().toString());
        assertEquals("Monthly Limit", tabs.getTabAt(1).getText().toString());
        List<String> daily = page(limits, "DAILY");
        // Each limit row yields five texts: the title at 0, a count at 1, the allowed times at 2,
        // an amount at 3 and the maximum amount at 4. Cash In is 0 to 4, Cash Out 5 to 9 and Send
        // Money 10 to 14.
        assertEquals("Cash In", daily.get(0));
        assertEquals("10 Times", daily.get(2));
        assertEquals("৳50000", daily.get(4));
        assertEquals("Cash Out", daily.get(5));
        assertEquals("5 Times", daily.get(7));
        assertEquals("৳25000", daily.get(9));
        // today's send money of 1000 is counted
        assertEquals(List.of("Send Money", "1", "10 Times", "৳ 1000", "৳25000"), daily.subList(10, 15));
        tabs.getTabAt(1).select();
        // 300 ms lets the pager settle on the Monthly page after the tab is selected.
        Device.run(Duration.ofMillis(300));
        List<String> monthly = page(limits, "MONTHLY");
        assertEquals("৳300000", monthly.get(4));
        assertEquals("৳150000", monthly.get(9));
        assertEquals(List.of("Send Money", "1", "50 Times", "৳ 1000", "৳200000"), monthly.subList(10, 15));
    }
}
