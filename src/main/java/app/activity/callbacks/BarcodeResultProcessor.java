package app.activity.callbacks;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.util.SparseArray;

import app.model.Contact;
import c.d.a.b.q.b_2;
import c.d.a.b.q.d.a_2;

import com.seldelia.telecashcustomerapp.activity.QRCodeScannerActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class BarcodeResultProcessor implements b_2.b_3<a_2> {
    private final QRCodeScannerActivity activity;

    public BarcodeResultProcessor(QRCodeScannerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(b_2.a_2<a_2> detections) {
        // While scanEnabled is true, detections are ignored, so only one code is handled at a
        // time.
        if (activity.scanEnabled) return;
        final SparseArray<a_2> barcodes = detections.a;
        Log.d("BARCODE", "" + barcodes.size());
        if (barcodes.size() > 0) {
            activity.scanEnabled = true;
            // Only the first detected code is used. Its text must be Contact JSON with a non-null
            // number.
            a_2 qrCode = barcodes.valueAt(0);
            try {
                Contact contact = new Gson().fromJson(qrCode.d,
                        new TypeToken<Contact>(){}.getType());
                if (contact != null && contact.getNumber() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("info", contact);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    activity.scanEnabled = false;
                } else {
                    // On this path and on the exception path, scanEnabled stays true here.
                    activity.showInvalidQrDialog();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                activity.showInvalidQrDialog();
            }
        }
    }

    @Override
    public void a() {

    }
}
