package app.network;

/**
 * HttpRequestTask calls these on the main thread. onError gets the body of a 200 reply, and
 * onResult the status code and message of any failure.
 */
public interface ResponseListener {
    void onResult(int status_code, Object response);
    void onError(String errorMessage);
}
