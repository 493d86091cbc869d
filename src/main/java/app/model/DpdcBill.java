/*
 * Observable bill record whose setters each store a value and notify data-binding observers. It
 * can hold a transient link to a DpdcBillRequest, set from that request's
 * setBillInfromationDetails. Unlike the Desco bill, none of its setters forward values to the
 * linked request or change its validity.
 */
package app.model;

import androidx.databinding.BaseObservable;

public class DpdcBill extends BaseObservable {

    public String billNumber;
    public String locationCode;
    public String accountNumber;
    public String billAmount;
    public String dueDateAmount;
    public String totalBillAmount;
    public String vatAmount;
    public String dpdcAmount;
    public String billStatus;
    public String billDueDate;

    /**
     * Transient, so Gson leaves this back-link out when serializing the bill.
     */
    public transient DpdcBillRequest dpdcBillModel;


    public String getAccountNumber() {
        return accountNumber;
    }


    public String getBillAmount() {
        return billAmount;
    }

    public String getBillDueDate() {
        return billDueDate;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getDpdcAmount() {
        return dpdcAmount;
    }

    public DpdcBillRequest getDpdcBillModel() {
        return dpdcBillModel;
    }

    public String getDueDateAmount() {
        return dueDateAmount;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public String getVatAmount() {
        return vatAmount;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        notifyPropertyChanged(55);
    }

    public void setBillAmount(String billAmount) {
        this.billAmount = billAmount;
        notifyPropertyChanged(38);
    }


    public void setBillDueDate(String billDueDate) {
        this.billDueDate = billDueDate;
        notifyPropertyChanged(87);
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
        // Only notifies. The linked request's bill fields and validity are unchanged.
        notifyPropertyChanged(25);
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
        notifyPropertyChanged(44);
    }

    public void setDpdcAmount(String dpdcAmount) {
        this.dpdcAmount = dpdcAmount;
        notifyPropertyChanged(120);
    }

    /**
     * Normally called with the request by DpdcBillRequest.setBillInfromationDetails.
     */
    public void setDpdcBillModel(DpdcBillRequest dpdcBillModel) {
        this.dpdcBillModel = dpdcBillModel;
        notifyPropertyChanged(8);
    }

    public void setDueDateAmount(String dueDateAmount) {
        this.dueDateAmount = dueDateAmount;
        notifyPropertyChanged(88);
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        notifyPropertyChanged(26);
    }

    public void setTotalBillAmount(String totalBillAmount) {
        this.totalBillAmount = totalBillAmount;
        notifyPropertyChanged(77);
    }

    public void setVatAmount(String vatAmount) {
        this.vatAmount = vatAmount;
        notifyPropertyChanged(81);
    }
}
