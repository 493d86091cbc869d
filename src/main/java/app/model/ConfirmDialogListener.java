/*
 * Single-method callback with no arguments or result; implementers define showConfirmDialog.
 */
package app.model;

public interface ConfirmDialogListener {
    void showConfirmDialog();
}
