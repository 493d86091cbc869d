// A stand-in for Play services' fused location API, which no registry here serves (device part: fixes come from the platform's LocationManager).
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
