/*
 * Success callback for a location settings request that only logs SUCCESS under the tag
 * SettingsClient. Neither the response nor the constructor's argument is used.
 */
package app.core;

import android.util.Log;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.tasks.OnSuccessListener;

public class SettingsSuccessListener implements OnSuccessListener<LocationSettingsResponse>
{

  @Override
  public void onSuccess(LocationSettingsResponse locationSettingsResponse)
  {
    Log.d("SettingsClient", "SUCCESS");
  }

  public SettingsSuccessListener(MainApplication application)
  {
  }
}
