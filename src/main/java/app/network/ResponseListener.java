package app.network;

/**
 * HttpRequestTask calls these on the main thread. onError gets the error body or exception
 * message.
 */
public interface ResponseListener {
    void onResult(int status_code, Object response);
    void onError(String errorMessage);
}
