package app.network;

import com.seldelia.telecashcustomerapp.enumm.ResponseStatusEnum;

/**
 * Outcome handed from the background thread to the handler. statusCode is the HTTP code, or -1
 * after an exception.
 */
public class RequestResult {
    public String url;
    public ResponseStatusEnum status;
    public int statusCode;
    public Object body;
    public ResponseListener listener;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }
}
