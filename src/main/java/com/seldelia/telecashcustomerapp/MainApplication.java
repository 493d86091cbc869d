package com.seldelia.telecashcustomerapp;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import app.core.LocationUpdateCallback;
import app.core.SettingsFailureListener;
import app.core.SettingsSuccessListener;
import app.mirilor.util.AppPreferences;
import app.model.AuthResponse;
import app.model.UserAccount;

import com.seldelia.telecashcustomerapp.activity.LoginActivity;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

import java.lang.ref.WeakReference;

/**
 * Process-wide state: the signed-in session and profile, the last location fix and the activity in
 * front.
 */
public class MainApplication extends Application {

    /**
     * Both hold the application context. LocationUpdateCallback reads it as context.
     */
    public static Context appContext, context;
    public static MainApplication instance;

    public Location lastLocation;
    public AuthResponse session;
    public UserAccount profile;
    public WeakReference<Activity> currentActivity = new WeakReference<>(null);
    public boolean locationUpdatesStarted;

    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = context = getApplicationContext();
        instance = this;
        startLocationUpdates();
    }

    /**
     * Starts fused location updates and the location settings check once fine location is granted.
     * Until then it does nothing, and resolveLocation tries again.
     */
    public void startLocationUpdates() {
        if (locationUpdatesStarted || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationUpdatesStarted = true;
        LocationRequest request = LocationRequest.create().setInterval(10000).setFastestInterval(5000).setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationServices.getSettingsClient(this).checkLocationSettings(new LocationSettingsRequest.Builder().addLocationRequest(request).build())
                .addOnSuccessListener(new SettingsSuccessListener(this)).addOnFailureListener(new SettingsFailureListener(this));
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(request, new LocationUpdateCallback(this), Looper.getMainLooper());
    }

    /**
     * The last fix of the updates, else the platform's last known fix, else the one
     * LocationUpdateCallback saved in preferences. Null when there is none. Needs fine location.
     */
    @SuppressLint("MissingPermission")
    public Location resolveLocation() {
        startLocationUpdates();
        if (lastLocation != null) {
            return lastLocation;
        }
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        AppPreferences preferences = AppPreferences.getInstance(this);
        if (preferences.getString("LOC_LAT") == null || preferences.getString("LOC_LONG") == null) {
            return null;
        }
        Location location = new Location(preferences.getString("LOC_PROVIDER"));
        location.setLatitude(Double.parseDouble(preferences.getString("LOC_LAT")));
        location.setLongitude(Double.parseDouble(preferences.getString("LOC_LONG")));
        return location;
    }

    public AuthResponse getSession() {
        return session;
    }

    /**
     * Null signs out.
     */
    public void setSession(AuthResponse session) {
        this.session = session;
    }

    /**
     * Without a profile, LoginActivity is started and null is returned.
     */
    public UserAccount getProfileOrPromptLogin() {
        if (profile == null) {
            Intent intent = new Intent(appContext, LoginActivity.class);
            // NEW_TASK because the start uses the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            appContext.startActivity(intent);
        }
        return profile;
    }

    public void setProfile(UserAccount profile) {
        this.profile = profile;
    }

    /**
     * The activity last passed to onActivityAttached, or null once it is gone.
     */
    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void onActivityAttached(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }
}
