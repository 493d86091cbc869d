/*
 * Failure callback for a Play services task: it logs the exception's message under the tag
 * SettingsClient and prints its stack trace. The constructor ignores its argument.
 */
package app.core;

import android.util.Log;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.android.gms.tasks.OnFailureListener;

public class SettingsFailureListener implements OnFailureListener
{

  public SettingsFailureListener(MainApplication application)
  {
  }

  @Override
  public void onFailure(Exception e)
  {
    Log.d("SettingsClient", e.getMessage());
    e.printStackTrace();
  }

}
