package com.seldelia.telecashcustomerapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The launch job: splash animation, GPS check, permission request, SIM check. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

    private static PermissionActivity launchToPermissionRequest(boolean gpsOn) throws Exception {
        Device.prepare(gpsOn, "8988011000000000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        Device.run(Duration.ofSeconds(4));
        return Device.follow();
    }

    @Test
    public void gpsOffShowsTheGpsDialog() throws Exception {
        Device.prepare(false, "8988011000000000001");
        Robolectric.buildActivity(SplashScreenActivity.class).setup().visible();
        Device.run(Duration.ofSeconds(4));
        Dialog dialog = Device.latestDialog();
        assertTrue(dialog.isShowing());
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals("Please open GPS to access your location. It will help us to improve transaction", message.getText().toString());
    }

    @Test
    public void grantedPermissionsWithUnknownSimOpenFirstTimeLogin() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        Device.answerPermissions(permissions, true);
        Activity next = Device.follow();
        assertTrue(String.valueOf(next), next instanceof FirstTimeLoginActivity);
    }

    @Test
    public void deniedPermissionShowsTheError() throws Exception {
        PermissionActivity permissions = launchToPermissionRequest(true);
        Device.answerPermissions(permissions, false);
        CustomAlertDialog dialog = (CustomAlertDialog) Device.latestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please grant requested permission. Otherwise you can`t access phone", dialog.messageView.getText().toString());
    }
}
