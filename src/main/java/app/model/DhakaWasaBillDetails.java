/*
 * Holds the amounts and identifiers of a bill and mirrors the bill number and bill account number
 * into an attached DhakaWasaBillModel. When either of those two setters runs with a model
 * attached, it copies the value across. It then sets the model's validity to whether both numbers
 * are non-empty. The link is set through setDhakaWasaBillModel and is transient, so Gson does not
 * follow it.
 */
package app.model;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;

public class DhakaWasaBillDetails extends BaseObservable {
    @Expose
    public String billNumber;
    @Expose
    public String billerName;
    @Expose
    public String billAccountNumber;
    @Expose
    public String totalBillAmount;
    @Expose
    public String vatAmount;
    @Expose
    public String Water;
    @Expose
    public String sewerage;
    @Expose
    public String surcharge;
    @Expose
    public String otherCharge;
    @Expose
    public String inspectId;
    @Expose
    public String accountNumber;
    @Expose
    public boolean isMetered;

    /**
     * Back-reference to the transaction model. Being transient, Gson skips it, so serializing
     * these details never walks into that model. It stays null until setDhakaWasaBillModel runs,
     * and until then the two syncing setters update only this object.
     */
    public transient DhakaWasaBillModel dhakaWasaBillModel;

    public String getWater() {
        return Water;
    }

    public String getSewerage() {
        return sewerage;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public String getVatAmount() {
        return vatAmount;
    }

    public String getOtherCharge() {
        return otherCharge;
    }

    public boolean isMetered() {
        return isMetered;
    }

    public String getInspectId() {
        return inspectId;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
        notifyPropertyChanged(25);

        // With a model attached, validity uses this object's two fields. For example, billNumber
        // "B1" with a null billAccountNumber gives false.
        if(dhakaWasaBillModel != null) {
            dhakaWasaBillModel.setBillNumber(billNumber);
            dhakaWasaBillModel.setValid(!TextUtils.isEmpty(this.billNumber) && !TextUtils.isEmpty(billAccountNumber));
        }
    }

    /**
     * This and the other plain setters below, apart from setDhakaWasaBillModel, store the value
     * with no change notice and no syncing to the model.
     */
    public void setBillerName(String billerName) {
        this.billerName = billerName;
    }

    public void setBillAccountNumber(String billAccountNumber) {
        this.billAccountNumber = billAccountNumber;
        notifyPropertyChanged(45);

        // Mirror of setBillNumber: whichever of the two setters runs last decides the model's flag
        // from both current values.
        if(dhakaWasaBillModel != null) {
            dhakaWasaBillModel.setBillAccountNumber(billAccountNumber);
            dhakaWasaBillModel.setValid(!TextUtils.isEmpty(this.billNumber) && !TextUtils.isEmpty(billAccountNumber));
        }
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
    }

    public void setVatAmount(String vatAmount) {
        this.vatAmount = vatAmount;
    }

    public void setWater(String water) {
        Water = water;
    }

    public void setSewerage(String sewerage) {
        this.sewerage = sewerage;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public void setOtherCharge(String otherCharge) {
        this.otherCharge = otherCharge;
    }

    public void setInspectId(String inspectId) {
        this.inspectId = inspectId;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setMetered(boolean metered) {
        isMetered = metered;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getBillAccountNumber() {
        return billAccountNumber;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public DhakaWasaBillModel getDhakaWasaBillModel() {
        return dhakaWasaBillModel;
    }

    /**
     * Only attaches the model. It copies no current numbers and recomputes no validity, so the
     * model catches up on the next call to either number setter.
     */
    public void setDhakaWasaBillModel(DhakaWasaBillModel dhakaWasaBillModel) {
        this.dhakaWasaBillModel = dhakaWasaBillModel;
        notifyPropertyChanged(82);
    }
}
