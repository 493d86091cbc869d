/*
 * Bridges SmsReceiver events to LoginActivity. Timeouts are only logged, and each received message
 * goes to the static LoginActivity.deliverOtp along with the activity.
 */
package app.activity.callbacks;

import android.util.Log;

import app.receiver.SmsReceiver;

import com.seldelia.telecashcustomerapp.activity.LoginActivity;

public class LoginSmsListener implements SmsReceiver.SmsListener {
    private final LoginActivity activity;

    public LoginSmsListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        Log.d("SMS_ERROR", "TIMEOUT");
    }

    @Override
    public void onSmsReceived(String message) {
        Log.d("SMS_RETRIVE_INTENT", "SUCCESS");
        LoginActivity.deliverOtp(activity, message);
    }
}
