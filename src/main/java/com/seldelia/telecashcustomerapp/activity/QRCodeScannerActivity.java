/*
 * Shows the back camera on a SurfaceView and feeds its frames to a detector that reads only QR
 * codes, whose results go to BarcodeResultProcessor. onStart builds a new detector and camera
 * source each time and registers a new surface callback. onStop releases the camera and removes
 * that callback, so the two must stay paired. scanEnabled is set to false on start and when the
 * invalid-code dialog is dismissed.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceView;

import app.activity.callbacks.CameraSurfaceCallback;
import app.activity.callbacks.BarcodeResultProcessor;

import com.seldelia.telecashcustomerapp.R;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

public class QRCodeScannerActivity extends BaseActivity {

    public SurfaceView cameraSurface;
    public CameraSource cameraSource;
    public boolean scanEnabled;
    public CameraSurfaceCallback surfaceCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the scanner layout into the base activity's contentFrame and keeps only the
        // surface view that the camera draws on.
        cameraSurface = getLayoutInflater().inflate(R.layout.activity_qrcode_scanner, binding.contentFrame, true).findViewById(R.id.camera_surface_view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.d("onResume", "on_start");
        scanEnabled = false;
        //Initializing google barcode detector
        Detector<Barcode> barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        //end barcode init operation
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(1920, 1080)
                .build();
        // The callback is stored as it is added, so onStop can remove this exact instance.
        cameraSurface.getHolder().addCallback(surfaceCallback = new CameraSurfaceCallback(this));
        barcodeDetector.setProcessor(new BarcodeResultProcessor(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        cameraSource.release();
        // onStart adds a new one.
        cameraSurface.getHolder().removeCallback(surfaceCallback);
    }

    @Override
    public String getScreenTitle() {
        return getResources().getString(R.string.title_scan_qr_code);
    }

    public final void showInvalidQrDialog() {
        // Posts to the UI thread, so this can be called from any thread, such as the detector's
        // result processing.
        runOnUiThread(() -> new AlertDialog.Builder(QRCodeScannerActivity.this)
                .setTitle("Error!!!")
                .setMessage("Invalid QR Code")
                .setNeutralButton("Ok", (dialog, which) -> {
                    dialog.dismiss();
                    // Dismissing the dialog sets scanEnabled back to false, the same value onStart
                    // gives it.
                    scanEnabled = false;
                }).setCancelable(false).create().show());
    }
}
