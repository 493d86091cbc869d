package com.seldelia.telecashcustomerapp;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.telephony.SubscriptionManager;
import android.view.View;
import android.widget.EditText;

import app.mirilor.util.AppPreferences;

import com.seldelia.telecashcustomerapp.activity.LoginActivity;
import com.seldelia.telecashcustomerapp.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.WalletServer;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSubscriptionManager.SubscriptionInfoBuilder;

/** What the phone gives the app under Robolectric (GPS, SIM, a user answering permission prompts), and screenshots. */
public final class Device {
    private Device() {}

    /** The backend stand-in, from its seed, for each test. */
    public static TestRule backend() {
        return new ExternalResource() {
            @Override
            protected void before() {
                WalletServer.start();
                WalletServer.reset();
            }

            @Override
            protected void after() {
                WalletServer.stop();
            }
        };
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static final String SIM = "8988011000000000001";

    /** GPS on or off with a fix in Dhaka, and one SIM with the given serial. */
    public static void prepare(boolean gpsOn, String simSerial) {
        // a new app per test: the preferences singleton must not keep the last test's context
        AppPreferences.instance = null;
        // an installed app is signed
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName()).signatures =
                new Signature[] {new Signature("3082030d308201f5a00302010202045e1b2c3d")};
        LocationManager locationManager = app().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.7808);
        fix.setLongitude(90.2792);
        fix.setTime(System.currentTimeMillis());
        if (gpsOn) {
            shadowOf(locationManager).simulateLocation(fix);
        }
        shadowOf(app().getSystemService(SubscriptionManager.class)).setActiveSubscriptionInfos(
                SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                        .setIccId(simSerial).setCarrierName("GP").buildSubscriptionInfo());
    }

    /**
     * A user who went through first-time sign-in on this phone (the account is stored under the SIM, the
     * permissions are granted) logs in on the login screen with the PIN; returns the home screen.
     */
    public static MainActivity signIn(String accountNumber, String pin) throws Exception {
        prepare(true, SIM);
        shadowOf(app()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        AppPreferences preferences = AppPreferences.getInstance(app());
        preferences.putString("simSerialNumber", SIM);
        preferences.putString(SIM, accountNumber);
        preferences.putString("userStatus", "3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().visible().get();
        ((EditText) login.findViewById(R.id.account_pin)).setText(pin);
        login.findViewById(R.id.login).performClick();
        waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        return follow();
    }

    /** Lets the main looper run for the given time, e.g. an animation. */
    public static void run(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Runs the main looper until the condition holds (background requests end on it), 15 s at most. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        do {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            Thread.sleep(20);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("condition not met in 15 s");
    }

    /** The next activity the app started, launched as the system would, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow() throws ClassNotFoundException {
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A user answering the system permission prompt that the activity raised: Allow or Deny for each. */
    public static void answerPermissions(Activity activity, boolean allow) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        if (allow) {
            shadowOf(app()).grantPermissions(request.requestedPermissions);
        } else {
            // as on a phone, a first denial leaves the permission askable again (rationale shown)
            shadowOf(app()).denyPermissions(request.requestedPermissions);
            for (String permission : request.requestedPermissions) {
                shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
            }
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        ShadowLooper.idleMainLooper();
    }

    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Saves what the activity's window (and a dialog over it, if shown) draws, as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = latestDialog();
        if (dialog != null && dialog.isShowing() && dialog.getWindow() != null) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f, (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File out = new File("target/screens/" + name + ".png").getAbsoluteFile();
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screen " + name + " (" + activity.getClass().getSimpleName() + ") -> " + out);
        return out;
    }
}
