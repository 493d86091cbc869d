/*
 * Receives the SMS Retriever broadcast and forwards its result to a SmsListener. A successful
 * retrieval passes the message text to onSmsReceived, a timeout calls onTimeout, and other status
 * codes are ignored.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

public class SmsReceiver extends BroadcastReceiver {
    /**
     * Must be set before a broadcast arrives; a null listener throws when a success or timeout is
     * delivered.
     */
    public SmsListener listener;
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction() == SmsRetriever.SMS_RETRIEVED_ACTION ){
            Bundle extras = intent.getExtras();
            Status smsRetrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);

            switch (smsRetrieverStatus.getStatusCode()) {
                case CommonStatusCodes.SUCCESS:
                    // Get SMS message contents
                    String message = extras.getString(SmsRetriever.EXTRA_SMS_MESSAGE);
                    listener.onSmsReceived(message);
                    break;
                case CommonStatusCodes.TIMEOUT:
                    // Waiting for SMS timed out
                    listener.onTimeout();
                    break;
            }
        }
    }

    public interface SmsListener {
        void  onSmsReceived(String message);
        void onTimeout();
    }
}
