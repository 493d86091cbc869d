/*
 * Holds one account's name, balance and type, and lets Android pass it between components as a
 * Parcelable. writeToParcel and the Parcel constructor must stay in step. Both handle the name,
 * then the balance, then the type's enum name, in that order; changing one without the other
 * corrupts every later field.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.seldelia.telecashcustomerapp.enumm.AccountType;

public class AccountInfo implements Parcelable {
    public String accountName;
    public double accountBalance;
    public AccountType accountType;


    public AccountInfo(String name, double balance, AccountType type) {
        this.accountName = name;
        this.accountBalance = balance;
        this.accountType = type;
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. valueOf throws
     * IllegalArgumentException if the stored name matches no AccountType constant.
     */
    public AccountInfo(Parcel in) {
        accountName = in.readString();
        accountBalance = in.readDouble();
        accountType = AccountType.valueOf(in.readString());
    }

    public double getAccountBalance() {
        return accountBalance;
    }

    public String getAccountName() {
        return accountName;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    public void setAccountBalance(double accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setAccountType(AccountType accountType) {
        this.accountType = accountType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountName);
        dest.writeDouble(accountBalance);
        // accountType must be non-null before parceling, since name() is called on it here.
        dest.writeString(accountType.name());
    }

    public static final Creator<AccountInfo> CREATOR = new Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel in) {
            return new AccountInfo(in);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };

    @Override
    public String toString() {
        // Formats with the default locale, so the decimal separator can vary. For name Savings and
        // balance 1500.5 it gives account_name=Savings,account_balance=1500.50; accountType is not
        // included.
        return String.format("account_name=%s,account_balance=%.2f",this.accountName,this.accountBalance);
    }
}
