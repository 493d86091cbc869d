/*
 * Robolectric tests cover MainActivity after Device.signIn: its profile fields and service grid,
 * the balance handle's drag, the help-line call, and logging out with Back. drag() builds a down
 * event, ten moves and an up on the handle, then runs the clock so the slide animation and any
 * balance request can go on. Server failures come from WalletServer.stop(). Logout answers the
 * running server does not give are produced by calling LogoutCallback directly with its own
 * LoadingDialog. The logout test also sends a raw HttpRequestTask to check that the old bearer
 * token is refused with 401.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.activity.callbacks.LogoutCallback;
import app.network.HttpRequestTask;
import app.network.ResponseListener;
import app.ui.util.LoadingDialog;

import backend.WalletServer;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home screen: profile and services, the balance drag, the help line and logging out with Back. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public final TestRule backend = Device.backend();

    /** A finger pressing the balance handle, moving it to raw x and lifting it there. */
    private static void drag(View handle, float toX) {
        // Every event shares the down time t; the event times step by 10 ms, so the up comes at t
        // + 110.
        long t = SystemClock.uptimeMillis();
        // The press starts one pixel right of the handle's x position, at y 5 with meta state 0.
        float fromX = handle.getX() + 1;
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 5, 0));
        for (int i = 1; i <= 10; i++) {
            // Move i lands at fromX + (toX - fromX) * i / 10; for example, from 11 to 211, move 5
            // is at 111 and move 10 at 211.
            handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, 5, 0));
        }
        handle.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, toX, 5, 0));
        // 200 ms lets a snap-back animation or a balance request get under way.
        Device.run(Duration.ofMillis(200));
    }

    @Test
    public void homeShowsTheUserAndEachServiceTileOpensItsScreen() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        assertEquals("Rahim Uddin", home.binding.userFullName.getText().toString());
        assertEquals("01710000001", home.binding.accountNumber.getText().toString());
        // A BitmapDrawable shows that the profile image was decoded and set.
        assertTrue(home.binding.userImage.getDrawable() instanceof BitmapDrawable);
        RecyclerView grid = home.binding.basicService;
        // This order differs from the All Services grid in GeneralActivityTest.
        String[] titles = {"Cash Out", "Mobile Recharge", "Send Money", "Bill Pay", "Banking Service"};
        Class<?>[] screens = {CashOutActivity.class, MobileRechargeActivity.class, SendMoneyActivity.class,
                BillPayActivity.class, BankingServiceActivity.class};
        assertEquals(titles.length, grid.getChildCount());
        for (int i = 0; i < titles.length; i++) {
            View tile = grid.getChildAt(i);
            assertEquals(titles[i], ((TextView) tile.findViewById(com.seldelia.telecashcustomerapp.R.id.title)).getText().toString());
            tile.performClick();
            Activity screen = Device.follow();
            assertEquals(screens[i], screen.getClass());
            // Each opened screen is finished before the next tile is tried.
            screen.finish();
        }
    }

    @Test
    public void draggingPastHalfShowsTheSumOfTheWalletsThenSlidesBack() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        View handle = home.binding.balanceIcon;
        float start = handle.getX();
        // Dragging to the full layout width goes past the halfway point; the short-drag test stays
        // below it.
        drag(handle, home.binding.accountBalanceLayout.getWidth());
        Device.waitFor(() -> home.binding.accountBalance.length() > 0);
        // The shown balance is the wallets' sum with two decimals.
        assertEquals("48000.00", home.binding.accountBalance.getText().toString());
        assertEquals(View.GONE, home.binding.balanceProgressBar.getVisibility());
        // While the balance is shown, the handle stays past halfway.
        assertTrue(handle.getX() > home.binding.accountBalanceLayout.getWidth() / 2f);
        // Within 5200 ms the handle is back at its start, within half a pixel, and enabled again.
        Device.run(Duration.ofMillis(5200));
        assertEquals(start, handle.getX(), 0.5f);
        assertTrue(handle.isEnabled());
    }

    @Test
    public void aShortDragSnapsBackWithoutAskingTheBalance() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        View handle = home.binding.balanceIcon;
        float start = handle.getX();
        // A quarter of the width stays under half, so the handle snaps back, no request is made
        // and the balance text stays empty.
        drag(handle, home.binding.accountBalanceLayout.getWidth() / 4f);
        assertEquals(start, handle.getX(), 0.5f);
        assertEquals(View.GONE, home.binding.balanceProgressBar.getVisibility());
        assertEquals("", home.binding.accountBalance.getText().toString());
    }

    @Test
    public void aFailedBalanceRequestShowsErrorInRed() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        WalletServer.stop();
        // With the server stopped, the full drag's balance request fails.
        drag(home.binding.balanceIcon, home.binding.accountBalanceLayout.getWidth());
        Device.waitFor(() -> home.binding.accountBalance.length() > 0);
        Spanned text = (Spanned) home.binding.accountBalance.getText();
        assertEquals("Error!!!", text.toString());
        // A single red span covers the whole "Error!!!" text, from 0 to its length.
        ForegroundColorSpan red = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.RED, red.getForegroundColor());
        assertEquals(0, text.getSpanStart(red));
        assertEquals(text.length(), text.getSpanEnd(red));
    }

    @Test
    public void helpLineAsksForThePhonePermissionThenCallsSupport() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        home.binding.helpLine.performClick();
        // The help line first opens PermissionActivity, which asks only for CALL_PHONE.
        PermissionActivity permissions = Device.follow();
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE),
                Arrays.asList(shadowOf(permissions).getLastRequestedPermission().requestedPermissions));
        // Granting the permission lets the call intent start.
        Device.answerPermissions(permissions, true);
        Intent call = shadowOf(Device.app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // ACTION_CALL dials without further input, which is why CALL_PHONE is needed.
        assertEquals("tel:16234", call.getDataString());
    }

    @Test
    public void backAsksThenLogsOutAtTheServerAndLeavesHome() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        // The token is saved before logout because the session is cleared afterwards.
        String token = MainApplication.getInstance().getSession().getAccess_token();
        home.onBackPressed();
        AlertDialog ask = (AlertDialog) Device.latestDialog();
        assertEquals("Do you want to exit", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A zero-length run lets the click's posted work show the loading dialog before the
        // request answers.
        Device.run(Duration.ZERO);
        assertEquals("Logging out...", ((LoadingDialog) Device.latestDialog()).messageText.getText().toString());
        Device.waitFor(home::isFinishing);
        assertNull(MainApplication.getInstance().getSession());
        assertNull(MainApplication.getInstance().getProfileOrPromptLogin());
        // the server no longer takes the session's token
        int[] code = {0};
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        // This calls the balance endpoint with the saved token as the Bearer header.
        new HttpRequestTask("https://api.example:9091/userAccount/balance?accountNumber=01710000001", "GET", "", headers,
                new ResponseListener() {
                    @Override
                    public void onFailure(int status, Object result) {
                        code[0] = status;
                    }

                    @Override
                    public void onSuccess(String response) {
                        code[0] = 200;
                    }
                }).execute();
        // 0 means no answer yet; onSuccess records 200, and onFailure records the status it
        // receives.
        Device.waitFor(() -> code[0] != 0);
        assertEquals(401, code[0]);
    }

    @Test
    public void logoutAnswersOtherThanTrue() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        WalletServer.stop();
        home.onBackPressed();
        ((AlertDialog) Device.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.waitFor(() -> Device.latestDialog() instanceof CustomAlertDialog);
        // The first failure is the lost connection, shown through the real logout request.
        assertEquals("Unable to connect to server. Please try again later", ((CustomAlertDialog) Device.latestDialog()).messageView.getText().toString());
        // Each pair holds an input and the message it should produce: "500" goes to onFailure as a
        // status, and "false" goes to onSuccess as the body.
        String[][] answers = {{"500", "Server error occur. Please contact with help line"}, {"false", "Unable to logout. Please try again later"}};
        for (String[] answer : answers) {
            LoadingDialog loading = new LoadingDialog(home);
            loading.show();
            LogoutCallback callback = new LogoutCallback(home, loading);
            if (answer[0].equals("false")) {
                callback.onSuccess(answer[0]);
            } else {
                callback.onFailure(Integer.parseInt(answer[0]), "An server error occur. please try again later");
            }
            Device.run(Duration.ofMillis(100));
            // Both paths dismiss the loading dialog they were given.
            assertFalse(loading.isShowing());
            assertEquals(answer[1], ((CustomAlertDialog) Device.latestDialog()).messageView.getText().toString());
        }
        // None of these answers finishes home or clears the session.
        assertFalse(home.isFinishing());
        assertTrue(MainApplication.getInstance().getSession() != null);
        // an unknown logout resource ends the session here too
        new LogoutCallback(home, new LoadingDialog(home)).onFailure(404, "Resource not available");
        assertTrue(home.isFinishing());
        assertNull(MainApplication.getInstance().getSession());
    }
}
