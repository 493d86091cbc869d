/*
 * Receives the permission names granted or denied after a permission request, as collectDeviceInfo
 * uses it.
 */
package app.mirilor.util;

public interface PermissionResultCallback {
    void onPermissionsDenied(String[] permissions);

    void onPermissionsGranted(String[] permissions);
}
