/*
 * Bridges SmsReceiver events to FirstTimeLoginActivity. A timeout is only logged, and each
 * received message is passed, with the activity, to the static forwardOtpMessage.
 */
package app.activity.callbacks;

import android.util.Log;

import app.receiver.SmsReceiver;

import com.seldelia.telecashcustomerapp.activity.FirstTimeLoginActivity;

public class FirstTimeSmsListener implements SmsReceiver.SmsListener {
    private final FirstTimeLoginActivity activity;

    public FirstTimeSmsListener(FirstTimeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimeout() {
        Log.d("SMS_ERROR", "TIMEOUT");
    }

    @Override
    public void onSmsReceived(String message) {
        Log.d("SMS_RETRIVE_INTENT", "SUCCESS");
        FirstTimeLoginActivity.forwardOtpMessage(activity, message);
    }
}
