/*
 * Bill-payment transaction whose request map is built from its own fields by Gson plus device
 * info. It reports the billing service code. Validity is not computed here:
 * DescoBill.setBillNumber sets it through setValid once setBillInfromationDetails has linked that
 * bill back to this request.
 */
package app.model;

import app.mirilor.util.AppUtils;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.util.HashMap;

public class DescoBillRequest extends BaseTransaction {

    @Expose
    public String transactionPaymentAmount;
    public String billerName;
    public String billNumber;
    @Expose
    public BillDetails billInfromationDetails;
    /**
     * Transient, so it is excluded from the map. It starts false until a linked bill sets a bill
     * number.
     */
    public transient boolean valid = false;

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

    public BillDetails getBillInfromationDetails() {
        return billInfromationDetails;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillerName() {
        return billerName;
    }

    @Override
    public ServiceCodeEnum getServiceCodeEnum() {
        return ServiceCodeEnum.BILLING_SERVICE;
    }

    public String getTransactionPaymentAmount() {
        return transactionPaymentAmount;
    }

    @Override
    public boolean isValid() {
        return valid;
    }

    public void setBillInfromationDetails(BillDetails billInfromationDetails) {
        this.billInfromationDetails = billInfromationDetails;
        // The argument and its Desco bill details must be non-null, or this throws
        // NullPointerException. Linking the bill back to this request is what lets later
        // bill-number edits update this request and its validity.
        this.billInfromationDetails.getDescoBillInfromationDetails().setDescoBillModel(this);
        notifyPropertyChanged(90);
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setTransactionPaymentAmount(String transactionPaymentAmount) {
        this.transactionPaymentAmount = transactionPaymentAmount;
        notifyPropertyChanged(16);
    }

    /**
     * Notifies observers so bound views re-read isValid().
     */
    public void setValid(boolean valid) {
        this.valid = valid;
        notifyPropertyChanged(37);
    }
}
