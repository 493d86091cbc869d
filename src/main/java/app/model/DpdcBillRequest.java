/*
 * Bill-payment transaction that validates itself from four fields: account number, month, year and
 * zone. Each of those setters stores its value, notifies observers, then recomputes validity from
 * all four. getTransactionData turns every non-transient field into a map key by Gson and adds
 * device info. setBillInfromationDetails links the nested bill back to this request, but that bill
 * never feeds values back.
 */
package app.model;

import android.text.TextUtils;

import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DpdcBillRequest extends BaseTransaction {

    /**
     * Not transient, so unlike the Desco request both isValid and isMetered appear in the
     * transaction data.
     */
    public boolean isValid;
    public boolean isMetered;
    public String transactionPaymentAmount;

    public String billAccountNumber;
    public String billMonth;
    public String billYear;
    public String billZone;
    public String billerName;

    public BillDetails billInfromationDetails;

    @Override
    public HashMap<String, Object> getTransactionData() {
        GsonBuilder builder = new GsonBuilder();
        // Only transient fields are skipped; static fields get serialized too
        builder.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        Gson gson = builder.create();
        HashMap<String, Object> data = gson.fromJson(gson.toJson(this), new TypeToken<HashMap<String, Object>>() {
        }.getType());
        // Device info goes in last and replaces any request key with the same name.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));

        return data;
    }

    public String getBillAccountNumber() {
        return billAccountNumber;
    }

    public BillDetails getBillInfromationDetails() {
        return billInfromationDetails;
    }

    public String getBillMonth() {
        return billMonth;
    }

    public String getBillYear() {
        return billYear;
    }

    public String getBillZone() {
        return billZone;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getTransactionPaymentAmount() {
        return transactionPaymentAmount;
    }

    public boolean isMetered() {
        return isMetered;
    }

    @Override
    public boolean isValid() {
        return isValid;
    }

    public void setBillAccountNumber(String billAccountNumber) {
        this.billAccountNumber = billAccountNumber;
        notifyPropertyChanged(45);
        // Validity needs all four fields non-empty, so fill order does not matter. With account,
        // month and year set but zone null, it stays false. Setting the zone to "A" turns it true,
        // and clearing the month to "" turns it false again.
        setValid(!TextUtils.isEmpty(billAccountNumber) && !TextUtils.isEmpty(billMonth) && !TextUtils.isEmpty(billYear) && !TextUtils.isEmpty(billZone));
    }

    public void setBillInfromationDetails(BillDetails billInfromationDetails) {
        this.billInfromationDetails = billInfromationDetails;
        // The argument and its Dpdc bill details must be non-null, or this throws
        // NullPointerException.
        this.billInfromationDetails.getDpdcBillInfromationDetails().setDpdcBillModel(this);
        notifyPropertyChanged(90);
    }

    public void setBillMonth(String billMonth) {
        this.billMonth = billMonth;
        notifyPropertyChanged(96);
        setValid(!TextUtils.isEmpty(billAccountNumber) && !TextUtils.isEmpty(billMonth) && !TextUtils.isEmpty(billYear) && !TextUtils.isEmpty(billZone));
    }

    public void setBillYear(String billYear) {
        this.billYear = billYear;
        notifyPropertyChanged(109);
        setValid(!TextUtils.isEmpty(billAccountNumber) && !TextUtils.isEmpty(billMonth) && !TextUtils.isEmpty(billYear) && !TextUtils.isEmpty(billZone));
    }

    public void setBillZone(String billZone) {
        this.billZone = billZone;
        notifyPropertyChanged(47);
        setValid(!TextUtils.isEmpty(billAccountNumber) && !TextUtils.isEmpty(billMonth) && !TextUtils.isEmpty(billYear) && !TextUtils.isEmpty(billZone));
    }

    /**
     * Stores only: no notification and no validity check.
     */
    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    /**
     * Stores only, with no notification, so bound views do not refresh on this change.
     */
    public void setMetered(boolean metered) {
        isMetered = metered;
    }

    public void setTransactionPaymentAmount(String transactionPaymentAmount) {
        this.transactionPaymentAmount = transactionPaymentAmount;
        notifyPropertyChanged(16);
    }

    public void setValid(boolean valid) {
        isValid = valid;
        notifyPropertyChanged(37);
    }
}
