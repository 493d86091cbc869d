/*
 * Permission callback that calls the support number held in string resources. It fits
 * ApiClient.requestPermissions, which may report grants at once without opening
 * PermissionActivity.
 */
package app.mobile.client.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.mirilor.util.PermissionResultCallback;

import com.seldelia.telecashcustomerapp.R;

import java.util.Arrays;

/**
 * Dials the help line once CALL_PHONE is granted. A denial does nothing.
 */
public class HelpLineCallListener implements PermissionResultCallback {
    private final Context context;

    public HelpLineCallListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPermissionsGranted(String[] permissions) {
        if (Arrays.asList(permissions).contains(Manifest.permission.CALL_PHONE)) {
            // ACTION_CALL places the call without a dialer step, so it runs only inside the
            // CALL_PHONE check.
            context.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + context.getString(R.string.mirilor_support_number))));
        }
    }

    @Override
    public void onPermissionsDenied(String[] permissions) {
    }
}
