/*
 * Tests the home screen's drawer for a signed-in user. Tapping the logo slides the drawer open,
 * and its header shows the profile name. pick taps a row by title: Statements and Limit start
 * their screens. Support goes through PermissionActivity before starting a call to the support
 * number. Log Out shows a loading dialog, finishes home, and leaves no session or profile.
 */
package com.seldelia.telecashcustomerapp.customview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.activity.MainActivity;
import com.seldelia.telecashcustomerapp.activity.PermissionActivity;
import com.seldelia.telecashcustomerapp.activity.TransactionLimitActivity;
import com.seldelia.telecashcustomerapp.activity.TransactionStatementActivity;

import java.time.Duration;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home drawer: it opens from the logo; Statements, Limit, Support and Log out. */
@RunWith(RobolectricTestRunner.class)
public class DrawerViewTest {

    /**
     * Each test runs inside the rule that Device.backend() returns, which answers sign-in and
     * log-out.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /** Opens the drawer with the logo and taps the row with this title. */
    private static void pick(MainActivity home, String title) {
        // The drawer is opened again on each call, with 300 ms for its slide, so the rows are laid
        // out before they are searched.
        home.binding.mirilorLogo.performClick();
        Device.run(Duration.ofMillis(300));
        ListView rows = home.findViewById(R.id.drawer_list_view);
        // Only rows the ListView has created as children are searched; a title that is not found
        // throws an AssertionError naming it.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (((TextView) row.findViewById(R.id.title)).getText().toString().equals(title)) {
                // The position doubles as the item id in the click.
                rows.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no drawer row " + title);
    }

    @Test
    public void theLogoOpensTheDrawerWhoseEntriesOpenTheirScreens() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        home.binding.mirilorLogo.performClick();
        Device.run(Duration.ofMillis(300));
        // the next frame draws the slide where it has got to
        home.binding.drawerLayout.computeScroll();
        // After computeScroll applies the slide's progress, the drawer on the start edge reports
        // as visible.
        assertTrue(home.binding.drawerLayout.isDrawerVisible(GravityCompat.START));
        // The drawer is the DrawerLayout's second child, at index 1.
        DrawerView drawer = (DrawerView) home.binding.drawerLayout.getChildAt(1);
        assertEquals("Rahim Uddin", drawer.profileName.getText().toString());
        pick(home, "Statements");
        // Each getNextStartedActivity takes the start off the queue, so the next pick is checked
        // against its own start only.
        assertEquals(TransactionStatementActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        pick(home, "Limit");
        assertEquals(TransactionLimitActivity.class.getName(), shadowOf(Device.app()).getNextStartedActivity().getComponent().getClassName());
        pick(home, "Support");
        // Support first opens PermissionActivity; only once it is allowed does the call start.
        PermissionActivity permissions = Device.follow();
        Device.answerPermissions(permissions, true);
        Intent call = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call goes straight to tel:16234 by ACTION_CALL rather than opening a dialer.
        assertEquals("tel:16234", call.getDataString());
    }

    @Test
    public void logOutEndsTheSessionAndLeavesHome() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        pick(home, "Log Out");
        // Logging out shows a LoadingDialog with this text while the request runs.
        assertEquals("Logging out...", ((LoadingDialog) Device.latestDialog()).messageText.getText().toString());
        // Log-out ends asynchronously, so the test waits until home is finishing.
        Device.waitFor(home::isFinishing);
        assertNull(MainApplication.getInstance().getSession());
        // After log-out neither a session nor a profile is held by the application.
        assertNull(MainApplication.getInstance().getProfileOrPromptLogin());
    }
}
