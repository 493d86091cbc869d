/*
 * Ties the QR scanner's camera to its preview surface. When the surface is created, it asks for
 * the camera permission through ApiClient. If the permission is granted, it starts the activity's
 * camera source on the surface holder; if denied, it finishes the activity. Destroying the surface
 * stops the camera source.
 */
package app.activity.callbacks;

import android.Manifest;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import app.model.PermissionItem;
import app.mirilor.util.PermissionResultCallback;
import app.network.ApiClient;

import com.seldelia.telecashcustomerapp.activity.QRCodeScannerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraSurfaceCallback implements SurfaceHolder.Callback {
    private final QRCodeScannerActivity activity;

    public CameraSurfaceCallback(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Double-brace initialization makes an anonymous ArrayList subclass holding just the
        // camera permission item.
        List<PermissionItem> permissions = new ArrayList<PermissionItem>() {
            { add(new PermissionItem("Camera", Manifest.permission.CAMERA)); }
        };
        ApiClient.requestPermissions(activity, permissions, new PermissionResultCallback() {
            @Override
            public void onPermissionsGranted(String[] permissions) {
                if (permissions.length > 0) {
                    // Only the first granted entry is checked, which matches the single permission
                    // requested.
                    if (TextUtils.equals(permissions[0], Manifest.permission.CAMERA)) {
                        try {
                            activity.cameraSource.start(activity.cameraSurface.getHolder());
                        } catch (IOException ie) {
                            ie.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onPermissionsDenied(String[] permissions) {
                // An empty denied array leaves the activity open.
                if (permissions.length > 0) {
                    activity.finish();
                }
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        activity.cameraSource.stop();
    }
}
