/*
 * Observable view model for one row of transaction history, shown through data binding. Each
 * setter stores its value and then notifies observers of that property so bound views redraw.
 * Values are kept as plain strings, plus an optional bitmap for the row image.
 */
package app.model;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

public class TransactionItem extends BaseObservable {
    /**
     * The fields are public, so assigning them directly skips notification; use the setters when a
     * bound view must update.
     */
    public Bitmap bitmap;
    public String transactionDate;
    public String transactionCode;
    public String amount;
    public String toAccount;
    public String fromAccount;
    public String transactionTypeName;
    public String status;

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public String getAmount() {
        return amount;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public String getTransactionTypeName() {
        return transactionTypeName;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
        notifyPropertyChanged(110);
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
        notifyPropertyChanged(78);
    }

    public void setAmount(String amount) {
        this.amount = amount;
        notifyPropertyChanged(105);
    }

    public void setToAccount(String toAccount) {
        this.toAccount = toAccount;
        notifyPropertyChanged(61);
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
        notifyPropertyChanged(32);
    }

    public void setTransactionTypeName(String transactionTypeName) {
        this.transactionTypeName = transactionTypeName;
        notifyPropertyChanged(56);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Can be null; when bound through the bitmap/drawable adapter, a null bitmap shows the
     * drawable instead.
     */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        notifyPropertyChanged(9);
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(29);
    }
}
