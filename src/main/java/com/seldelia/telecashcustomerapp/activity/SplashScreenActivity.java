/*
 * Plays a splash animation, then routes the user onward. When the logo's fade-and-scale ends the
 * motto slides in, and when that ends GPS is checked: if off, a dialog asks to enable it,
 * otherwise three phone and location permissions are requested. With all granted, the SIM serial
 * saved in preferences is checked against the device's SIMs; failing that check leads to
 * first-time login, passing it fetches the user status and routes to login. Three flags shared by
 * the animation callback and onResume decide whether resuming shows the GPS dialog or starts the
 * permission step.
 */
package com.seldelia.telecashcustomerapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import app.network.ApiClient;

import app.ui.util.LoadingDialog;
import app.model.PermissionItem;
import app.model.UserAccount;
import app.network.ResponseListener;
import app.mirilor.util.AppPreferences;
import app.mirilor.util.AppUtils;
import app.mirilor.util.PermissionResultCallback;

import com.google.gson.Gson;

import com.seldelia.telecashcustomerapp.R;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.util.ArrayList;

public class SplashScreenActivity extends AppCompatActivity  {

    /**
     * Set once the permission step starts, so onResume does not start it again.
     */
    public boolean statusCheckStarted = false;
    /**
     * Set when the motto slide ends; until then onResume does nothing about GPS or permissions.
     */
    public boolean animationDone = false;
    /**
     * Set when GPS was found off at the end of the animation, so the next resume, for example back
     * from location settings, goes on to the permission step.
     */
    public boolean gpsRequired = false;
    public  CustomAlertDialog errorDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //Hiding title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //Hiding notification bar
        getWindow()
                .setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

        //content xml file
        setContentView(R.layout.activity_splash_screen);
        animationDone = false;
        gpsRequired = false;

        ImageView logo = findViewById(R.id.mirilor_logo);
        ImageView motto = findViewById(R.id.tele_cash_moto);

        animationDone = false;

