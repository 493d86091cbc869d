/*
 * Represents a bill payment as a billing-service transaction: bill number, bill account number,
 * payment amount and nested bill details. Its validity flag is not computed here.
 * DhakaWasaBillDetails pushes it in through setValid once setBillInfromationDetails has linked the
 * two objects. getTransactionData serializes every non-transient field, annotated or not, and adds
 * device info.
 */
package app.model;

import com.seldelia.telecashcustomerapp.MainApplication;
import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.util.HashMap;

import app.mirilor.util.AppUtils;

public class DhakaWasaBillModel extends BaseTransaction {

    public String billerName;
    @Expose
    public String billNumber;

    @Expose
    public String billAccountNumber;

    @Expose
    public String transactionPaymentAmount;

    @Expose
    public BillDetails billInfromationDetails;

    /**
     * Starts false and changes only through setValid; being transient keeps it out of the
     * transaction map.
     */
    public transient boolean valid = false;

    @Override
    public boolean isValid() {
        return valid;
    }

    @Override
    public ServiceCodeEnum getServiceCodeEnum() {
        return ServiceCodeEnum.BILLING_SERVICE;
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setBillAccountNumber(String billAccountNumber) {
        this.billAccountNumber = billAccountNumber;
    }

    public void setTransactionPaymentAmount(String transactionPaymentAmount) {
        this.transactionPaymentAmount = transactionPaymentAmount;
        notifyPropertyChanged(16);
    }

    public void setBillInfromationDetails(BillDetails billInfromationDetails) {
        this.billInfromationDetails = billInfromationDetails;
        // Requires a non-null argument whose nested details object is reachable. Linking this
        // model there lets those details push bill numbers and validity back here.
        this.billInfromationDetails.getDhakaWasaBillInfromationDetails().setDhakaWasaBillModel(this);
        notifyPropertyChanged(90);
    }

    public String getBillNumber() {
        return billNumber;
    }

    /**
     * Plain store with no change notice; the details setters call it to mirror their bill number.
     */
    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillAccountNumber() {
        return billAccountNumber;
    }

    public String getTransactionPaymentAmount() {
        return transactionPaymentAmount;
    }

    public BillDetails getBillInfromationDetails() {
        return billInfromationDetails;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
        notifyPropertyChanged(37);
    }

    @Override
    public HashMap<String, Object> getTransactionData() {
        GsonBuilder gb = new GsonBuilder();
        // Filters only on transient, not on @Expose. Gson leaves null fields out and reads numbers
        // back as Double.
        gb.excludeFieldsWithModifiers(Modifier.TRANSIENT);
        Gson g = gb.create();
        Type type = new TypeToken<HashMap<String, Object>>(){}.getType();

        HashMap<String, Object> data = g.fromJson(g.toJson(this), type);

        // Added last, so device-info keys replace same-named bill fields.
        data.putAll(AppUtils.collectDeviceInfo(MainApplication.appContext));
        return data;
    }
}
