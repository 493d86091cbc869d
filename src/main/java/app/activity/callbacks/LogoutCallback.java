/*
 * Handles the logout response and dismisses the loading dialog first in both paths. A confirmed
 * logout or a 404 clears the application's session and profile, then closes the screen through a
 * MainActivity helper. Every other outcome shows an error dialog and leaves the session in place.
 */
package app.activity.callbacks;

import android.app.Activity;

import app.network.ResponseListener;
import app.mirilor.util.AppUtils;
import app.ui.util.LoadingDialog;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.activity.MainActivity;
import com.seldelia.telecashcustomerapp.customview.CustomAlertDialog;

import java.net.HttpURLConnection;

public class LogoutCallback implements ResponseListener {
    private final Activity activity;

    private final LoadingDialog dialog;

    public LogoutCallback(Activity activity, LoadingDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onFailure(int code, Object result) {
        // Dismissed before branching so that neither an error dialog nor navigation leaves the
        // spinner showing.
        dialog.dismiss();
        // 404 clears the session and profile locally and finishes the screen. -1 means no connection
        // was made. Every other code gets the generic server message.
        if (code == HttpURLConnection.HTTP_NOT_FOUND) {
            MainApplication.getInstance().setSession(null);
            MainApplication.getInstance().setProfile(null);
            // Session and profile are already null by the time finishAfterSessionNotFound runs.
            MainActivity.finishAfterSessionNotFound(activity);
        } else if (code == -1) {
            AppUtils.showAlertDialog(activity, "Network Error", "Unable to connect to server. Please try again later",
                    CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);
        } else {
            AppUtils.showAlertDialog(activity, "Error", "Server error occur. Please contact " +
                    "with help line", CustomAlertDialog.DialogType.DIALOG_ERROR, null, null, null, null, null, null, true, null);
        }
    }

    @Override
    public void onSuccess(String response) {
        dialog.dismiss();
        // Boolean.valueOf is true only for the text "true" in any letter case, so a body such as
        // "false", "1" or null shows the error dialog.
        if (Boolean.valueOf(response)) {
            MainApplication.getInstance().setSession(null);
            MainApplication.getInstance().setProfile(null);
            MainActivity.finishAfterLogout(activity);
        } else {
            AppUtils.showAlertDialog(activity, "Error", "Unable to logout. Please try again later", CustomAlertDialog.DialogType.DIALOG_ERROR,
                    null, null, null, null, null, null, true, null);
        }
    }
}
