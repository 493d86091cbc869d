/*
 * Callback for a PIN check outcome with its message, and for a transaction that fails validation.
 */
package app.model;

public interface PinCheckListener {
    void onPinCheck(boolean status, String message);
    void onTransactionValidationFailed(String validationMessage );
}
