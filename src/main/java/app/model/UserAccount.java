/*
 * Data-bound user account record: ids, tokens, account numbers, parent links, balance, image and a
 * temporary-PIN flag. It extends BaseObservable, but only setAccountNumber and setUserImage notify
 * listeners. Views bound to any other field refresh only when the whole binding is re-evaluated.
 * Boxed types let unset ids, dates and the balance stay null.
 */
package app.model;

import android.graphics.Bitmap;

import androidx.databinding.BaseObservable;

import java.util.Date;

public class UserAccount extends BaseObservable {
    public Long id;
    /**
     * Token strings are plain fields with plain setters. Nothing here checks or expires them.
     */
    public String accessToken;
    public String refreshToken;
    public Long parentId;
    public Date registrationDate;
    public String name;
    /**
     * image is a String and userImage is a Bitmap. Their setters are independent, and neither
     * updates the other.
     */
    public String image;
    public Short businessTypeId;
    public Short accountTypeId;
    public Long userAccountId;
    public Short userStatusId;
    public String accountCode;
    public String accountNumber;
    public Short channelTypeId;
    public String parentAccount;
    public String parentDistributorAccount;
    public Bitmap userImage;
    public String parentCode;
    /**
     * Boxed Double, so getCurrentBalance can return null, and unboxing that into a double throws
     * NullPointerException.
     */
    public Double currentBalance;

    public String CBSCDAccountNumber;

    /**
     * With getter isTempPin() and setter setTempPin, bean tools and data binding see this property
     * as tempPin.
     */
    public boolean isTempPin;


    public String getAccessToken() {
        return accessToken;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public Short getAccountTypeId() {
        return accountTypeId;
    }

    public Short getBusinessTypeId() {
        return businessTypeId;
    }

    public String getCBSCDAccountNumber() {
        return CBSCDAccountNumber;
    }

    public Short getChannelTypeId() {
        return channelTypeId;
    }

    public Double getCurrentBalance() {
        return currentBalance;
    }

    public Long getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public String getParentAccount() {
        return parentAccount;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getParentDistributorAccount() {
        return parentDistributorAccount;
    }

    public Long getParentId() {
        return parentId;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public Date getRegistrationDate() {
        return registrationDate;
    }

    public Long getUserAccountId() {
        return userAccountId;
    }

    public Bitmap getUserImage() {
        return userImage;
    }

    public Short getUserStatusId() {
        return userStatusId;
    }

    public boolean isTempPin() {
        return isTempPin;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
        // Notifies with id 55 so layouts showing the account number redraw. setAccountCode above
        // sends no notification.
        this.notifyPropertyChanged(55);
    }

    public void setAccountTypeId(Short accountTypeId) {
        this.accountTypeId = accountTypeId;
    }

    public void setBusinessTypeId(Short businessTypeId) {
        this.businessTypeId = businessTypeId;
    }

    public void setCBSCDAccountNumber(String CBSCDAccountNumber) {
        this.CBSCDAccountNumber = CBSCDAccountNumber;
    }

    public void setChannelTypeId(Short channelTypeId) {
        this.channelTypeId = channelTypeId;
    }

    /**
     * Sends no notification, so a displayed balance keeps its old value after this call until the
     * binding re-reads it.
     */
    public void setCurrentBalance(Double currentBalance) {
        this.currentBalance = currentBalance;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentAccount(String parentAccount) {
        this.parentAccount = parentAccount;
    }

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    public void setParentDistributorAccount(String parentDistributorAccount) {
        this.parentDistributorAccount = parentDistributorAccount;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setRegistrationDate(Date registrationDate) {
        this.registrationDate = registrationDate;
    }

    /**
     * Writes the isTempPin field; the parameter name drops the is prefix.
     */
    public void setTempPin(boolean tempPin) {
        isTempPin = tempPin;
    }

    public void setUserAccountId(Long userAccountId) {
        this.userAccountId = userAccountId;
    }

    public void setUserImage(Bitmap userImage) {
        this.userImage = userImage;
        // Notifies with id 41 so views bound to userImage update once the Bitmap is set.
        this.notifyPropertyChanged(41);
    }

    public void setUserStatusId(Short userStatusId) {
        this.userStatusId = userStatusId;
    }
}
