package app.mobile.client.util;

import android.Manifest;

import app.model.PermissionItem;

import java.util.ArrayList;

/**
 * The permission the help-line call needs. Despite the name, it has nothing to do with logging out.
 */
public class LogoutDelegate extends ArrayList<PermissionItem> {

    public LogoutDelegate() {
        add(new PermissionItem("Call Phone", Manifest.permission.CALL_PHONE));
    }
}
