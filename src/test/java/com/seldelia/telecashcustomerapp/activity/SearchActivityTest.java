/*
 * Covers the search screen opened from home. Typing a query updates the results list after the
 * filter publishes its results. The names of the visible rows are read back and compared against
 * the expected matches. Picking a row closes the search and opens that row's screen, carrying the
 * picked organization and a title as intent extras.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.Organization;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Search from home: typing filters services, bill categories and billers; a pick opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    /**
     * The search results come from the data the Device.backend() rule serves.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /** Types the query and returns the names of the results once the filter has published them. */
    private static List<String> type(SearchActivity search, String query) {
        ((SearchView) search.findViewById(R.id.search_view)).setQuery(query, false);
        // 200 ms gives the filter time to publish its results to the adapter before the rows are
        // read.
        Device.run(Duration.ofMillis(200));
        RecyclerView results = search.findViewById(R.id.search_result);
        List<String> names = new ArrayList<>();
        // Only attached children are read, so the returned names are the rows actually laid out.
        for (int i = 0; i < results.getChildCount(); i++) {
            names.add(((TextView) results.getChildAt(i).findViewById(R.id.organization_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void typingFiltersAndAPickOpensItsScreenWithItsExtras() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        home.findViewById(R.id.search_feature).performClick();
        SearchActivity search = Device.follow();
        // Matching ignores case: BiLL finds the Bill Pay service and three electricity billers.
        assertEquals(List.of("Bill Pay", "DESCO(Postpaid) Electricity Bill", "NESCO(Postpaid) Electricity Bill",
                "DPDC(Postpaid) Electricity Bill"), type(search, "BiLL"));
        // An empty query lists nothing rather than everything.
        assertEquals(List.of(), type(search, ""));
        assertEquals(List.of("Electricity", "DESCO(Postpaid) Electricity Bill", "NESCO(Postpaid) Electricity Bill",
                "DPDC(Postpaid) Electricity Bill"), type(search, "ELEC"));
        ((RecyclerView) search.findViewById(R.id.search_result)).getChildAt(2).performClick();
        // Picking a result closes the search screen as well as opening the target.
        assertTrue(search.isFinishing());
        BillInfoActivity bill = Device.follow();
        Organization organization = bill.getIntent().getParcelableExtra("organization_info");
        assertEquals("NESCO_WALLET", organization.organizationTag);
        assertEquals("Electricity", bill.getIntent().getStringExtra("title"));
        // The title extra also becomes the screen title of the opened bill screen.
        assertEquals("Electricity", bill.getScreenTitle());
    }
}
