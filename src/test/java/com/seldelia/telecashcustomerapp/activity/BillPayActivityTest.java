/*
 * Tests the Bill Pay screens: the category list that the home screen's Bill Pay tile opens, the
 * biller list each category opens, and the search box on a biller list. Lists are read after
 * running pending main-thread work and laying them out at a fixed size, and the organization_name
 * text of each laid-out row is collected in order. Each category visit starts again from the same
 * home screen.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The Bill Pay tile: bill categories, each category's billers, and the search box over them. */
@RunWith(RobolectricTestRunner.class)
public class BillPayActivityTest {

    @Rule
    public final TestRule backend = Device.backend();

    /**
     * Pending main-thread work runs first so adapter changes, such as a new search filter, reach
     * the list before it is measured and laid out.
     */
    private static RecyclerView laidOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** The names the list shows, top to bottom. */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        laidOut(list);
        // Only laid-out children are read; at 1920 pixels high all the rows shown here fit, so the
        // list is complete.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.organization_name)).getText().toString());
        }
        return names;
    }

    private static BillPayActivity billPay(MainActivity home) throws Exception {
        // Position 3 of the home screen's basic services is the Bill Pay tile.
        laidOut(home.binding.basicService).findViewHolderForAdapterPosition(3).itemView.performClick();
        return Device.follow();
    }

    private static BillOrganizationActivity category(MainActivity home, int position) throws Exception {
        // Goes through the Bill Pay tile again, so each call opens a fresh category list from
        // home.
        laidOut(billPay(home).billPayBinding.organizationTypeView.organizationList).findViewHolderForAdapterPosition(position).itemView.performClick();
        return Device.follow();
    }

    @Test
    public void categoriesListTheirBillers() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // Seven categories in a fixed order; their positions are the category numbers the bill
        // tests use.
        assertEquals(Arrays.asList("Electricity", "Gas", "Water", "Internet", "Telephone", "TV", "Tuition Fees"),
                names(billPay(home).billPayBinding.organizationTypeView.organizationList));
        // Internet, Telephone and Tuition Fees have no billers, so their lists are empty.
        List<List<String>> billers = Arrays.asList(Arrays.asList("DESCO", "NESCO", "DPDC"), Arrays.asList("KGDCL", "BGDCL"),
                Arrays.asList("Chapai Nawabganj WASA", "Dhaka WASA"), Arrays.asList(), Arrays.asList(),
                Arrays.asList("Set-top Box Recharge"), Arrays.asList());
        for (int i = 0; i < billers.size(); i++) {
            assertEquals(billers.get(i), names(category(home, i).organizationBinding.organizationTypeView.organizationList));
        }
    }

    @Test
    public void searchBoxFiltersBillersByName() throws Exception {
        BillOrganizationActivity electricity = category(Device.signIn("01710000001", "2468"), 0);
        RecyclerView list = electricity.organizationBinding.organizationTypeView.organizationList;
        // Matching ignores case and finds the text anywhere in the name: "sco" keeps DESCO and
        // NESCO, "dP" keeps DPDC.
        electricity.organizationBinding.editText.setText("sco");
        assertEquals(Arrays.asList("DESCO", "NESCO"), names(list));
        electricity.organizationBinding.editText.setText("dP");
        assertEquals(Arrays.asList("DPDC"), names(list));
        electricity.organizationBinding.editText.setText("wasa");
        // A text that matches no biller leaves the list empty.
        assertEquals(Arrays.asList(), names(list));
        electricity.organizationBinding.editText.setText("");
        // Clearing the box brings back every biller in its original order.
        assertEquals(Arrays.asList("DESCO", "NESCO", "DPDC"), names(list));
    }
}