        // Views have no size yet in onCreate, so both are measured by hand to get the animation
        // geometry below.
        logo.measure(View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        motto.measure(View.MeasureSpec.makeMeasureSpec(
                getResources().getDisplayMetrics().widthPixels,
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        AlphaAnimation appearAnimation = new AlphaAnimation(0f, 1f);

        // Scales the logo from three times its size down to normal around its measured center,
        // e.g. a 200 by 120 logo pivots at (100, 60).
        ScaleAnimation scaleAnimation = new ScaleAnimation(3f, 1f, 3f, 1f, logo.getMeasuredWidth() / 2, logo.getMeasuredHeight() / 2);

        // Slides the motto from one screen width off the left edge to screen width minus its
        // measured width; as it was measured at exactly the screen width, that end works out to
        // zero, e.g. from -1080 to 0 on a 1080-pixel-wide screen.
        Animation slidingAnimation = new TranslateAnimation(-(getResources().getDisplayMetrics().widthPixels), getResources().getDisplayMetrics().widthPixels - motto.getMeasuredWidth(), 0, 0);

        slidingAnimation.setDuration(1000);

        // Keeps the motto at its end position after the slide.
        slidingAnimation.setFillAfter(true);

        // false lets each child animation keep its own interpolator.
        AnimationSet set = new AnimationSet(false);
        set.addAnimation(appearAnimation);
        set.addAnimation(scaleAnimation);
        // The logo waits one second, then fades and scales for one second; the motto slide starts
        // only when this set ends.
        set.setStartOffset(1000l);
        set.setDuration(1000l);
        set.setFillAfter(true);
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                motto.startAnimation(slidingAnimation);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        slidingAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // The motto becomes visible only as its slide begins.
                motto.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationDone = true;
                LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
                // GPS off: mark it required and ask the user to turn it on; onResume continues
                // when the user comes back.
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    gpsRequired = true;
                    showGpsDisabledDialog();
                } else {
                    Log.d("CALL_FROM", "ON_CREATE");
                    checkPhonePermissions();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        logo.startAnimation(set);
    }

    @Override
    public void onResume() {
        super.onResume();

        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // After the animation, GPS found off while not yet flagged as required shows the dialog.
        // Once flagged, returning here goes on to permissions whether or not GPS was turned on,
        // unless the permission step has already begun.
        if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !gpsRequired && animationDone) {
            showGpsDisabledDialog();
        } else if (gpsRequired && animationDone && !statusCheckStarted) {
            Log.d("CALL_FROM", "ON_RESUME");
            checkPhonePermissions();
        }
    }

    public final void checkPhonePermissions() {
        statusCheckStarted = true;
        // SIM serial saved earlier in preferences, or null when none was saved.
        String sim = AppPreferences.getInstance(this).preferences.getString("simSerialNumber", null);
        AppPreferences.getInstance(this).preferences.getString("simCarrierName", null);
        // All three permissions are requested together; the callbacks below decide the route.
        ApiClient.requestPermissions(SplashScreenActivity.this, new ArrayList<PermissionItem>() {
            {
                add(new PermissionItem("Read sim number", Manifest.permission.READ_PHONE_STATE, true));
                add(new PermissionItem("Location", Manifest.permission.ACCESS_FINE_LOCATION, true));
                add(new PermissionItem("Coarse Location", Manifest.permission.ACCESS_COARSE_LOCATION, true));
            }
        }, new PermissionResultCallback() {
            @SuppressLint({"MissingPermission","HardwareIds"})
            @Override
            public void onPermissionsGranted(final String[] permissions) {
                // Proceeds only when all three permissions were granted and the phone-state one
                // comes first; any other grant result gets no handling here.
                if (permissions.length == 3) {
                    Log.d("PHONE_INFO", AppUtils.getDeviceIdentifiers(SplashScreenActivity.this).toString());
                    if (TextUtils.equals(permissions[0] ,Manifest.permission.READ_PHONE_STATE)) {
                        // Serials of the SIMs now in the device, readable because the phone-state
                        // permission was just granted.
                        ArrayList<String> simSerials = AppUtils.getSimValues(SplashScreenActivity.this, "SIM_SERIAL");
                        // First-time login is needed when no SIM was saved, the saved one is not
                        // in the device, or nothing is stored under the saved serial; otherwise
                        // the value stored under it is used for the status request.
                        if (TextUtils.isEmpty(sim) || !simSerials.contains(sim) || TextUtils.isEmpty(AppPreferences.getInstance(SplashScreenActivity.this).getString(sim))) {
                            // Drops whatever is stored under the saved serial before starting
                            // over.
                            AppPreferences.getInstance(SplashScreenActivity.this).remove(sim);
                            startActivity(new Intent(SplashScreenActivity.this, FirstTimeLoginActivity.class));
                            overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                            finish();
                        } else {
                            restartUserStatusCheck(SplashScreenActivity.this);
                        }
                    }
                }
            }

            @Override
            public void onPermissionsDenied(final String[] permissions) {
                // Any denial shows an error dialog whose only action dismisses it and finishes
                // this screen.
                if (permissions.length > 0) {

                    errorDialog = AppUtils.showAlertDialog(SplashScreenActivity.this,
                        "Error", "Please grant requested permission. Otherwise you can`t access phone",
                        CustomAlertDialog.DialogType.DIALOG_ERROR,
                        null,
                        null,
                        "Exit App",
                        (v) -> {
                            errorDialog.dismiss();
                            finish();
                        },
                        null,
                        null,
                        true,
                        null);
                }
            }

        });
    }

    /**
     * Static entry used by the grant callback and the Retry button to run fetchUserStatus on the
     * given activity.
     */
    public static void restartUserStatusCheck(SplashScreenActivity activity) {
        activity.fetchUserStatus();
    }

    public final void fetchUserStatus() {
        String sim = AppPreferences.getInstance(this).preferences.getString("simSerialNumber", null);
        LoadingDialog loading = new LoadingDialog(this);
        loading.show();
        loading.messageText.setText("please wait...");
        // The request uses the value stored under the saved SIM serial, the same value checked in
        // onPermissionsGranted.
        ApiClient.fetchUserStatus(AppPreferences.getInstance(this).getString(sim), new ResponseListener() {
            @Override
            public void onFailure(int statusCode, Object errorMessage) {
                loading.dismiss();
                String message = "Server Error";
                // Maps the status code to a title: -1 network, 401 authentication, 404 resource
                // unavailable, anything else server error; e.g. 500 shows "Server Error" with the
                // server's text as the message.
                if (statusCode == -1) {
                    message = "Network Error";
                } else if (statusCode == 401) {
                    message = "Authentication Error";
                } else if (statusCode == 404) {
                    message = "Resource Unavailable";
                }
                errorDialog = AppUtils.showAlertDialog(SplashScreenActivity.this,
                        message, errorMessage.toString(),
                        CustomAlertDialog.DialogType.DIALOG_ERROR,
                        "Retry",
                        (v) -> {
                            errorDialog.dismiss();
                            // Retry runs the whole status request again with a new loading dialog.
                            restartUserStatusCheck(SplashScreenActivity.this);
                        },
                        "Exit App",
                        (v) -> {
                            errorDialog.dismiss();
                            finish();
                        },
                        null,
                        null,
                        true,
                        null);
            }
            @Override
            public void onSuccess(String response) {
                loading.dismiss();
                Gson gson = new Gson();
                UserAccount userAccount = gson.fromJson(response, UserAccount.class);
                // A response that parses to null only dismisses the loading dialog, leaving the
                // splash screen with no next step.
                if (userAccount != null) {
                    Log.d("DETAIL", response);
                    short status = userAccount.getUserStatusId();
                    // Status 2 clears the stored entry and sends the user to first-time login, as
                    // a failed SIM check does.
                    if (status == 2) {
                        AppPreferences.getInstance(SplashScreenActivity.this).remove(sim);
                        startActivity(new Intent(SplashScreenActivity.this, FirstTimeLoginActivity.class));
                        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                        finish();
                        return;
                    }
                    // A temporary PIN stores "6" in place of the server status; otherwise the
                    // status is stored as text, e.g. 3 becomes "3", before LoginActivity opens.
                    if (userAccount.isTempPin()) {
                        SharedPreferences.Editor editor = AppPreferences.getInstance(SplashScreenActivity.this).preferences.edit();
                        editor.putString("userStatus", "6");
                        editor.apply();
                    } else {
                        SharedPreferences.Editor editor = AppPreferences.getInstance(SplashScreenActivity.this).preferences.edit();
                        editor.putString("userStatus", ""+status);
                        editor.apply();
                    }
                    startActivity(new Intent(SplashScreenActivity.this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                    finish();
                }
            }
        });
    }

    public final void showGpsDisabledDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable; Yes only opens location settings and the next step is decided by
        // onResume on return, while Not Now goes straight to the permission step.
        builder.setMessage("Please open GPS to access your location. It will help us to improve transaction")
                .setCancelable(false)
                .setPositiveButton("Yes", (dialog, id) -> startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton("Not Now", (dialog, id) -> {
                    dialog.dismiss();
                    checkPhonePermissions();
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }
}
