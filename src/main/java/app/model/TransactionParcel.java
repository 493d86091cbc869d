/*
 * Transaction that can be passed as a Parcelable and turned into a request map. Parceling carries
 * only the AccountInfo: writeToParcel writes it and the Parcel constructor reads it back, so
 * inherited fields are null after a round trip. getTransactionData serializes the exposed
 * inherited fields to JSON, parses that into a map and merges in device info.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

public class TransactionParcel extends BaseTransaction implements Parcelable {

    public static final Creator<TransactionParcel> CREATOR = new Creator<TransactionParcel>() {
        @Override
        public TransactionParcel createFromParcel(Parcel in) {
            return new TransactionParcel(in);
        }

        @Override
        public TransactionParcel[] newArray(int size) {
            return new TransactionParcel[size];
        }
    };

    public AccountInfo accountModel;

    public TransactionParcel(){

    }

    /**
     * Must read exactly what writeToParcel writes, using AccountInfo's class loader so its CREATOR
     * can be found.
     */
    public TransactionParcel(Parcel in) {
        accountModel = in.readParcelable(AccountInfo.class.getClassLoader());
    }

    public AccountInfo getAccountModel() {
        return this.accountModel;
    }

    @Override
    public HashMap<String, Object> getTransactionData() {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        String json = gson.toJson(this);
        Log.d("BANK_TRANS_DATA",json);
        // Gson parses JSON numbers into Object as Double, so a transactionTypeId of 3 comes back
        // as 3.0. The Date arrives as a formatted string, and null fields are absent from the map.
        HashMap<String, Object> data = gson.fromJson(json,new TypeToken<HashMap<String,Object>>(){}.getType());
        // Device info is added last, so any key it shares with the transaction data overwrites the
        // transaction value.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return data;
    }

    @Override
    public boolean isValid() {
        return false;
    }


    public void setAccountModel(AccountInfo accountModel) {
        this.accountModel = accountModel;
        this.notifyPropertyChanged(113);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the account model only; it may be null, which writeParcelable records as null.
        dest.writeParcelable(accountModel, flags);
    }
}
