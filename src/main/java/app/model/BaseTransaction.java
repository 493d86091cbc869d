/*
 * Shared, data-bound state for a money transaction: amount, account ids, type codes, status fields
 * and the PIN. Each subclass decides how to turn this state into request data and how to judge
 * validity. Fields marked @Expose are the ones a Gson built with
 * excludeFieldsWithoutExposeAnnotation serializes, as TransactionParcel does. Only the setters for
 * amount, fromAccount, pin, serviceCodeEnum and walletTypeEnum notify bound views; setting any
 * other field does not refresh the UI by itself.
 */
package app.model;

import androidx.databinding.BaseObservable;

import com.seldelia.telecashcustomerapp.enumm.ServiceCodeEnum;
import com.google.gson.annotations.Expose;

import java.util.Date;
import java.util.HashMap;

abstract public class BaseTransaction extends BaseObservable {
    /**
     * Fields use boxed types so an unset value stays null, and Gson's default leaves null fields
     * out of the JSON rather than sending zero.
     */
    @Expose public Double amount;
    @Expose public String transactionCode;
    @Expose public Short transactionTypeId;
    @Expose public Short mediaTypeId;
    @Expose public Short channelTypeId;
    @Expose public Date transactionDate;
    @Expose public Short businessTypeId;
    @Expose public String fromAccount;
    @Expose public String toAccount;
    @Expose public Long id;
    @Expose public String status;
    @Expose public String walletTypeEnum;
    @Expose public String transactionTagEnum;
    @Expose public Long businessOrganizationId;
    @Expose public String cashOutWallet;
    @Expose public String networkType;
    @Expose public String paymentBillAmount;
    @Expose public String topUpType;
    @Expose public String paymentMode;

    public String pin;

    /**
     * Gson writes an enum as its constant's name by default.
     */
    @Expose public ServiceCodeEnum serviceCodeEnum;

    /**
     * Returns the key/value map for this transaction. TransactionParcel builds it from the exposed
     * fields plus device info.
     */
    abstract public HashMap<String, Object> getTransactionData();


    /**
     * Each subclass defines its own validity test; the subclasses in this package return false.
     */
    abstract public boolean isValid();


    public Double getAmount() {
        return amount;
    }

    public Long getBusinessOrganizationId() {
        return businessOrganizationId;
    }

    public Short getBusinessTypeId() {
        return businessTypeId;
    }

    public String getCashOutWallet() {
        return cashOutWallet;
    }

    public Short getChannelTypeId() {
        return channelTypeId;
    }

    public String getFromAccount() {
        return fromAccount;
    }

    public Long getId() {
        return id;
    }

    public Short getMediaTypeId() {
        return mediaTypeId;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPaymentBillAmount() {
        return paymentBillAmount;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public String getPin() {
        return pin;
    }

    public ServiceCodeEnum getServiceCodeEnum() {
        return serviceCodeEnum;
    }

    public String getStatus() {
        return status;
    }

    public String getToAccount() {
        return toAccount;
    }

    public String getTopUpType() {
        return topUpType;
    }

    public String getTransactionCode() {
        return transactionCode;
    }

    public Date getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionTagEnum() {
        return transactionTagEnum;
    }

    public Short getTransactionTypeId() {
        return transactionTypeId;
    }

    public String getWalletTypeEnum() {
        return walletTypeEnum;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
        // generated data-binding property id
        this.notifyPropertyChanged(105);
    }

    public void setBusinessOrganizationId(Long businessOrganizationId) {
        this.businessOrganizationId = businessOrganizationId;
    }

    public void setBusinessTypeId(Short businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setCashOutWallet(String cashOutWallet) {
        this.cashOutWallet = cashOutWallet;
    }

    public void setChannelTypeId(Short channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    public void setFromAccount(String fromAccount) {
        this.fromAccount = fromAccount;
        // Notifies so views bound to fromAccount redraw. setToAccount below sends no notification.
        this.notifyPropertyChanged(32);
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMediaTypeId(Short mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPaymentBillAmount(String paymentBillAmount) {
        this.paymentBillAmount = paymentBillAmount;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public void setPin(String pin) {
        this.pin = pin;
        // Notifies so views bound to pin refresh whenever it is set, including when it is set to
        // null.
        this.notifyPropertyChanged(72);
    }

    public void setServiceCodeEnum(ServiceCodeEnum serviceCodeEnum) {
        this.serviceCodeEnum = serviceCodeEnum;
        this.notifyPropertyChanged(116);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToAccount(String toAccount) {
        // Sends no notification, so a bound view keeps showing the old toAccount until something
        // else triggers a rebind.
        this.toAccount = toAccount;
    }

    public void setTopUpType(String topUpType) {
        this.topUpType = topUpType;
    }

    public void setTransactionCode(String transactionCode) {
        this.transactionCode = transactionCode;
    }

    public void setTransactionDate(Date transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionTagEnum(String transactionTagEnum) {
        this.transactionTagEnum = transactionTagEnum;
    }

    public void setTransactionTypeId(Short transactionTypeId) {
        this.transactionTypeId = transactionTypeId;
    }

    public void setWalletTypeEnum(String walletTypeEnum) {
        this.walletTypeEnum = walletTypeEnum;
        this.notifyPropertyChanged(102);
    }


}
