/*
 * Asks for the PermissionItem list passed in the "permissions" extra and reports the outcome
 * through the static callback. The callback is called without a null check, so it has to be set
 * before this activity starts. Each item is sorted into granted, rationale or pending. Rationale
 * items first get an explanation dialog, and pressing OK moves them to pending. Pending names go
 * to the system request, whose results onRequestPermissionsResult sorts again. Required items the
 * user can no longer be asked about lead to a settings dialog, and coming back from settings
 * restarts the whole request through ApiClient.requestPermissions.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.network.ApiClient;

import app.activity.callbacks.BlockingHandler;
import app.model.PermissionItem;
import app.mirilor.util.PermissionResultCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class PermissionActivity extends AppCompatActivity {

    /**
     * Static, so it is shared by every instance and outlives this one. This class's finish sets it
     * to null.
     */
    public static PermissionResultCallback callback;
    public ArrayList<PermissionItem> requiredPermissions, rationalePermissions;
    public ArrayList<String> pendingPermissions, grantedPermissions;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        grantedPermissions = new ArrayList<>();
        pendingPermissions = new ArrayList<>();
        rationalePermissions = new ArrayList<>();

        if (bundle != null) {
            requiredPermissions = bundle.getParcelableArrayList("permissions");

            // Below API 23, permissions are granted at install time, so every item is reported as
            // granted without asking.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                for (PermissionItem permission : Objects.requireNonNull(requiredPermissions)) {
                    if (checkSelfPermission(permission.getPermissionName()) != PackageManager.PERMISSION_GRANTED) {
                        // True when the user has denied this permission before without blocking
                        // further prompts, so an explanation is shown first.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission.getPermissionName())) {
                            Log.d("RATIONAL PERMISSION", permission.toString());
                            rationalePermissions.add(permission);
                        } else {
                            pendingPermissions.add(permission.getPermissionName());
                        }
                    } else
                        grantedPermissions.add(permission.getPermissionName());
                }

                if (rationalePermissions.size() > 0) {
                    for (final PermissionItem permission : rationalePermissions) {
                        // Each rationale dialog blocks in a nested loop until the handler receives the answer
                        @SuppressLint("HandlerLeak") final Handler blockingHandler = new BlockingHandler(PermissionActivity.this);
                        AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
                        builder.setTitle(permission.getPermissionTitle())
                                .setMessage(String.format("Grant PayNest permission to Access your %s", permission.getPermissionTitle().toLowerCase()))
                                .setPositiveButton("OK", (dialog, which) -> {
                                    dialog.cancel();
                                    dialog.dismiss();
                                    // OK moves the item to pending. NOT NOW leaves it out of both
                                    // lists, so it is neither requested nor reported in this pass.
                                    pendingPermissions.add(permission.getPermissionName());
                                    blockingHandler.sendMessage(blockingHandler.obtainMessage());

                                }).setNegativeButton("NOT NOW", (dialog, which) -> {
                            dialog.cancel();
                            dialog.dismiss();
                            blockingHandler.sendMessage(blockingHandler.obtainMessage());
                        }).show();
                        try {
                            // Any exception thrown out of the nested loop is caught and logged,
                            // and the for loop goes on to the next rationale item.
                            Looper.loop();
                        } catch (Exception e) {
                            Log.e("blocking thread", e.getMessage());
                        }

                    }
                }
                if (pendingPermissions.size() > 0) {
                    // The return skips finish, so the activity stays open until
                    // onRequestPermissionsResult reports back.
                    requestPermissions(pendingPermissions.toArray(new String[0]), 0);
                    return;
                } else {
                    // With nothing to request, only the granted names are reported, and
                    // onPermissionsDenied is not called.
                    callback.onPermissionsGranted(grantedPermissions.toArray(new String[0]));
                }

            } else {
                grantedPermissions.addAll(getPermissionNames(Objects.requireNonNull(requiredPermissions)));
                callback.onPermissionsGranted(getPermissionNames(requiredPermissions).toArray(new String[0]));
            }
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Log.d("PERMISSIONS_RESULT", Arrays.toString(permissions));
        // pendingPermissions is reused here: it is cleared and then filled with the names the user
        // denied.
        pendingPermissions.clear();
        if (grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    grantedPermissions.add(permissions[i]);
                } else {
                    pendingPermissions.add(permissions[i]);
                }
            }
        } else {
            // An empty result array counts every requested name as denied.
            pendingPermissions.addAll(Arrays.asList(permissions));
        }

        ArrayList<PermissionItem> requiredPermissionItem = new ArrayList<>();
        if (pendingPermissions.size() > 0) {

            for (String pendingPermission : pendingPermissions) {
                // A denied permission with no rationale to show can no longer be asked for in-app.
                // Only items marked required among these go to the settings prompt.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, pendingPermission)) {
                    PermissionItem permissionItem = null;
                    for (PermissionItem requiredPermission : requiredPermissions) {
                        if (TextUtils.equals(requiredPermission.getPermissionName(), pendingPermission)) {
                            permissionItem = requiredPermission;
                            break;
                        }
                    }
                    if (permissionItem != null && permissionItem.isRequired()) {
                        requiredPermissionItem.add(permissionItem);
                    }
                }
            }
        }
        // On this path NOT NOW closes the dialog and reports the required permissions as denied,
        // as the path below does.
        if (requiredPermissionItem.size() > 0) {
            // On this path only the required items are reported as denied. Other denied names are
            // dropped.
            pendingPermissions.clear();
            StringBuilder permissionTitles = new StringBuilder();
            // Titles are joined with a comma and no space, so two titles "A" and "B" give "A,B".
            for (int i = 0; i < requiredPermissionItem.size(); i++) {
                if (i != 0)
                    permissionTitles.append(",");
                permissionTitles.append(requiredPermissionItem.get(i).getPermissionTitle());
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(PermissionActivity.this);
            builder.setTitle("Warning")
                    .setMessage(String.format("%s permission is required to run PayNest app correctly. Please press ok to go settings and enable permission", permissionTitles.toString()))
                    .setPositiveButton("OK", (dialog, which) -> {
                        dialog.cancel();
                        dialog.dismiss();
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
                        // Request code 111 is the one onActivityResult checks for before retrying.
                        startActivityForResult(intent, 111);


                    }).setNegativeButton("NOT NOW", (dialog, which) -> {
                dialog.cancel();
                dialog.dismiss();
                callback.onPermissionsGranted(grantedPermissions.toArray(new String[0]));
                callback.onPermissionsDenied(getPermissionNames(requiredPermissionItem).toArray(new String[0]));
                finish();
            }).show();
        } else {
            // Every denied name is reported here, whether or not its item is required.
            callback.onPermissionsGranted(grantedPermissions.toArray(new String[0]));
            callback.onPermissionsDenied(pendingPermissions.toArray(new String[0]));
            finish();
        }

    }

    /**
     * Maps the items to their permission names, keeping the list order.
     */
    public final ArrayList<String> getPermissionNames(ArrayList<PermissionItem> items) {
        ArrayList<String> permissions = new ArrayList<>();
        for (PermissionItem item : items)
            permissions.add(item.getPermissionName());
        return permissions;
    }

    @Override
    public void finish() {
        // Every finish through this class clears the shared callback, so a later launch needs a
        // new one set.
        callback = null;
        super.finish();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from settings (code 111) restarts the request, and only while the callback
        // is still set.
        if (requestCode == 111 && callback != null) {
            ApiClient.requestPermissions(this, requiredPermissions, callback);
        }
        // Calls super.finish rather than this class's finish, so the callback is not cleared here
        // and stays as handed to ApiClient.requestPermissions.
        super.finish();
    }
}
