/*
 * Covers the QR scanner started from the recipient step of send money. The scanner asks for the
 * camera through PermissionActivity, and the test answers that prompt. It then creates the camera
 * surface by hand and pushes a generated QR bitmap straight into the camera source's detector. A
 * code carrying a name and a number finishes the scanner with a result that fills the recipient. A
 * code without a number raises an error alert, and a denied camera closes the scanner with no
 * result.
 */
package com.seldelia.telecashcustomerapp.activity;

import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.chooseWallet;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.openTile;
import static com.seldelia.telecashcustomerapp.activity.SendMoneyActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.seldelia.telecashcustomerapp.Device;
import com.seldelia.telecashcustomerapp.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TestRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** QR scan from the recipient step of send money: camera permission, a QR frame, the recipient filled. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QRCodeScannerActivityTest {

    /**
     * Each test runs against the backend from Device.backend(); the recipient step needs it to
     * list wallets.
     */
    @Rule
    public final TestRule backend = Device.backend();

    @Before
    public void start() {
        // The send money recipient step reads contacts, so the permission is granted up front.
        shadowOf(Device.app()).grantPermissions(Manifest.permission.READ_CONTACTS);
    }

    /** The recipient step's scan button; the scanner is launched and its surface created (the device's part). */
    private static QRCodeScannerActivity scanFrom(Activity step) throws Exception {
        // The scan button starts the scanner activity, which Device.follow() then returns.
        step.findViewById(R.id.scan_qr_code).performClick();
        QRCodeScannerActivity scanner = Device.follow();
        // Robolectric does not create the surface by itself, so each callback the scanner
        // registered is called by hand with the view's holder.
        for (SurfaceHolder.Callback callback : shadowOf(scanner.cameraSurface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(scanner.cameraSurface.getHolder());
        }
        return scanner;
    }

    /** The user answers the camera prompt that PermissionActivity raised; returns the permission asked. */
    private static String answerCamera(boolean allow) throws Exception {
        // The scanner delegates the camera request to PermissionActivity, which is the next
        // activity started.
        PermissionActivity permission = Device.follow();
        // Only the first requested permission is returned, so callers can assert which one was
        // asked.
        String asked = shadowOf(permission).getLastRequestedPermission().requestedPermissions[0];
        // Device.answerPermissions grants or denies the request on that activity.
        Device.answerPermissions(permission, allow);
        // the system's prompt, now answered
        shadowOf(Device.app()).getNextStartedActivity();
        return asked;
    }

    /** The camera shows the detector a frame holding a QR code with this text. */
    private static void showCode(QRCodeScannerActivity scanner, String text) throws Exception {
        // A 300 by 300 bit matrix is drawn one cell per pixel, black where a bit is set and white
        // elsewhere.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap frame = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) frame.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
        }
        // The detector is a private field of the camera source, so reflection fetches it and the
        // frame is handed over directly, skipping the camera.
        Detector<?> detector = ReflectionHelpers.getField(scanner.cameraSource, "detector");
        detector.receiveFrame(new Frame.Builder().setBitmap(frame).build());
    }

    @Test
    public void scannedContactBecomesTheRecipient() throws Exception {
        Activity step = chooseWallet(openTile(Device.signIn("01710000001", "2468"), "Send Money"), 0);
        QRCodeScannerActivity scanner = scanFrom(step);
        // The prompt the scanner raised is for the camera, and it is allowed here.
        assertEquals(Manifest.permission.CAMERA, answerCamera(true));
        Device.screenshot(scanner, "qr-scanner");
        showCode(scanner, "{\"name\":\"Karima Begum\",\"number\":\"01710000002\"}");
        // A code holding both a name and a number makes the scanner finish right away.
        assertTrue(scanner.isFinishing());

        // The scanner's result is delivered to the recipient step by hand, with the request
        // intent, result code and data the scanner set.
        shadowOf(step).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Device.run(Duration.ofMillis(100));
        // Given the scanned recipient, the recipient step moves straight to the amount step.
        Activity amount = Device.follow();
        Device.run(Duration.ofMillis(100));
        Device.screenshot(amount, "qr-scanned");
        // The whole screen text is passed as the failure message, so a mismatch shows what was
        // actually displayed.
        assertTrue(text(amount.getWindow().getDecorView()), text(amount.getWindow().getDecorView()).contains("Receiver|Karima Begum|01710000002|"));
    }

    @Test
    public void invalidCodeShowsTheErrorAndDeniedCameraClosesTheScanner() throws Exception {
        MainActivity home = Device.signIn("01710000001", "2468");
        Activity step = chooseWallet(openTile(home, "Send Money"), 0);
        QRCodeScannerActivity scanner = scanFrom(step);
        answerCamera(true);
        // A code with a name but no number is rejected.
        showCode(scanner, "{\"name\":\"Karima Begum\"}");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Error!!!", shadowOf(dialog).getTitle().toString());
        assertEquals("Invalid QR Code", shadowOf(dialog).getMessage().toString());
        // After the invalid code the scanner stays open for another try.
        assertFalse(scanner.isFinishing());

        // the camera permission was taken back in the settings; asked again, the user denies it
        shadowOf(Device.app()).denyPermissions(Manifest.permission.CAMERA);
        // A new scanner from the same step; with the permission now denied, it asks again.
        scanner = scanFrom(step);
        answerCamera(false);
        // When the camera is denied, the scanner finishes with no result intent, so the recipient
        // step receives nothing.
        assertTrue(scanner.isFinishing());
        assertNull(shadowOf(scanner).getResultIntent());
    }
}
