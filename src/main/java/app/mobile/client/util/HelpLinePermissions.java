/*
 * Permission list with one item, CALL_PHONE labelled "Call Phone", in the form
 * ApiClient.requestPermissions takes.
 */
package app.mobile.client.util;

import android.Manifest;

import app.model.PermissionItem;

import java.util.ArrayList;

/**
 * The permission the help-line call needs.
 */
public class HelpLinePermissions extends ArrayList<PermissionItem> {

    public HelpLinePermissions() {
        add(new PermissionItem("Call Phone", Manifest.permission.CALL_PHONE));
    }
}
