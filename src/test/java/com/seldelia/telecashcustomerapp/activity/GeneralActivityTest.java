/*
 * One Robolectric test follows the All Services path: a BasicServiceAdapter tile of type
 * ServiceType.TYPE_ALL opens GeneralActivity with the all-services layout, and each tile in that
 * grid opens its own screen. It signs in to get a MainActivity, builds and binds a single tile by
 * hand, clicks it, and follows each started activity in turn.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ServiceType;
import app.ui.adapter.BasicServiceAdapter;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** All services: GeneralActivity as a service of type 14 starts it, with the AllBasicService grid. */
@RunWith(RobolectricTestRunner.class)
public class GeneralActivityTest {

    @Rule
    public final TestRule backend = Device.backend();

    @Test
    public void allServicesShowTheGridWhoseTilesOpenTheirScreens() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        ArrayList<ServiceType> services = new ArrayList<>();
        services.add(new ServiceType(R.drawable.bill_pay, "All Services", ServiceType.TYPE_ALL));
        BasicServiceAdapter adapter = new BasicServiceAdapter(home, services);
        // The home screen's basicService RecyclerView is the parent for the view holder, with view
        // type 0.
        RecyclerView.ViewHolder tile = adapter.onCreateViewHolder(home.binding.basicService, 0);
        adapter.onBindViewHolder(tile, 0);
        tile.itemView.performClick();
        GeneralActivity general = Device.follow();
        // If the layout_id extra is missing, the default 0 fails this assertion.
        assertEquals(R.layout.all_basic_service_layout, general.getIntent().getIntExtra("layout_id", 0));
        assertEquals("All Services", ((TextView) general.findViewById(R.id.activity_title)).getText().toString());
        RecyclerView grid = general.findViewById(R.id.all_basic_service_list);
        String[] titles = {"Cash Out", "Mobile Recharge", "Send Money", "Banking Service", "Bill Pay"};
        Class<?>[] screens = {CashOutActivity.class, MobileRechargeActivity.class, SendMoneyActivity.class,
                BankingServiceActivity.class, BillPayActivity.class};
        // The child count equal to five means every tile is laid out, so getChildAt reaches each
        // one.
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], ((TextView) grid.getChildAt(i).findViewById(R.id.title)).getText().toString());
            grid.getChildAt(i).performClick();
            // The order in this grid differs from the home grid (Banking Service comes before Bill
            // Pay), so both arrays follow this grid.
            assertEquals(screens[i], Device.follow().getClass());
        }
    }
}
