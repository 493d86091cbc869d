/*
 * Observable bill record whose setters each store a value and notify data-binding observers. It
 * can hold a link back to the DescoBillRequest that owns it. While that link is set, setBillNumber
 * copies the number into the request and recomputes the request's validity. The link is set from
 * DescoBillRequest.setBillInfromationDetails, so bill-number edits reach the request only after
 * that call.
 */
package app.model;

import android.text.TextUtils;
import android.util.Log;

import androidx.databinding.BaseObservable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DescoBill extends BaseObservable {
    /**
     * Starts as "" rather than null, so a read before setBillerName gives empty text.
     */
    @Expose
    public String billerName = "";

    @Expose
    public String billNumber;

    @Expose
    public String organizationCode;

    @Expose
    public String locationCode;


    @Expose
    public String accountNumber;


    @Expose
    public String depatmentId;


    @Expose
    public String billAmount;


    @Expose
    public String dueDateAmount;


    @Expose
    public String totalBillAmount;


    @Expose
    public String vatAmount;


    @Expose
    public String descoAmount;


    @Expose
    public String billStatus;


    @Expose
    public String billDueDate;


    @Expose
    public boolean isMetered;

    @Expose
    public String contactNumber;

    /**
     * Transient, so a Gson pass over this bill leaves out the link back to the request.
     */
    public transient DescoBillRequest descoBillModel;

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
        // Writes a debug log entry every time the bill number is read, including reads made by
        // data binding.
        Log.d("getBillNumber", "CALLED");
        return billNumber;
    }

    public String getBillStatus() {
        return billStatus;
    }

    public String getBillerName() {
        return billerName;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public String getDepatmentId() {
        return depatmentId;
    }

    public String getDescoAmount() {
        return descoAmount;
    }

    public DescoBillRequest getDescoBillModel() {
        return descoBillModel;
    }

    public String getDueDateAmount() {
        return dueDateAmount;
    }

    public String getLocationCode() {
        return locationCode;
    }

    public String getOrganizationCode() {
        return organizationCode;
    }

    public String getTotalBillAmount() {
        return totalBillAmount;
    }

    public String getVatAmount() {
        return vatAmount;
    }

    @SerializedName("")
    public boolean isMetered() {
        return isMetered;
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
        notifyPropertyChanged(25);
        // Without a linked request, only this object changes. With one, the request gets the same
        // number and becomes valid only if it is non-empty: "" or null makes it invalid, and "123"
        // makes it valid.
        if (descoBillModel != null) {
            descoBillModel.setBillNumber(billNumber);
            descoBillModel.setValid(!TextUtils.isEmpty(billNumber));
        }
    }

    public void setBillStatus(String billStatus) {
        this.billStatus = billStatus;
        notifyPropertyChanged(44);
    }

    public void setBillerName(String billerName) {
        this.billerName = billerName;
        notifyPropertyChanged(67);
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
        notifyPropertyChanged(100);
    }

    public void setDepatmentId(String depatmentId) {
        this.depatmentId = depatmentId;
        notifyPropertyChanged(83);
    }

    public void setDescoAmount(String descoAmount) {
        this.descoAmount = descoAmount;
        notifyPropertyChanged(103);
    }

    /**
     * Normally called by DescoBillRequest.setBillInfromationDetails with that request, not set
     * directly.
     */
    public void setDescoBillModel(DescoBillRequest descoBillModel) {
        this.descoBillModel = descoBillModel;
        notifyPropertyChanged(34);
    }

    public void setDueDateAmount(String dueDateAmount) {
        this.dueDateAmount = dueDateAmount;
        notifyPropertyChanged(88);
    }

    public void setLocationCode(String locationCode) {
        this.locationCode = locationCode;
        notifyPropertyChanged(26);
    }

    public void setMetered(boolean metered) {
        isMetered = metered;
        notifyPropertyChanged(10);
    }

    public void setOrganizationCode(String organizationCode) {
        this.organizationCode = organizationCode;
        notifyPropertyChanged(20);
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
