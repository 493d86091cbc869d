/*
 * Tests the launch flow against a simulated device and backend. Each test sets GPS and a SIM
 * serial with Device.prepare, builds SplashScreenActivity, runs the clock four seconds past the
 * splash, and then follows the started activity or reads the latest dialog. With GPS off a prompt
 * comes first. Then PermissionActivity asks for three permissions, and an unknown or missing SIM
 * leads to FirstTimeLoginActivity. knownSim seeds preferences and grants the permissions
 * beforehand, so the launch instead fetches the account's user status from WalletServer and opens
 * LoginActivity or FirstTimeLoginActivity by that status.
 */
package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.widget.TextView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import app.mirilor.util.AppPreferences;
import backend.WalletServer;

import java.time.Duration;

import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/** The launch job: splash animation, GPS check, permission request, SIM check, user status. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    /**
     * Each test runs inside the rule that Device.backend() returns; failedStatusFetchOffersRetry
     * stops and restarts WalletServer within that scope.
     */
    @Rule
    public final TestRule backend = Device.backend();

    /**
     * Callers always pass true. With GPS off the four-second run ends at the GPS dialog (see
     * gpsOffShowsTheGpsDialog), so no PermissionActivity would have been started yet for follow to
     * return.
     */
    private static PermissionActivity launchToPermissionRequest(boolean gpsOn) throws Exception {
        Device.prepare(gpsOn, "8988011000000000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        // Four seconds of simulated clock carries the launch past the splash's timed step to its
        // next decision.
        Device.run(Duration.ofSeconds(4));
        return Device.follow();
    }

    @Test
    public void gpsOffShowsTheGpsDialog() throws Exception {
        // With GPS off, the check after the splash raises the GPS prompt, which becomes the latest
        // dialog.
        Device.prepare(false, "8988011000000000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        Device.run(Duration.ofSeconds(4));
        Dialog dialog = Device.latestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Please open GPS to access your location. It will help us to improve transaction", message.getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's follow-up work is posted, so a 10 ms run is needed before the next activity
        // is queued for follow.
        Device.run(Duration.ofMillis(10));
        assertTrue(Device.follow() instanceof PermissionActivity);
    }

    @Test
    public void gpsYesOpensLocationSettingsAndTheNextResumeGoesOn() throws Exception {
        // No account is stored under Device.SIM here, so once GPS counts as on the launch still
        // stops at PermissionActivity.
        Device.prepare(false, Device.SIM);
        ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        Device.run(Duration.ofSeconds(4));
        ((AlertDialog) Device.latestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.run(Duration.ofMillis(10));
        // The positive button starts the system location settings, seen as the next started
        // activity's action.
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(Device.app()).getNextStartedActivity().getAction());
        // the user turns GPS on in settings and comes back
        shadowOf(Device.app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Cycling the same controller through pause, stop, restart, start and resume stands in for
        // coming back from settings; the GPS check on resume now sees the provider enabled and
        // goes on.
        splash.pause().stop().restart().start().resume();
        assertTrue(Device.follow() instanceof PermissionActivity);
    }

    @Test
    public void grantedPermissionsWithUnknownSimOpenFirstTimeLogin() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        Device.answerPermissions(permissions, true);
        Activity next = Device.follow();
        // String.valueOf(next) is the failure message, so a wrong screen names itself in the
        // report.
        assertTrue(String.valueOf(next), next instanceof FirstTimeLoginActivity);
    }

    @Test
    public void noSimGoesToFirstTimeLogin() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        // The subscription list is cleared after the permission screen is up but before the
        // answer, so the SIM check that follows the grant finds no active SIM.
        shadowOf(Device.app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfoList(null);
        Device.answerPermissions(permissions, true);
        assertTrue(Device.follow() instanceof FirstTimeLoginActivity);
    }

    @Test
    public void deniedPermissionShowsTheError() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        // A plain denial raises the app's CustomAlertDialog rather than finishing silently; its
        // messageView text is checked below.
        Device.answerPermissions(permissions, false);
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please grant requested permission. Otherwise you can`t access phone", dialog.messageView.getText().toString());
    }

    /** "Don't ask again": all three denied, and no rationale any more; returns the warning that follows. */
    private static androidx.appcompat.app.AlertDialog denyForGood(PermissionActivity permissions) {
        // Answers the last recorded request with -1, the platform's PERMISSION_DENIED, for each of
        // its three permissions; the array length must match the three requested names.
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        permissions.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1, -1, -1});
        Device.run(Duration.ofMillis(10));
        return (androidx.appcompat.app.AlertDialog) Device.latestDialog();
    }

    @Test
    public void permanentDenialWarnsAndOkOpensAppSettingsThenAsksAgain() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        // The request is captured before denying so its permission names can be granted further
        // on, as if allowed in settings.
        ShadowActivity.PermissionsRequest request = shadowOf(permissions).getLastRequestedPermission();
        androidx.appcompat.app.AlertDialog warning = denyForGood(permissions);
        String message = ((TextView) warning.findViewById(android.R.id.message)).getText().toString();
        // Only the prefix and suffix are fixed, so whatever text stands between them is not
        // checked.
        assertTrue(message, message.startsWith("Read sim number,Location,Coarse Location permission is required to run "));
        assertTrue(message, message.endsWith(" app correctly. Please press ok to go settings and enable permission"));
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Device.run(Duration.ofMillis(10));
        // Settings is started for a result, so the return is delivered through receiveResult
        // rather than a resume.
        ShadowActivity.IntentForResult settings = shadowOf(permissions).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.getAction());
        // back from settings, where the user allowed them
        shadowOf(Device.app()).grantPermissions(request.requestedPermissions);
        // Back from settings the result code is RESULT_CANCELED; the activity goes on because the
        // permissions are now granted, not because of the code.
        shadowOf(permissions).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertTrue(Device.follow() instanceof FirstTimeLoginActivity);
    }

    @Test
    public void permanentDenialNotNowReportsTheDenial() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        // The negative button declines going to settings.
        denyForGood(permissions).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Device.run(Duration.ofMillis(10));
        // Declining finishes PermissionActivity and leaves the same error dialog a plain denial
        // shows.
        assertTrue(permissions.isFinishing());
        assertEquals("Please grant requested permission. Otherwise you can`t access phone",
                ((CustomAlertDialog) Device.latestDialog()).messageView.getText().toString());
    }

    @Test
    public void knownSimFetchesTheUserStatusThenOpensLogin() throws Exception {
        // For this account the server answers status 3, which should open LoginActivity with the
        // number filled in.
        knownSim("01710000001");
        // The status comes from the server rather than the simulated clock, so the test waits
        // until an activity start is queued instead of running a fixed time.
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        LoginActivity login = Device.follow();
        // The account number stored under the SIM serial is handed to LoginActivity and shown in
        // its input.
        assertEquals("01710000001", login.accountNumberInput.getText().toString());
        assertEquals(3, login.userStatus);
    }

    @Test
    public void knownSimWithTemporaryPinOrNotYetSignedIn() throws Exception {
        knownSim("01710000007");
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        // Status 6 still opens LoginActivity, carrying the status it received.
        assertEquals(6, ((LoginActivity) Device.follow()).userStatus);
        // status 2: the stored account is dropped, first-time sign-in again
        knownSim("01710000003");
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertTrue(Device.follow() instanceof FirstTimeLoginActivity);
        // The preference keyed by the SIM serial, which held the account number, is gone
        // afterwards.
        assertEquals(null, AppPreferences.getInstance(Device.app()).getString(Device.SIM));
    }

    @Test
    public void failedStatusFetchOffersRetry() throws Exception {
        // The server is stopped before launch so the status fetch fails and the retry dialog
        // appears.
        WalletServer.stop();
        knownSim("01710000001");
        Device.waitFor(() -> Device.latestDialog() instanceof CustomAlertDialog);
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        assertEquals("Network Error", dialog.titleView.getText().toString());
        assertEquals("Unable to connect to server.  Please try again later", dialog.messageView.getText().toString());
        // Restarting before the retry click makes the second fetch succeed and reach
        // LoginActivity.
        WalletServer.start();
        dialog.positiveButton.performClick();
        Device.waitFor(() -> shadowOf(Device.app()).peekNextStartedActivity() != null);
        assertTrue(Device.follow() instanceof LoginActivity);
    }

    /** A launch on a phone whose SIM holds this account, the permissions allowed at an earlier launch. */
    private static void knownSim(String accountNumber) throws Exception {
        // GPS is on and the serial is Device.SIM, so neither the GPS prompt nor an unknown SIM
        // stops the launch.
        Device.prepare(true, Device.SIM);
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        // Two entries: "simSerialNumber" holds the SIM's serial, and an entry keyed by that serial
        // holds the account number, the one knownSimWithTemporaryPinOrNotYetSignedIn checks is
        // removed for status 2.
        AppPreferences.getInstance(Device.app()).putString("simSerialNumber", Device.SIM);
        AppPreferences.getInstance(Device.app()).putString(Device.SIM, accountNumber);
        Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        // After four seconds the launch has moved past the splash; callers then wait for the
        // server's answer themselves.
        Device.run(Duration.ofSeconds(4));
    }
}
