package app.network;

/**
 * HttpRequestTask calls these on the main thread. onSuccess gets the body of a 200 reply, and
 * onFailure the status code and message of any failure.
 */
public interface ResponseListener {
    void onFailure(int statusCode, Object message);
    void onSuccess(String response);
}
