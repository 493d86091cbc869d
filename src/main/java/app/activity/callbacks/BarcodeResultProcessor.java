/*
 * Receives barcode detections for QRCodeScannerActivity and reads the first detected code as a
 * JSON Contact. A contact with a number goes back to the caller as the "info" extra with
 * RESULT_OK, and the scanner finishes. Any other result, including a parse exception, shows the
 * invalid-QR dialog.
 */
package app.activity.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import app.model.Contact;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;

import com.seldelia.telecashcustomerapp.activity.QRCodeScannerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BarcodeResultProcessor implements Detector.Processor<Barcode> {
    private final QRCodeScannerActivity activity;

    public BarcodeResultProcessor(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void receiveDetections(Detector.Detections<Barcode> detections) {
        // While scanEnabled is true, detections are dropped; it is set before parsing, so frames
        // arriving during one attempt are ignored.
        if (activity.scanEnabled) return;
        final SparseArray<Barcode> barcodes = detections.getDetectedItems();
        Log.d("BARCODE", "" + barcodes.size());
        if (barcodes.size() > 0) {
            activity.scanEnabled = true;
            Barcode qrCode = barcodes.valueAt(0);
            try {
                Contact contact = new Gson().fromJson(qrCode.rawValue,
                        new TypeToken<Contact>(){}.getType());
                if (contact != null && contact.getNumber() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("info", contact);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.scanEnabled = false;
                } else {
                    // scanEnabled is left true on this path and in the catch, so this processor
                    // handles no further detections until the activity clears it.
                    activity.showInvalidQrDialog();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.showInvalidQrDialog();
            }
        }
    }

    @Override
    public void release() {

    }
}
