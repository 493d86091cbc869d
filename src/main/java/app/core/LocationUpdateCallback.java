/*
 * Receives location updates from Google Play services and records the first non-null location in
 * each batch. Its latitude, longitude and provider go into the AppPreferences preferences as
 * strings under LOC_LAT, LOC_LONG and LOC_PROVIDER. The Location object itself goes into
 * MainApplication.instance.lastLocation. A null result, or a batch holding only null locations,
 * changes nothing.
 */
package app.core;

import android.content.SharedPreferences;
import android.location.Location;
import android.util.Log;

import app.mirilor.util.AppPreferences;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public class LocationUpdateCallback extends LocationCallback
{

  @Override
  public void onLocationResult(LocationResult locationResult)
  {
    // Logged on every call, before the null check, so this line does not by itself mean the result
    // was null.
    Log.d("NULL_LOCATION", "1");
    if (locationResult == null)
    {
      return;
    }
    Log.d("NOT_NULL_LOCATION", "" + locationResult.getLocations().size());
    for (Location location : locationResult.getLocations())
    {
      if (location == null)
      {
        continue;
      }
      // Only the first non-null location is stored.
      SharedPreferences.Editor latitudeEditor = AppPreferences.getInstance(MainApplication.context).preferences.edit();
      // Coordinates are stored as strings, so a latitude of 23.5 becomes "23.5" and readers must
      // parse it back into a number.
      latitudeEditor.putString("LOC_LAT", String.valueOf(location.getLatitude()));
      latitudeEditor.apply();
      SharedPreferences.Editor longitudeEditor = AppPreferences.getInstance(MainApplication.context).preferences.edit();
      longitudeEditor.putString("LOC_LONG", String.valueOf(location.getLongitude()));
      longitudeEditor.apply();
      SharedPreferences.Editor providerEditor = AppPreferences.getInstance(MainApplication.context).preferences.edit();
      providerEditor.putString("LOC_PROVIDER", location.getProvider());
      providerEditor.apply();
      MainApplication.instance.lastLocation = location;
      break;

    }
  }

  public LocationUpdateCallback(MainApplication application)
  {
  }
}
