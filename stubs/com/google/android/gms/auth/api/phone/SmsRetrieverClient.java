// A stand-in for Play services' SMS Retriever client, which no registry here serves (device part: the phone network delivers the SMS broadcast).
package com.google.android.gms.auth.api.phone;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SmsRetrieverClient {

    SmsRetrieverClient() {
    }

    /** Starts listening; the message then arrives as an SMS_RETRIEVED_ACTION broadcast. */
    public Task<Void> startSmsRetriever() {
        return Tasks.forResult(null);
    }
}
